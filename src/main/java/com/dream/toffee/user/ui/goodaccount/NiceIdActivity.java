package com.dream.toffee.user.ui.goodaccount;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.annotation.NonNull;

import com.dream.toffee.modules.user.R;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;

/**
 * Hosts the activity_id_num layout; it has no presenter and binds no views or listeners.
 */
@Route(path = "/user/ui/goodaccount/NiceNumActivity")
public class NiceIdActivity extends MVPBaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_id_num;
    }

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

}
