/*
 * Hosts the system-message list: the routed activity supplies a plain presenter and its own
 * layout, then places one SysMsgFragment into the fragment_layout container during setView.
 */
package com.dream.toffee.im.ui.message.system;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.annotation.NonNull;

import com.dream.toffee.LightActivity;
import com.dream.toffee.ToffeeMvpPresenter;
import com.dream.toffee.im.R;
import com.dalvenix.core.ui.mvp.MvpPresenter;

@Route(path = "/im/ui/SysMsgController")
public class SysMsgActivity
        extends LightActivity {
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
        return R.layout.im_activity_sys_msg;
    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {
        // Reuses a fragment the manager already holds, for example after the activity is
        // recreated, so a second copy is not added.
        SysMsgFragment sysMsgFragment = findFragment(SysMsgFragment.class);
        if (sysMsgFragment == null) {
            sysMsgFragment = new SysMsgFragment();
        }
        if (sysMsgFragment.isAdded()) {
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, at the cost of the change possibly being lost on restore.
            getSupportFragmentManager().beginTransaction().show(sysMsgFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, sysMsgFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void setListener() {

    }
}
