/*
 * Fills each row of a history list of ProtoMessages3.FriendApply entries, each with an apply time
 * and a dismiss time. A row shows the friend's round avatar, name and id, both dates, the whole
 * days between them, the time spent together, a type label and a background image. The type's name
 * and background come from the TitleStyle that IntimateService returns for the item's type. The
 * background loads asynchronously into a Glide SimpleTarget, and a tag on the background view lets
 * only the load from the latest bind apply.
 */
package com.dream.toffee.user.ui.mewo.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dalsarel.Kerry;
import com.dalsarel.util.CircleBorderTransform;
import com.dalsarel.util.DateFormatter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import java.util.List;

import app.proto2.ProtoMessages3;

public class HistoryAdapter extends BaseListAdapter<ProtoMessages3.FriendApply> {

    private Context context;

    public HistoryAdapter(Context context, int layoutResId,
            List<ProtoMessages3.FriendApply> items) {
        super(context, layoutResId, items);
        this.context = context;
    }

    @Override
    public void bind(CommonViewHolder holder, ProtoMessages3.FriendApply item, int position) {

        // A null item, or a type with no TitleStyle, returns before any view is set, so a reused
        // row keeps its previous content.
        if (item == null) {
            return;
        }
        final ProtoMessages3.TitleStyle friendTypeTitleId = ServiceManager.getService(IntimateService.class)
                .getIntimateByType(item.type);
        if (friendTypeTitleId == null) {
            return;
        }
        ImageView head = (ImageView) holder.findView(R.id.history_head);
        TextView name = (TextView) holder.findView(R.id.history_name);
        TextView id = (TextView) holder.findView(R.id.history_id);
        TextView dissolutionTime = (TextView) holder.findView(R.id.history_add_time);
        TextView marTime = (TextView) holder.findView(R.id.history_delete_time);
        TextView time = (TextView) holder.findView(R.id.history_all_time);
        TextView keepTime = (TextView) holder.findView(R.id.keep_all_time);
        TextView friendType = (TextView) holder.findView(R.id.his_friend_type);
        final LinearLayout background = (LinearLayout) holder.findView(R.id.history_bg);
        // A null or empty icon falls back to the default round head drawable. Otherwise a
        // compressed URL is loaded, cropped by CircleBorderTransform and kept in Glide's disk
        // cache under DiskCacheStrategy.ALL.
        Glide.with(Kerry.getContext())
                .load(item.friendIcon == null || item.friendIcon.isEmpty() ?
                        R.drawable.skin_ic_default_round_dark_head
                        : ImageUrls.getCompressedImageUrl(
                        item.friendIcon, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BitmapTransformation[]{new CircleBorderTransform()})
                .into(head);

        long friendId = item.friendId;
        name.setText(item.friendName);
        id.setText(" (" + friendId + ")");
        //结缘时间
        dissolutionTime.setText(DateFormatter.formatChineseDateFromSeconds(item.applyAt));
        //解除时间
        marTime.setText(DateFormatter.formatChineseDateFromSeconds(item.dismissAt));
        //共计结缘
        time.setText("共计结缘" + formatDays(item.dismissAt - item.applyAt));
        //陪伴
        keepTime.setText("陪伴" + formatDuration(item.roomTime));

        String title = friendTypeTitleId.name;

        friendType.setText(BaseApp.getContext()
                .getString(R.string.history_he_add_text, title));

        final String url = ImageUrls.getFullUrl(friendTypeTitleId.everBackImageUrl);
        // The URL string object is stored as the tag under the same id; a later bind of this view
        // replaces it.
        background.setTag(R.id.history_bg, url);
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    public void onResourceReady(Bitmap resource,
                            GlideAnimation<? super Bitmap> glideAnimation) {
                        // The check compares references, so a load that finishes after the view
                        // was rebound, even to an equal URL, is dropped and only the newest load
                        // paints the background.
                        if (background.getTag(R.id.history_bg) != url) {
                            return;
                        }
                        applyBackground(resource, glideAnimation);
                    }

                    public void applyBackground(Bitmap resource,
                            GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        background.setBackground(drawable);
                    }
                });

    }

    /**
     * Integer division by 86400 seconds per day drops any partial day.
     */
    private static String formatDays(long seconds) {
        return (seconds / 86400) + "天";
    }

    private static String formatDuration(long seconds) {
        // Hours come from whole 3600-second blocks and minutes from what remains; leftover seconds
        // are dropped.
        return (seconds / 3600) + "时" + ((seconds % 3600) / 60) + "分";
    }

}
