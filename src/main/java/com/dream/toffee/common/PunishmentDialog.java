/*
 * Shows a blocking penalty notice built either from a server message SSC100052 or from a raw type
 * and a duration in seconds. bindContent fills the title, description, type label and unban time,
 * hiding the time for some types and for very long bans. The confirm button posts an event or
 * leaves the room depending on banType, then dismisses. The dialog is registered with EventBus
 * only while it is attached to a window.
 */
package com.dream.toffee.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dream.serviceapi.hall.wrapper.BroadcastHolder;
import com.dream.toffee.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.user.model.UserModels;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalsarel.util.DateFormatter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;

import proto.client.Socket1000;

public class PunishmentDialog extends ContentDialog {

    /**
     * Indexes punishmentTypes from 1; values of 0 or below skip all text filling.
     */
    private int banType;
    /**
     * In seconds; it is multiplied by 1000 and added to the current time in milliseconds to give
     * the unban time.
     */
    private long banDuration;

    /**
     * Sixteen labels, indexed by banType - 1.
     */
    private static final String[] punishmentTypes = new String[] {
            "封号","禁言","封房间","封IP","封设备id","踢下线","封语音助手设备",
            "警告","置顶","禁止广播交友","踢出房间","封手机","封身份证","禁私聊","限制发布动态","限制评论动态"
    };

    public PunishmentDialog(Context context,Socket1000.SSC100052 ssc100052){
        this(context,ssc100052.getBanType(),ssc100052.getTime());
    }

    public PunishmentDialog(Context context, int banType, long banDuration) {
        super(context);
        this.banType = banType;
        this.banDuration = banDuration;
        // Back presses and outside touches do not dismiss it, so tv_sure is the only way to close
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_punishment;
    }

    private TextView titleView;
    private TextView descView;
    private TextView typeView;
    private TextView timeView;

    @Override
    public void bindContent(ViewHolder holder) {
        titleView = (TextView) holder.getView(R.id.tv_title);
        descView = (TextView) holder.getView(R.id.tv_desc);
        typeView = (TextView) holder.getView(R.id.tv_type);
        timeView = (TextView) holder.getView(R.id.tv_time);

        if (banType > 0){
            Boolean isWarn = banType == 8;
            Boolean isFarBanType = banType == 6;
            // Integer division floors to whole 365-day years, so only durations of six full years
            // or more count. Example: 189216000 s is exactly 6 years and gives true, while 5.9
            // years floors to 5 and gives false.
            Boolean isLongTime = banDuration / 3600 / 24 / 365 > 5;//5年
            if( banType == 11){
            }
            String title = isWarn ? "警告" : "处罚通知";
            String desc = isWarn ? getContext().getResources().getString(R.string.skin_punishment_warn_desc) : getContext().getResources().getString(R.string.skin_punishmented_hint_desc);
            // Types above 16 get an empty label; the check is <= because the index used is banType
            // - 1.
            String typeText = "处罚类型：" + ((banType <= punishmentTypes.length)?punishmentTypes[banType-1]:"");
            // Example: a banDuration of 86400 adds 86400000 ms, which puts the unban time one day
            // from now.
            String timeText = "解除时间：" + DateFormatter.formatTimestamp(System.currentTimeMillis() + (banDuration * 1000), "yyyy.MM.dd  HH:mm");

            titleView.setText(title);
            descView.setText(desc);
            typeView.setText(typeText);
            timeView.setText(timeText);
            // The time row is hidden for type 8, for type 6, or for a ban of six years or more.
            timeView.setVisibility(isWarn || isFarBanType || isLongTime ? View.GONE :View.VISIBLE );
        }

        holder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 10, type 3 and the account types (1, 4, 5, 6) have side effects; any
                // other type, including 0 or below, just dismisses.
                if (banType == 10) {
                    EventBus.post(new BroadcastHolder.BanBroadcastEvent());
                } else if (banType == 3) {
                    ServiceManager.getService(RoomEnterService.class).leaveRoom();
                } else if (isAccountBanType(banType)) {
                    EventBus.post(new UserModels.AccountBanEvent());
                }
                dismiss();
            }
        });
    }

    /**
     * Returns true only for 1, 4, 5 and 6; it is public static so callers can classify a type
     * without a dialog.
     */
    public static boolean isAccountBanType(int type) {
        boolean isAccountType = type == 4 || type == 1 || type == 5 || type == 6;
        return isAccountType;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister call in onDetachedFromWindow, so registration lasts only
        // while the dialog is attached.
        EventBus.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }
}
