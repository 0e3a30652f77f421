/*
 * Shows a friend list as two groups: friends who are in a room come first under a fixed heading,
 * then everyone else under a heading supplied by the caller. refreshData flattens the source list
 * into displayList, a mix of String headings and FriendItem rows, and getItemViewType tells them
 * apart only by instance type. Row holders forward clicks, together with the bound position, to an
 * OnItemActionListener. The receiver maps that position back to a FriendItem through getItem.
 */
package com.dream.toffee.im.ui.friend;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.im.R;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static int TYPE_SORT = 1;
    public static int TYPE_ITEM = 2;

    /**
     * Held by reference, not copied. In FriendFragment this is the presenter's items list, which
     * the presenter refills in place before refreshData runs.
     */
    private List<FriendItem> friendItems;
    private String otherTitle;

    // 分组标题(String)与好友(FriendItem)混合的显示列表
    private List<Object> displayList = new ArrayList<>();

    public FriendAdapter(List<FriendItem> items, String otherTitle) {
        friendItems = items;
        this.otherTitle = otherTitle;
        refreshData();
    }


    /**
     * Returns null for a heading or for an out-of-range position, and FriendFragment's click
     * handlers depend on that null.
     */
    public FriendItem getItem(int position) {
        if (getItemViewType(position) == TYPE_ITEM && position >= 0 && position < displayList.size()) {
            return (FriendItem) displayList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns the live list. FriendFragment.refreshItem finds a row in it with indexOf, which
     * matches the same FriendItem object.
     */
    public List<Object> getItems() {
        return displayList;
    }


    public void setData(List<FriendItem> items) {
        this.friendItems = items;
        refreshData();
    }


    /**
     * Splits the source by getInRoom and keeps the source order inside each group. For example, A
     * (in room), B, C (in room) become ["房间内", A, C, otherTitle, B]. A heading is added only when
     * its group is non-empty, so an empty source gives no rows at all.
     */
    public void refreshData() {
        int changeCount = displayList.size();
        displayList.clear();
        // The old row count is reported as removed before the list is rebuilt, and
        // notifyDataSetChanged then covers the new contents.
        notifyItemRangeRemoved(0, changeCount);
        List<FriendItem> roomList = new ArrayList<>();
        List<FriendItem> otherList = new ArrayList<>();
        if (friendItems.size() > 0) {
            for (int i = 0; i < friendItems.size(); ++i) {
                FriendItem friend = friendItems.get(i);

                if (!friend.getInRoom()) {
                    otherList.add(friend);
                } else {
                    roomList.add(friend);
                }
            }
        }

        if (roomList.size() > 0) {
            displayList.add("房间内");
            displayList.addAll(roomList);
        }
        if (otherList.size() > 0) {
            displayList.add(otherTitle);
            displayList.addAll(otherList);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder  viewholder;

        if (viewType == TYPE_SORT) {
            View rootViewSort = inflater.inflate(R.layout.im_message_item_type, parent, false);
            viewholder = new ViewHolderSort(rootViewSort);
        } else {

            View rootViewItem = inflater.inflate(R.layout.im_people_item_layout, parent, false);
            final ViewHolderItem viewHolderItem = new ViewHolderItem(rootViewItem);

            viewHolderItem.followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFollowClick((Integer) v.getTag());
                    }
                }
            });

            viewHolderItem.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick((Integer) v.getTag());
                    }
                }
            });

            viewHolderItem.inRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInRoomClick((Integer) v.getTag());
                    }
                }
            });

            viewholder = viewHolderItem;
        }

        return viewholder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int viewType) {
        int type = getItemViewType(viewType);
        if (type == TYPE_ITEM) {
            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
            FriendItem item = (FriendItem) displayList.get(viewType);
            // The label is the name followed by the alias in parentheses: "Tom" with alias "T"
            // gives "Tom(T)". An empty alias leaves just the name.
            String friendAlias = "";
            if (StringUtil.isNotEmpty(item.getAlias())) {
                friendAlias = "(" + item.getAlias() + ")";
            }
            friendAlias = item.getName().concat(friendAlias);
            viewHolderItem.tvName.setText(friendAlias);
            viewHolderItem.peopleId.setText(String.format("ID: %d", item.getRoomId()));
            // Unlike the listeners set in onCreateViewHolder, the avatar listener is replaced on
            // every bind and captures this bind's position directly.
            viewHolderItem.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAvatarClick(viewType);
                    }
                }
            });
            // A sex value of 1 picks the boy icon and every other value picks the girl icon. The
            // follow button is shown only when getType() is negative.
            viewHolderItem.sex.setImageResource(((item.getSex() == 1) ? R.drawable.skin_ic_boy : R.drawable.skin_ic_girl));
            viewHolderItem.inRoom.setVisibility(((item.getInRoom()) ? View.VISIBLE : View.GONE));
            viewHolderItem.followBtn.setVisibility((item.getType() < 0) ? View.VISIBLE : View.GONE);
            viewHolderItem.followBtn.setTag(viewType);
            viewHolderItem.inRoom.setTag(viewType);
            viewHolderItem.rootView.setTag(viewType);

            //头像
            com.dream.toffee.image.ImageLoader2.loadAvatar(viewHolderItem.ivAvatar.getContext(),
                    item.getIcon(), viewHolderItem.ivAvatar, true);


        } else if (type == TYPE_SORT) {
            String typeTitle = (String) displayList.get(viewType);
            ViewHolderSort viewHolderGroup = (ViewHolderSort) holder;
            viewHolderGroup.typeTitle.setText(typeTitle);
        }
    }


    @Override
    public int getItemViewType(int position) {
        int itemViewType = TYPE_SORT;
        if (position >= 0 && position < displayList.size()) {
            itemViewType = ((displayList.get(position)) instanceof String) ? TYPE_SORT : TYPE_ITEM;
        }
        return itemViewType;
    }


    @Override
    public int getItemCount() {
        return displayList.size();
    }


    /**
     * Removes only the first display entry with this id and leaves friendItems untouched, so the
     * next refreshData shows that friend again. Breaking right after remove keeps the for-each
     * iterator from advancing over the changed list.
     */
    public void removeItem(long id) {
        if (displayList != null) {
            for (Object object : displayList) {
                if (object instanceof FriendItem) {
                    FriendItem item = (FriendItem) object;
                    if (item.getId() == id) {
                        displayList.remove(item);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

    }


    //---------------------------------------------------------------- user click listener --------------------------------------------------------------------------------------

    private OnItemActionListener listener;

    static class ViewHolderSort extends RecyclerView.ViewHolder {

        @BindView(R.id.friend_type_title)
        public TextView typeTitle;

        public ViewHolderSort(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.people_head_iv)
        ImageView ivAvatar;
        @BindView(R.id.people_name_tv)
        TextView tvName;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.people_id)
        TextView peopleId;
        @BindView(R.id.follow_btn)
        ImageView followBtn;
        @BindView(R.id.in_room_state)
        ImageView inRoom;
        View rootView;

        ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    /**
     * Every callback receives a display position, not a FriendItem, and receivers resolve it with
     * getItem.
     */
    public interface OnItemActionListener {
        void onAvatarClick(int pos);

        void onFollowClick(int pos);

        void onInRoomClick(int pos);

        void onItemClick(int pos);
    }


    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Clears the source list itself, which FriendFragment shares with its presenter. refreshData
     * must not run afterwards, because friendItems is then null.
     */
    public void release() {
        if (listener != null) {
            listener = null;
        }
        if (friendItems != null) {
            friendItems.clear();
            friendItems = null;
        }
    }

}
