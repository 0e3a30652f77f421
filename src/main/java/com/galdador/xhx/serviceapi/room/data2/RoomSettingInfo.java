/*
 * Keeps one room's admins as MemberInfo entries, matched by their id, and its background images as
 * an array.
 */
package com.galdador.xhx.serviceapi.room.data2;

import java.util.ArrayList;
import java.util.List;

import app.proto2.RoomProtos2;

/**
 * The room's admin list (40013 and the 100046 push) and its background images (40056), as
 * RoomSettingService keeps them.
 */
public class RoomSettingInfo {
    /**
     * Never reassigned: setAdminList refills this same list, so a list taken from getAdminList
     * follows later changes.
     */
    private final List<RoomProtos2.MemberInfo> adminList = new ArrayList<>();
    private RoomProtos2.ImageEntry[] roomImages = new RoomProtos2.ImageEntry[0];

    public List<RoomProtos2.MemberInfo> getAdminList() {
        return adminList;
    }

    public void setAdminList(RoomProtos2.MemberInfo[] admins) {
        adminList.clear();
        for (RoomProtos2.MemberInfo admin : admins) {
            adminList.add(admin);
        }
    }

    public boolean containsAdmin(RoomProtos2.MemberInfo member) {
        for (RoomProtos2.MemberInfo admin : adminList) {
            // Two members count as the same admin when their ids match, even if their other fields
            // differ.
            if (admin.id == member.id) {
                return true;
            }
        }
        return false;
    }

    public void addAdmin(RoomProtos2.MemberInfo member) {
        adminList.add(member);
    }

    public void removeAdmin(long playerId) {
        for (RoomProtos2.MemberInfo admin : adminList) {
            // Only the first entry with this id is removed, and an unknown id changes nothing;
            // returning at once also stops the loop over the list it just changed.
            if (admin.id == playerId) {
                adminList.remove(admin);
                return;
            }
        }
    }

    public RoomProtos2.ImageEntry[] getRoomImages() {
        return roomImages;
    }

    public void setRoomImages(RoomProtos2.ImageEntry[] roomImages) {
        this.roomImages = roomImages;
    }
}
