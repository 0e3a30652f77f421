/*
 * Shows a centered dialog that invites the user into a room described by a room chair event. The
 * dialog shows the chair's image, name, sex icon, up to two badges and a guide text. showGuide
 * stores the event and then shows the dialog over the top activity, unless that activity is the
 * room screen. setView fills the bound views from that stored event, so it depends on showGuide
 * having run first. The go button releases the current room state, enters the event's room and
 * closes the dialog. Cancel only closes the dialog.
 */
package com.dream.toffee.hall.hall.yule.guide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.modules.hall.R2;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.widgets.button.GradientButton;
import com.dalsarel.image2.ImageLoaderProvider;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.RoomProtos2;

/**
 * 游乐大厅引导
 */

public class HallGuideDialogFragment extends MVPBaseDialogFragment {
    private Context context;
    /**
     * These view fields are assigned by HallGuideDialogFragment_ViewBinding when findView binds
     * this fragment to its root view, and they stay null until then.
     */
    @BindView(R2.id.hall_guide_cancel_tv)
    GradientButton mCancelTv;
    @BindView(R2.id.hall_guide_go_tv)
    GradientButton mLookTv;
    @BindView(R2.id.hall_guide_user_name_tv)
    TextView mUserNameTv;
    @BindView(R2.id.hall_guide_tv)
    TextView mUserGuideTv;
    @BindView(R2.id.hall_guide_user_sexy_iv)
    ImageView mSexyIv;
    @BindView(R2.id.hall_guide_user_song_iv)
    ImageView mIvSinger;
    @BindView(R2.id.hall_guide_user_good_iv)
    ImageView mHightQualityIv;
    @BindView(R2.id.hall_guide_room_iv)
    ImageView mRoomIv;
    @BindView(R2.id.hall_guide_icon_ll)
    LinearLayout mIconLinearLayout;
    /**
     * Read by setView for the display fields and by the go button for roomId.
     */
    private RoomProtos2.RoomChairEvent roomInfo;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override because it is protected.
        return newPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling runs after super.onStart, when the dialog window exists. The window is centered
        // vertically and its background is replaced with the guide drawable, and a null window
        // skips both steps.
        Window win = getDialog().getWindow();

        if (win != null) {
            WindowManager.LayoutParams param = win.getAttributes();
            param.gravity = Gravity.CENTER_VERTICAL;
            win.setAttributes(param);
            win.setBackgroundDrawable(getResources().getDrawable(R.drawable.hall_guide_customer_dialog_bg));
        }
    }

    public static HallGuideDialogFragment newInstance() {
        return new HallGuideDialogFragment();
    }

    public void showGuide(RoomProtos2.RoomChairEvent data) {
        // Stored before the activity check, so the event is kept even when the dialog is not
        // shown.
        roomInfo = data;
        // The dialog appears only when gStack.getTopActivity() returns a FragmentActivity that is
        // not the room activity. Otherwise the data is stored and nothing is shown.
        Activity activity = BaseApp.gStack.getTopActivity();
        if (activity instanceof FragmentActivity && !isInRoomActivity(activity)) {
            // Shown with an empty tag through the top activity's support fragment manager.
            this.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
        }
    }

    /**
     * 判断当前是否在房间内
     *
     * @param activity 当前activity
     */
    private boolean isInRoomActivity(Activity activity) {
        // Stays false when the router builds no card for the path.
        boolean inRoom = false;
        // Builds a route card for the room activity's path; completion fills in its destination
        // class from the router's route table.
        Postcard postcard = ARouter.getInstance().build("/room/RoomView/RoomActivity");
        if (postcard != null) {
            LogisticsCenter.completion(postcard);
            // Compares by exact class equality, so an activity of any other class, a subclass
            // included, counts as not in the room.
            inRoom = postcard.getDestination().equals(activity.getClass());
        }
        return inRoom;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.hall_dialog_room_guide;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // Binds the annotated fields against the inflated root view through
        // HallGuideDialogFragment_ViewBinding.
        ButterKnife.bind(this, getView());
    }


    @Override
    public void setView() {
        // With no chair, none of the views are filled and the layout defaults stay.
        if (roomInfo.chair != null) {
            // The room image loads from the compressed-image URL, with a dark rectangle
            // placeholder shown until it arrives.
            ImageLoaderProvider.getInstance().loadImage(mRoomIv, 5, R.drawable.skin_ic_rectangle_dark_placeholder, ImageUrls.getCompressedImageUrl(roomInfo.chair.image, 5));
            mUserNameTv.setText(roomInfo.chair.chairName);
            mUserGuideTv.setText(roomInfo.receiveContent);
            // Each badge tests one fixed flag bit of the chair's flags through the user session's
            // relation helper.
            boolean isHightQuality = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(roomInfo.chair.flags, 35L);
            mHightQualityIv.setVisibility(isHightQuality ? View.VISIBLE : View.GONE);
            boolean isSinger = ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(roomInfo.chair.flags, 36L);
            mIvSinger.setVisibility(isSinger ? View.VISIBLE : View.GONE);
            // The icon row shows when at least one badge does. For example, with only the singer
            // flag set, the row is visible and holds just the singer icon.
            mIconLinearLayout.setVisibility(isHightQuality || isSinger ? View.VISIBLE : View.GONE);
            // A sex value of 2 selects the girl icon; any other value selects the boy icon.
            mSexyIv.setImageResource(roomInfo.chair.sex == 2 ? R.drawable.skin_ic_dark_girl : R.drawable.skin_ic_dark_boy);
        }
    }

    @Override
    public void setListener() {
        mLookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current room's basic state is released before the enter request for roomId,
                // and the dialog closes last.
                ServiceManager.getService(RoomContext.class).getRoomBasicMgr().release();
                ServiceManager.getService(RoomEnterService.class).enterRoom(roomInfo.roomId);
                dismiss();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Protected factory used by createPresenter.
     */
    protected GuidePresenter newPresenter() {
        return new GuidePresenter();
    }
}
