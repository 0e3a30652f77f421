/*
 * Binds medal effects (EffectBean) into list rows: a Glide-loaded icon, a name label sized to its
 * text, and either a permanent label or a count of days left until the medal's end time.
 */
package com.dream.toffee.user.ui.mewo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.galdador.xhx.serviceapi.effect.bean.EffectBean;

public class MedalAdapter extends BaseListAdapter<EffectBean> {
    private Context context;

    public MedalAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    public void bind(CommonViewHolder holder, EffectBean bean, int position) {
        ImageView iconImage = (ImageView) holder.findView(R.id.iv_medal_image);
        TextView nameText = (TextView) holder.findView(R.id.tv_medal_name);
        TextView timeText = (TextView) holder.findView(R.id.tv_medal_time);
        // DiskCacheStrategy.NONE keeps the icon off Glide's disk cache, so it is fetched again
        // whenever it is not in memory.
        Glide.with(context)
                .load(bean.getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iconImage);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // The cast applies to the text size before the multiply: a text size of 36.5px and a
        // four-character name give 36 * 4 = 144px.
        layoutParams.width = (int) nameText.getTextSize() * bean.getName().length();

        nameText.setLayoutParams(layoutParams);
        nameText.setText(bean.getName());

        // Either of these end time values marks the medal as permanent; any other value is taken
        // as an end time in seconds.
        if (bean.getEndTime() == 2147443200L || bean.getEndTime() == -1L) {
            timeText.setText(context.getString(R.string.medal_forever));
        } else {
            timeText.setText(context.getString(R.string.medal_endtime,
                    (remainingDays(bean.getEndTime()) + 1)));
        }
    }

    /**
     * End time and the device clock are both in seconds, and integer division cuts the difference
     * to whole days: 90000 seconds left gives 1, which the caller shows as 2.
     */
    private long remainingDays(long endTime) {
        long serverTime = System.currentTimeMillis() / 1000;
        return (endTime - serverTime) / 60 / 60 / 24;
    }
}
