/*
 * Fills RecyclerView rows from a list of SysMsgBean, using one layout per row. bindItem runs
 * several binders in a fixed order: title, content, image, placeholder, function button, then
 * room. The room binder runs last because it overrides the content view's visibility. Clicks on a
 * row, its picture or its button are forwarded to an OnMsgActionListener set from outside. The
 * list is held by reference, so the owner changes it and then calls notifyDataSetChanged.
 */
package com.dream.toffee.im.ui.message.system;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.im.R;
import com.dream.toffee.im.R2;
import com.dream.toffee.widgets.button.GradientButton;
import com.dalsarel.image2.ImageLoaderProvider;
import com.dalsarel.util.DateFormatter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.im.bean.SysMsgBean;

import java.util.List;

/**
 * The type Sys msg adapter.
 */
public class SysMsgAdapter extends RecyclerView.Adapter {

    /**
     * Held as given, not copied; may be null, in which case getItemCount reports zero.
     */
    private List<SysMsgBean> msgList;
    /**
     * Optional; every click handler checks it for null when the click happens, so it can be set
     * after rows are bound.
     */
    private OnMsgActionListener listener;
    private Context context;

    /**
     * Instantiates a new Sys msg adapter.
     *
     * @param context the context
     * @param msgList the msg list
     */
    public SysMsgAdapter(Context context, List<SysMsgBean> msgList) {
        this.context = context;
        this.msgList = msgList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindItem(((ViewHolder) viewHolder), i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is passed on but not used; every row inflates the same layout.
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * Inflate view holder view holder.
     *
     * @param viewGroup the view group
     * @return the view holder
     */
    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here would
        // add it twice.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.im_list_sys_item, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Bind item.
     *
     * @param holder   the holder
     * @param position the position
     */
    public void bindItem(@NonNull ViewHolder holder, int position) {
        // Final so the click listeners below capture this row's bean rather than reading the list
        // again later.
        final SysMsgBean bean = msgList.get(position);
        holder.itemView.setTag(position);
        holder.msgTime.setText(DateFormatter.formatFullDateTime(bean.getCreateDate()));
        // Order matters: bindContent sets sysMessage visibility, and bindRoom, called last, may
        // hide it again for room messages.
        bindTitle(holder, bean);
        bindContent(holder, bean);
        bindImage(holder, bean);
        bindPlaceholder(holder, bean);
        bindFunctionButton(holder, bean);
        bindRoom(holder, bean);

        // Replaced on every bind, so a recycled row never keeps the listener of the bean it showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    // 处理房间类型比较特殊
    private void bindRoom(ViewHolder holder, SysMsgBean bean) {
        // A positive toId marks a room card. For example, toId 0 or below leaves the room fields
        // untouched, and the panel is simply hidden further down.
        boolean isRoom = bean.getToId() > 0;
        if (isRoom) {
            holder.roomTitle.setText(bean.getMsgTitle());
            holder.roomName.setText(bean.getContent());

            ImageLoaderProvider.getInstance().display(holder.roomLogo, ImageUrls.getFullUrl(bean.getPictureUrl()),
                    R.drawable.skin_ic_floating_avatat);

            holder.roomId.setText("ID: " + bean.getToId());
            // The online count is always shown as a fixed zero; no live count is read here.
            holder.onlineCount.setText("在线： 0");
        }
        // Example: a room bean with content "x" gives GONE, and so does a non-room bean with empty
        // content; only a non-room bean with content stays VISIBLE.
        holder.sysMessage.setVisibility(isRoom || TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        holder.sysRoom.setVisibility(isRoom ? View.VISIBLE : View.GONE);
    }

    private void bindFunctionButton(@NonNull ViewHolder holder, SysMsgBean bean) {
        // The button is shown only when the bean has bottom text; the text and listener are still
        // set when it is hidden.
        if (!TextUtils.isEmpty(bean.getBottomText())) {
            holder.mFunctionBtn.setVisibility(View.VISIBLE);
        } else {
            holder.mFunctionBtn.setVisibility(View.GONE);
        }
        holder.mFunctionBtn.setText(bean.getBottomText());
        holder.mFunctionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Forwards the bottom router as a link; the listener receives it even if it is
                    // empty and decides what to do.
                    listener.onLinkClick(bean.getBottomRouter());
                }
            }
        });
    }

    private void bindPlaceholder(@NonNull ViewHolder holder, SysMsgBean bean) {
        // nothing to do
    }

    private void bindImage(@NonNull ViewHolder holder, SysMsgBean bean) {
        boolean hasPic = !TextUtils.isEmpty(bean.getPictureUrl());
        // Visibility is set on every bind, so a recycled row that showed a picture hides it when
        // the new bean has none.
        holder.sysImg.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        if (hasPic) {
            ImageLoaderProvider.getInstance().display(
                    (View) holder.sysImg,
                    ImageUrls.getFullUrl(bean.getPictureUrl()),
                    R.drawable.skin_ic_rectangle_dark_placeholder
            );
            holder.sysImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick(bean.getPictureRouter());
                    }
                }
            });
        }
    }

    private void bindContent(@NonNull ViewHolder holder, SysMsgBean bean) {
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.sysMessage.setVisibility(View.GONE);
        } else {
            holder.sysMessage.setVisibility(View.VISIBLE);
            String content = bean.getContent();
            if (!TextUtils.isEmpty(bean.getHyperlink())) {
                content += bean.getHyperlink();
                SpannableString ss = new SpannableString(content);
                // The colored span starts at the original content length and runs to the end. For
                // example, content "Hi " plus hyperlink "go" gives a string of length 5, so
                // indices 3 to 5 are colored.
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sys_msg_href_color)),
                        bean.getContent().length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.sysMessage.setText(ss);
            } else {
                // Content is parsed as HTML only when no hyperlink is appended; with a hyperlink
                // it is shown as plain text plus the colored tail.
                holder.sysMessage.setText(new net.nightwhistler.htmlspanner.HtmlSpanner().fromHtml(content));
            }
            int contentColor;
            // Content with neither a picture nor a title is drawn larger (15) in COLOR_T14;
            // otherwise it is drawn at 13 in COLOR_T13.
            if (TextUtils.isEmpty(bean.getPictureUrl()) && TextUtils.isEmpty(bean.getMsgTitle())) {
                contentColor = context.getResources().getColor(R.color.COLOR_T14);
                holder.sysMessage.setTextSize(15);
            } else {
                contentColor = context.getResources().getColor(R.color.COLOR_T13);
                holder.sysMessage.setTextSize(13);
            }
            holder.sysMessage.setTextColor(contentColor);
        }
    }

    private void bindTitle(@NonNull ViewHolder holder, SysMsgBean bean) {
        // An empty title hides the title view, so a recycled row does not show an old title.
        if (TextUtils.isEmpty(bean.getMsgTitle())) {
            holder.sysTitle.setVisibility(View.GONE);
        } else {
            holder.sysTitle.setVisibility(View.VISIBLE);
            holder.sysTitle.setText(bean.getMsgTitle());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return msgList == null ? 0 : msgList.size();
    }

    /**
     * The interface On msg action listener.
     */
    public interface OnMsgActionListener {
        /**
         * On link click.
         *
         * @param link the link
         */
        void onLinkClick(String link);

        /**
         * On item click.
         *
         * @param bean the bean
         */
        void onItemClick(SysMsgBean bean);
    }

    /**
     * Sets msg action listener.
     */
    public void setMsgActionListener(OnMsgActionListener l) {
        this.listener = l;
    }

    /**
     * The type View holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Sys head image.
         */
        @BindView(R2.id.im_sys_msg_head_iv)
        ImageView sysHeadImage;
        /**
         * The Sys title.
         */
        @BindView(R2.id.im_sys_msg_title)
        TextView sysTitle;
        /**
         * The Sys message.
         */
        @BindView(R2.id.im_sys_msg_content)
        TextView sysMessage;
        /**
         * The Sys look more.
         */
        @BindView(R2.id.im_look_more)
        TextView sysLookMore;
        /**
         * The Sys img.
         */
        @BindView(R2.id.im_sys_msg_img)
        ImageView sysImg;
        /**
         * The M function btn.
         */
        @BindView(R2.id.im_sys_msg_receive)
        GradientButton mFunctionBtn;
        /**
         * The Msg time.
         */
        @BindView(R2.id.im_sys_msg_time)
        TextView msgTime;
        /**
         * The Sys bunble.
         */
        @BindView(R2.id.sys_bubble)
        View sysBunble;

        /**
         * The Sys room.
         */
        @BindView(R2.id.room_panel)
        View sysRoom;
        /**
         * The Room title.
         */
        @BindView(R2.id.sys_title)
        TextView roomTitle;
        /**
         * The Room logo.
         */
        @BindView(R2.id.room_logo)
        ImageView roomLogo;
        /**
         * The Room name.
         */
        @BindView(R2.id.room_name)
        TextView roomName;
        /**
         * The Room id.
         */
        @BindView(R2.id.room_id)
        TextView roomId;
        /**
         * The Online count.
         */
        @BindView(R2.id.online_count)
        TextView onlineCount;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
