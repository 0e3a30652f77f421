/*
 * Lists taillight effects (EffectBean) in a RecyclerView, each row with a Glide-loaded icon, the
 * effect's name and a line about how long it lasts. bindItem picks that line from the end time and
 * the time type: two end time values mean permanent, type 0 shows the end time as a date, and type
 * 1 shows it as minutes left. The base hooks createItemViewHolder and onBindViewHolder forward to
 * createItemHolder and bindItem.
 */
package com.dream.toffee.user.ui.mewo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalsarel.util.DateUtils;
import com.galdador.xhx.serviceapi.effect.bean.EffectBean;

public class TaillightAdapter extends BaseRecyclerAdapter {
    private Context context6;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((TaillightViewHolder) holder, position);
    }

    public TaillightAdapter(Context context) {
        super(context);
        context6 = context;
    }

    public TaillightViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout root's layout_ attributes are not turned
        // into layout params; the RecyclerView's layout manager supplies default ones.
        View inflate =
                View.inflate(context6, R.layout.user_zone_taillight_item, null);
        return new TaillightViewHolder(inflate);
    }

    public void bindItem(@NonNull TaillightViewHolder holder, int position) {
        EffectBean tailLightInfo = (EffectBean) mDataList.get(position);
        // A null bean returns before any view is touched, leaving the holder's earlier content.
        if (tailLightInfo == null) {
            return;
        }
        String taillightUrl = tailLightInfo.getIconUrl();

        // With DiskCacheStrategy.NONE the icon is not saved to disk and is fetched again once it
        // leaves the memory cache.
        Glide.with(context6)
                .load(taillightUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.icon);
        holder.nameText.setText(tailLightInfo.getName());
        if (tailLightInfo.getEndTime() == -1 || tailLightInfo.getEndTime() == 2147443200L) {
            //永久
            holder.timeText.setText(context6.getString(R.string.user_zone_forever_taillight_effect));
        } else {
            // Only time types 0 and 1 set text; any other type leaves a recycled row showing the
            // time line of its previous item.
            if (tailLightInfo.getTimeType() == 0) { //时间
                // For time type 0 the end time is an instant, formatted by DateUtils.formatTime
                // down to the minute.
                final String formatTime =
                        DateUtils.formatTime(tailLightInfo.getEndTime(), "yyyy-MM-dd HH:mm");
                holder.timeText.setText(context6.getString(R.string.user_zone_last_day, formatTime));
            } else if (tailLightInfo.getTimeType() == 1) { //时长
                // For time type 1 the end time is a duration in seconds, cut to whole minutes:
                // 5430 becomes 90.
                int minute = (int) (tailLightInfo.getEndTime() / 60);
                holder.timeText
                        .setText(context6.getString(R.string.user_zone_remaining_time, minute));
            }
        }
    }

    class TaillightViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView nameText;
        private TextView timeText;

        TaillightViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_taillight);
            nameText = (TextView) view.findViewById(R.id.tv_taillight_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
