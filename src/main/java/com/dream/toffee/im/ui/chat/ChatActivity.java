/*
 * Hosts one ChatFragment for a conversation under the route "/im/ui/ChatActivity", with a plain
 * ToffeeMvpPresenter as its presenter. setView reads the friend and conversation type from the
 * intent only when friend is still null, and defaults the type to C2C. It then loads a new
 * ChatFragment into R.id.fragment_layout unless one is already attached.
 */
package com.dream.toffee.im.ui.chat;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.annotation.NonNull;

import com.dream.toffee.LightActivity;
import com.dream.toffee.ToffeeMvpPresenter;
import com.dream.toffee.im.R;
import com.dream.toffee.im.ui.chat.fragment.ChatFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.tencent.imsdk.TIMConversationType;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

@Route(path = "/im/ui/ChatActivity")
public class ChatActivity extends LightActivity {

    FriendBean friend;
    private TIMConversationType conversationType;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected ToffeeMvpPresenter newPresenter() {
        return new ToffeeMvpPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.im_activity;
    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {
        // When friend was already filled, for example by the ARouter injector, the intent is not
        // read, so conversationType stays null here. ChatFragment.newInstance then stores C2C in
        // its place.
        if (friend == null) {
            if (getIntent() != null) {
                friend = (FriendBean) getIntent().getSerializableExtra("FriendBean");
                conversationType = (TIMConversationType) getIntent().getSerializableExtra("type");
                if (conversationType == null) {
                    conversationType = TIMConversationType.C2C;
                }
            }
        }
        // Looking for an existing ChatFragment first keeps a repeated setView from stacking a
        // second chat fragment on the first.
        ChatFragment chatFragment = findFragment(ChatFragment.class);
        if (chatFragment == null) {
            loadRootFragment(R.id.fragment_layout, ChatFragment.newInstance(friend, conversationType));
        }
    }

    @Override
    public void setListener() {

    }

}
