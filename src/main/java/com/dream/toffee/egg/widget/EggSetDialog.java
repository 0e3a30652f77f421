/*
 * Presents egg settings as a dialog fragment anchored to the bottom of the screen, with one
 * presenter from newPresenter. setView fills two labels from the copywriting manager, resets a
 * per-user hint flag in SharedData, and binds three switches to prompt flags on the current user's
 * info object, writing each change straight back. The switches for other users and other rooms are
 * linked, so other-user prompts can only be on while other-room prompts are on. The notice switch
 * is driven through EggService: queryNoticeStatus asks for the current value, EggSetPresenter
 * passes the answer to setNoticeChecked, and later changes go out through setNoticeStatus.
 */
package com.dream.toffee.egg.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dream.toffee.egg.R;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.serviceapi.bean.EggCopywritingBean;
import com.dream.toffee.widgets.view.SwitchButton;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class EggSetDialog extends MVPBaseDialogFragment implements EggNoticeView {


    private SwitchButton tipsSwitch;
    private SwitchButton otherUserTipsSwitch;
    private SwitchButton otherRoomTipsSwitch;
    private SwitchButton changeNoticeSwitch;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title area, so the content fills the dialog window.
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog returns null when the fragment is not shown as a dialog, and in that case the
        // window setup is skipped.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            View View = window.getDecorView();
            if (View != null) {
                // The decor view's default padding is removed so the MATCH_PARENT width below
                // reaches the screen edges.
                View.setPadding(0, 0, 0, 0);
            }
        }
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            // Together with BOTTOM gravity, this makes a full-width sheet that grows to fit its
            // content and animates in from the bottom.
            layoutParams.windowAnimations = R.style.AnimationFromBottom;
            window.setAttributes(layoutParams);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected EggSetPresenter newPresenter() {
        return new EggSetPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_egg_pop_setting;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {

    }

    private void fillHitEggTexts() {
        TextView roomHitEgg = (TextView) findViewById(R.id.egg_show_room_hit_egg_tv);
        TextView myHitEgg = (TextView) findViewById(R.id.egg_show_me_hit_egg_tv);
        TextView otherHitEgg = (TextView) findViewById(R.id.egg_show_other_hit_egg_tv);
        //change the room hit egg text
        EggCopywritingBean eggCopywordBean = ServiceManager.getService(EggService.class)
                .getEggCopywritingMgr().getCopywriting();
        roomHitEgg.setText(getString(R.string.egg_display_room_hit_egg_info, eggCopywordBean.getName()));
        myHitEgg.setText(getString(R.string.egg_display_me_hit_egg_info, eggCopywordBean.getName()));
        // Unlike the two labels above, this one is fixed text and is not taken from the
        // copywriting.
        otherHitEgg.setText("不显示小奖信息");
    }

    @Override
    public void setView() {
        ColorDrawable drawable = new ColorDrawable(0);
        fillHitEggTexts();
        // The key includes the current user's id, so each account has its own flag. It is set to
        // false each time the view is built.
        String hintKey = "egg_settting_hint" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        SharedData.getInstance().putBoolean(hintKey, false);

        tipsSwitch = (SwitchButton) findViewById(R.id.sb_egg_tips_switch);
        otherUserTipsSwitch = (SwitchButton) findViewById(R.id.sb_egg_other_user_tips_switch);
        otherRoomTipsSwitch = (SwitchButton) findViewById(R.id.sb_egg_other_room_tips_switch);
        changeNoticeSwitch = (SwitchButton) findViewById(R.id.sb_egg_change_notice_switch);

        // This switch is inverted: checked means isEggPromptSet is false. A stored true shows the
        // switch off, and turning it on stores false.
        tipsSwitch.setChecked(!ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().isEggPromptSet());
        tipsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().setEggPromptSet(!isChecked);
            }
        });

        otherUserTipsSwitch.setChecked(ServiceManager.getService(UserComponent.class).getUserSession()
                .getUserInfo().isEggPromptOtherUserSet());
        otherUserTipsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo()
                        .setEggPromptOtherUserSet(isChecked);
                // setChecked(true) fires the other-room listener only if that switch was off,
                // while the explicit setter keeps the flag true even when it was already on. The
                // other-room listener then sees true and does not cascade back.
                if (isChecked) {
                    otherRoomTipsSwitch.setChecked(true);
                    ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo()
                            .setEggPromptOtherRoomSet(true);
                }
            }
        });

        otherRoomTipsSwitch.setChecked(ServiceManager.getService(UserComponent.class).getUserSession()
                .getUserInfo().isEggPromptOtherRoomSet());
        otherRoomTipsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo()
                        .setEggPromptOtherRoomSet(isChecked);
                // This is the mirror rule: turning other-room off forces other-user off. The
                // nested listener call receives false and does not touch other-room again, so the
                // two listeners cannot loop.
                if (!isChecked) {
                    otherUserTipsSwitch.setChecked(false);
                    ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo()
                            .setEggPromptOtherUserSet(false);
                }
            }
        });

        // Starts unchecked until queryNoticeStatus answers through the presenter's
        // setNoticeChecked. When that answer changes the state, setChecked fires this listener,
        // and the value goes to setNoticeStatus.
        changeNoticeSwitch.setChecked(false);
        changeNoticeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ServiceManager.getService(EggService.class).getEggMgr().setNoticeStatus(isChecked);
            }
        });
        ServiceManager.getService(EggService.class).getEggMgr().queryNoticeStatus();
    }

    @Override
    public void setListener() {
        findViewById(R.id.vTopTab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state-loss variant does not throw when the tap comes after the activity has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void setNoticeChecked(boolean check) {
        // changeNoticeSwitch is assigned in setView, so this must not be called before setView has
        // run.
        changeNoticeSwitch.setChecked(check);
    }
}
