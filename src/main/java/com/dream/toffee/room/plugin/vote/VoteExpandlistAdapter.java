/*
 * Feeds an ExpandableListView with vote records. Each VoteExpandlistGroupBean becomes a group row,
 * and each element of its getVote() list becomes a child row under it. The adapter keeps its own
 * list: setGroups replaces it and appendGroups extends it, and both then call notifyDataSetChanged
 * so the list redraws. Group and child rows reuse inflated views through holder objects stored in
 * each view's tag, so every bind call must reset each widget it changes.
 */
package com.dream.toffee.room.plugin.vote;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dream.toffee.modules.room.R;
import com.dalsarel.Kerry;
import com.dalsarel.util.CircleBorderTransform;
import com.dalsarel.util.DateFormatter;
import com.galdador.xhx.serviceapi.app.ImageUrls;

import java.util.ArrayList;
import java.util.List;

public class VoteExpandlistAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter owns this list. Callers' groups are added into it with addAll, so the caller's
     * list object is not kept here.
     */
    private List<VoteExpandlistGroupBean> groups = new ArrayList<VoteExpandlistGroupBean>();
    private Context context;

    public VoteExpandlistAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group's children are the entries of that group's getVote() list, indexed directly by
        // childPosition.
        return groups.get(groupPosition).getVote().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getVote().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions, and hasStableIds returns false, so the list view cannot follow
        // rows by ID across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {
        GroupViewHolder holder;
        // A null groupView means no row is available for reuse. The layout is inflated once, its
        // widgets are looked up, and they are kept in the tag so later reuses skip findViewById.
        if(groupView == null){
            holder = new GroupViewHolder();
            groupView = LayoutInflater.from(context).inflate(R.layout.vote_expandlist_group_item, null);
            holder.icon = (ImageView)groupView.findViewById(R.id.iv_group_ico);
            holder.date = (TextView)groupView.findViewById(R.id.tv_date);
            holder.time = (TextView)groupView.findViewById(R.id.tv_time);
            holder.voteName = (TextView)groupView.findViewById(R.id.tv_vote_name);
            holder.playerName = (TextView)groupView.findViewById(R.id.tv_player_name);
            holder.playerId = (TextView)groupView.findViewById(R.id.tv_player_id);
            holder.voteNum = (TextView)groupView.findViewById(R.id.tv_vote_num);
            groupView.setTag(holder);
        }else {
            holder = (GroupViewHolder)groupView.getTag();
        }

        // Both branches set the arrow because a reused row may still show the other state: up when
        // expanded, down when collapsed.
        if(isExpanded){
            holder.icon.setImageResource(R.drawable.room_up_icon);
        }else {
            holder.icon.setImageResource(R.drawable.room_down_icon);
        }

        final VoteExpandlistGroupBean info = groups.get(groupPosition);
        // One timestamp feeds two fields: it is formatted with yyyy.MM.dd for the date text and
        // with HH:mm for the time text.
        String formatDate = DateFormatter.formatDate("yyyy.MM.dd",info.getTime());
        String formatTime = DateFormatter.formatDate("HH:mm",info.getTime());

        holder.date.setText(formatDate);
        holder.time.setText(formatTime);
        holder.voteName.setText(info.getVoteName());
        holder.voteNum.setText(info.getCount());
        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView == null){
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vote_expandlist_child_item, null);
            holder.headLayout = (LinearLayout)convertView.findViewById(R.id.ll_head);
            holder.headImage = (ImageView)convertView.findViewById(R.id.iv_head_image);
            holder.nickName = (TextView)convertView.findViewById(R.id.tv_player_name);
            holder.playerId = (TextView)convertView.findViewById(R.id.tv_player_id);
            holder.voteNum = (TextView)convertView.findViewById(R.id.tv_vote_num);
            holder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        }else {
            holder =  (ChildViewHolder)convertView.getTag();
        }
        // Only the first child of a group shows the head layout. Visibility is set in both
        // branches because a reused row keeps whatever it had before.
        if(childPosition == 0){
            holder.headLayout.setVisibility(View.VISIBLE);
        }else {
            holder.headLayout.setVisibility(View.GONE);
        }

        // The line shows only on the last child. With 3 children, childPosition 2 gives 2 + 1 ==
        // 3, so the line is visible there and gone at positions 0 and 1.
        if(getChildrenCount(groupPosition) == childPosition+1){
            holder.lineView.setVisibility(View.VISIBLE);
        }else {
            holder.lineView.setVisibility(View.GONE);
        }

        // getChild returns Object, so this cast relies on getVote() holding
        // VoteExpandlistChildBean items.
        final VoteExpandlistChildBean info = (VoteExpandlistChildBean)getChild(groupPosition,childPosition);
        holder.nickName.setText(info.getNickName());
        holder.playerId.setText("ID "+info.getPlayerId());
        holder.voteNum.setText(info.getVote());
        // With an icon value, Glide loads its compressed URL, using the light default head as
        // placeholder and error image. Without one, it loads the dark default head drawable. Both
        // paths skip the disk cache, apply CircleBorderTransform and load into headImage, so a
        // reused row has its image replaced in either case.
        if (!TextUtils.isEmpty(info.getIcon())) {
            Glide.with(Kerry.getContext())
                    .load(ImageUrls.getCompressedImageUrl(info.getIcon(), 0))
                    .dontAnimate()
                    .error(R.drawable.skin_ic_default_round_light_head)
                    .placeholder(R.drawable.skin_ic_default_round_light_head)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleBorderTransform()})
                    .into(holder.headImage);
        } else {
            Glide.with(Kerry.getContext())
                    .load(Integer.valueOf(R.drawable.skin_ic_default_round_dark_head))
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleBorderTransform()})
                    .into(holder.headImage);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //刷新
    public void setGroups(List<VoteExpandlistGroupBean> groups) {
        // Replaces the whole data set: it clears the list, adds all given groups, then notifies so
        // every row is rebuilt.
        this.groups.clear();
        this.groups.addAll((List)groups);
        this.notifyDataSetChanged();
    }

    //加载
    public void appendGroups(ExpandableListView listView, List<VoteExpandlistGroupBean> groups) {
        // Adds the given groups after the existing ones, keeping current rows and their positions,
        // then notifies the view.
        this.groups.addAll((List)groups);
        this.notifyDataSetChanged();
    }

    /**
     * Widget references for one group row, filled once when the row is inflated and kept in the
     * row's tag.
     */
    class GroupViewHolder {
        public ImageView icon;
        public TextView date;
        public TextView time;
        public TextView voteName;
        public TextView playerName;
        public TextView playerId;
        public TextView voteNum;
    }

    /**
     * Widget references for one child row, kept in the row's tag in the same way as
     * GroupViewHolder.
     */
    class ChildViewHolder{
        public LinearLayout headLayout;
        public ImageView headImage;
        public TextView nickName;
        public TextView playerId;
        public TextView voteNum;
        public View lineView;
    }
}
