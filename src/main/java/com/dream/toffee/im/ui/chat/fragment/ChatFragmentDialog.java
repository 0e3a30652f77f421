/*
 * Shows a one-to-one chat as a dialog docked to the bottom of the screen, full width and 65% of
 * the screen height, on a transparent background. The peer arrives as a serialized FriendBean
 * argument, either injected by ARouter or read in onCreate. setView then adds a ChatFragment for
 * that peer into the dialog's frame. Exceptions thrown while showing are caught and logged instead
 * of propagating.
 */
package com.dream.toffee.im.ui.chat.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dream.toffee.im.R;
import com.dalsarel.core.SysEnv;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.baseview.BaseDialogFragment;
import com.tencent.imsdk.TIMConversationType;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

@Route(path = "/im/ui/ChatDialog")
public class ChatFragmentDialog extends BaseDialogFragment {

    /**
     * Captured in onAttach and used in onStart to resolve the transparent color; the fragment
     * lifecycle runs onAttach first.
     */
    Context context;
    FriendBean friend;

    public ChatFragmentDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback for when ARouter injection has not filled friend. It uses the same argument key
        // the injector reads.
        if (friend == null && getArguments() != null) {
            friend = (FriendBean) getArguments().getSerializable("FriendBean");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;//显示在底部
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填满屏幕
            // Height is 65% of the screen height, truncated to an int; a 2000 px screen gives 1300
            // px.
            wlp.height = (int) (SysEnv.getScreenHeight(BaseApp.gContext) * 0.65);
            window.setAttributes(wlp);
            //设置window的背景为透明色
            int color = ContextCompat.getColor(context, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));

        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.im_dialog_imfragment;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {
        //示例：TIMConversationType.GROUP 群聊   TIMConversationType.C2C 单聊
        ChatFragment fragment = ChatFragment.newInstance(this.friend, TIMConversationType.C2C);
        FragmentManager manager = getChildFragmentManager();
        // The fragment goes into R.id.frame from im_dialog_imfragment. commitAllowingStateLoss
        // commits even if the host's state was already saved, instead of throwing.
        manager.beginTransaction().add(R.id.frame, fragment).show(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void setListener() {

    }


    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception from showing is printed and logged under the im_log tag, and the
            // dialog is not shown.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("im_log", "ChatFragmentDialog has exception in show :" + e.getMessage());
        }
    }


}
