/*
 * Shows the nice-ID grid as a full-screen page. findView builds a NiceIdLayout, puts it in page
 * mode and adds it to the nice_id_page container inside activity_id_num, which leaves all loading
 * and user actions to that layout.
 */
package com.dream.toffee.user.ui.goodaccount;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dream.toffee.modules.user.R;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.LoginModels;

/**
 * Hosts the nice-ID layout in page form (its back button closes this screen); it has no presenter.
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
        NiceIdLayout layout = new NiceIdLayout(this);
        // Page mode keeps the back button working and makes the layout's error path finish this
        // activity; no NiceIdDialog is involved, so null is passed.
        layout.setup(LoginModels.STEP_SIZE, null);
        ((ViewGroup) findViewById(R.id.nice_id_page)).addView(layout);
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

}
