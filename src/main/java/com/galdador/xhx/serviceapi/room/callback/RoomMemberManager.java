/*
 * Keeps a room's members twice: an ordered list for display and a LongSparseArray keyed by user id
 * for lookups. resetMembers and the filter methods rebuild both from one array. putMember and
 * removeFromMap touch only the map, and addMember and removeMember touch only the list, so a
 * caller must pair them to keep the two collections matching. The update methods set a field on
 * both the map entry and the list entry, then most of them re-sort the list by rank.
 */
package com.galdador.xhx.serviceapi.room.callback;

import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.proto2.RoomProtos2;

public class RoomMemberManager {

    /**
     * Order depends on the method that last filled it: rank order after resetMembers or
     * sortAndTrim, presenters first after setMembersSorted.
     */
    private List<RoomProtos2.MemberInfo> members = new ArrayList<>();
    /**
     * Package-private, so code in this package can read it directly; lookups by id use binary
     * search instead of a list scan.
     */
    LongSparseArray<RoomProtos2.MemberInfo> memberMap = new LongSparseArray<>();
    private long roomId = 0L;


    /** The room's member count as the member list query answers it. */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the live list, not a copy; changes a caller makes to it bypass the map and the sort.
     */
    public List<RoomProtos2.MemberInfo> getMembers() {
        return members;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }


    /**
     * Scans the list, so it finds only list entries, which can differ from the map after putMember
     * or addMember alone. Returns the first match or null.
     */
    public RoomProtos2.MemberInfo findMember(long uid) {


        for (RoomProtos2.MemberInfo member : members) {
            if (uid == member.id) {

                return member;
            }
        }
        return null;
    }

    public RoomProtos2.MemberInfo findMemberInMap(long uid) {
        // Passing null as the default makes a missing id return null.
        return memberMap.get(uid, null);
    }

    /**
     * Writes to both entries because they may be separate objects. Admin type is the first sort
     * key, so the list is re-sorted afterwards.
     */
    public void updateAdminType(long uid, int adminType) {
        RoomProtos2.MemberInfo mapMember = memberMap.get(uid);

        if (mapMember != null) {
            mapMember.adminType = adminType;
        }
        RoomProtos2.MemberInfo listMember = findMember(uid);
        if (listMember != null) {
            listMember.adminType = adminType;
        }

        sortByRank(members);
    }

    /**
     * Unlike the other updates it does not re-sort, because sortByRank never reads presenter
     * status.
     */
    public void updatePresenter(long uid, boolean isPresenter) {
        RoomProtos2.MemberInfo mapMember = memberMap.get(uid);

        if (mapMember != null) {
            mapMember.isPresenter = isPresenter;
        }
        RoomProtos2.MemberInfo listMember = findMember(uid);
        if (listMember != null) {
            listMember.isPresenter = isPresenter;
        }

    }

    /**
     * Every entry goes into both collections. If an id repeats, the list keeps both entries while
     * the map keeps the last one. A null array throws NullPointerException.
     */
    public void resetMembers(RoomProtos2.MemberInfo[] infos) {
        int length = infos.length;
        memberMap.clear();
        members.clear();

        for (int i = 0; i < length; i++) {
            memberMap.put(infos[i].id, infos[i]);
            members.add(infos[i]);
        }

        sortByRank(members);

    }

    /**
     * Rebuilds both collections without re-sorting, so the kept members stay in input order.
     */
    public void setFilteredMembers(RoomProtos2.MemberInfo[] memberInfos) {
        filterMembers(memberInfos);
    }

    /**
     * Presenters come first; stability keeps the input order within each group.
     */
    public void setMembersSorted(RoomProtos2.MemberInfo[] infos) {
        filterMembers(infos);
        sortPresenterFirst(members);
    }

    /**
     * Both collections are cleared before adding, so an empty array leaves both empty.
     */
    private void filterMembers(RoomProtos2.MemberInfo[] infos) {
        int length = infos.length;
        memberMap.clear();
        members.clear();

        for (int i = 0; i < length; i++) {
            // members with admin type 30 are left out
            if (infos[i].adminType != 30) {
                memberMap.put(infos[i].id, infos[i]);
                members.add(infos[i]);
            }
        }

    }

    private void sortPresenterFirst(List<RoomProtos2.MemberInfo> data) {
        if (data == null || data.isEmpty()) return;

        // Collections.sort is stable, so members keep their relative order within the presenter
        // and non-presenter groups.
        Collections.sort(data, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return comparePresenterFirst((RoomProtos2.MemberInfo) o,
                        (RoomProtos2.MemberInfo) t1);
            }

            public int comparePresenterFirst(RoomProtos2.MemberInfo o1, RoomProtos2.MemberInfo o2) {
                // Gives -1 when only o1 is a presenter, 1 when only o2 is, and 0 otherwise.
                return o1 != null && o2 != null && o1.isPresenter != o2.isPresenter ?
                        o1.isPresenter ?
                                -1 : 1 : 0;
            }
        });
        if (members.size() > 50) {
            members.remove(50);
        }
    }

    /**
     * 成员排序
     */
    private void sortByRank(List<RoomProtos2.MemberInfo> data) {
        if (data == null || data.size() < 1) {
            return;
        }

        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

        Collections.sort(data, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareByRank((RoomProtos2.MemberInfo) o,
                        (RoomProtos2.MemberInfo) t1);
            }

            // Only the sign of the result matters: negative puts o1 first. Higher admin type comes
            // first, but type 40 sorts after every type above 0 and is ranked against type 0 by
            // wealth and then charm, as a plain member. Ties fall to wealth, then charm, both
            // descending. For example, with the same type and wealth 5 against 8, the result is 2
            // and the wealthier member comes first.
            public int compareByRank(RoomProtos2.MemberInfo o1, RoomProtos2.MemberInfo o2) {
                // A null on either side counts as a tie.
                if (o1 == null || o2 == null) return 0;
                // Positive when o2 has the higher admin type.
                int compareValue = o2.adminType - o1.adminType;

                if (compareValue != 0) {
                    if (o1.adminType != 40 && o2.adminType != 40) {
                        // Neither type is 40, so the higher type goes first: 20 against 10 gives
                        // -10, the result is -1, and the 20 member leads.
                        return compareValue > 0 ? 3 : -1;
                    } else if (o1.adminType == 40) {
                        // o1 is type 40, so it goes after any o2 with a positive type; against
                        // type 0 or below it is ranked by wealth and then charm.
                        if (o2.adminType > 0)
                            return 3;
                        compareValue = o2.wealthLevel - o1.wealthLevel;
                        if (compareValue != 0) return compareValue > 0 ? 2 : -2;

                        compareValue = o2.charmLevel - o1.charmLevel;


                        if (compareValue != 0) return compareValue > 0 ? 1 : -3;
                    } else {
                        // o2 is type 40, so an o1 with a positive type goes first; otherwise the
                        // same wealth-then-charm order decides.
                        if (o1.adminType > 0)
                            return -1;
                        compareValue = o2.wealthLevel - o1.wealthLevel;
                        if (compareValue != 0) return compareValue > 0 ? 2 : -2;

                        compareValue = o2.charmLevel - o1.charmLevel;


                        if (compareValue != 0) return compareValue > 0 ? 1 : -3;
                    }
                } else {
                    compareValue = o2.wealthLevel - o1.wealthLevel;
                    if (compareValue != 0) return compareValue > 0 ? 2 : -2;

                    compareValue = o2.charmLevel - o1.charmLevel;
                    if (compareValue != 0) return compareValue > 0 ? 1 : -3;
                }

                // Reached when wealth and charm are both equal, which includes the type-40
                // branches when those tie.
                return 0;
            }
        });
    }

    /**
     * Updates only the map; any list entry for this id keeps the old object.
     */
    public void putMember(RoomProtos2.MemberInfo memberInfo) {
        memberMap.put(memberInfo.id, memberInfo);
    }

    /**
     * Touches only the map; removeMember drops the list entry.
     */
    public void removeFromMap(long userId) {
        memberMap.remove(userId);
    }

    /**
     * Appends without sorting and without checking for an existing entry with the same id.
     */
    public void addMember(RoomProtos2.MemberInfo memberInfo) {
        members.add(memberInfo);
    }

    /**
     * Removes only the first list entry with this id and then stops, so a later duplicate stays;
     * the map is untouched.
     */
    public void removeMember(long userId) {
        int size = members.size();
        for (int i = 0; i < size; i++) {
            if (members.get(i).id == userId) {
                members.remove(i);
                break;
            }
        }
    }

    /**
     * Sorts before trimming, so the entry dropped is the lowest-ranked one. With 51 members after
     * an addMember, the 51st by rank is removed and 50 remain.
     */
    public void sortAndTrim() {
        sortByRank(members);

        if (members.size() > 50) {
            members.remove(50);
        }
    }

    /**
     * Reads the map, not the list, so a member added only through putMember still counts; true
     * only for admin type 20.
     */
    public boolean isAdmin(long userId) {
        RoomProtos2.MemberInfo memberInfo = findMemberInMap(userId);
        return memberInfo != null && memberInfo.adminType == 20;
    }


    /**
     * Charm is the last sort key, so a change can reorder only members whose admin type and wealth
     * are equal.
     */
    public void updateCharmLevel(long userId, int charm) {
        RoomProtos2.MemberInfo mapMember = memberMap.get(userId);

        if (mapMember != null) {
            mapMember.charmLevel = charm;
        }
        RoomProtos2.MemberInfo listMember = findMember(userId);
        if (listMember != null) {
            listMember.charmLevel = charm;
        }

        sortByRank(members);
    }

    /**
     * Wealth is the second sort key, so the list is re-sorted. An id absent from both collections
     * changes nothing, but the list is still re-sorted.
     */
    public void updateWealthLevel(long userId, int wealth) {
        RoomProtos2.MemberInfo mapMember = memberMap.get(userId);

        if (mapMember != null) {
            mapMember.wealthLevel = wealth;
        }
        RoomProtos2.MemberInfo listMember = findMember(userId);
        if (listMember != null) {
            listMember.wealthLevel = wealth;
        }

        sortByRank(members);
    }
}
