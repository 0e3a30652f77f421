/*
 * Lets the user choose one of several accounts tied to a platform login and sign in with it. When
 * its account event arrives, the presenter fills the list through showAccounts. The adapter then
 * marks position 0 as selected, and the header shows that account's icon and name. Tapping a row
 * moves the selection and refreshes the header. The phone-login text passes the selected id to the
 * presenter's loginByAccount, and a successful login event makes the presenter call finishView.
 * Each time the screen resumes, onResume asks the presenter to clear the login platform.
 */
package com.dream.toffee.user.login.phone;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dream.toffee.widgets.view.CircleImageView;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.image2.ImageLoaderProvider;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.ImageUrls;

import java.util.Arrays;

import app.proto2.ProtoMessages5;

@Route(path = "/login/PlatformAccountActivity")
public class PlatformAccountActivity extends MVPBaseActivity implements PlatformAccountView {

    private TextView platformNameText; //平台名称

    private CircleImageView platformHeadImage; //平台账号的头像

    private RecyclerView accountRecycler;

    private TextView loginPhoneText; //手机号登录

    private PlatformAccountAdapter accountAdapter;

    private TextView userProtocolText;

    private TextView privacyText;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to createPlatformPresenter so a subclass can swap the presenter. The casts of
        // mPresenter elsewhere need a PlatformAccountPresenter, which that method's return type
        // guarantees.
        return createPlatformPresenter();
    }

    @NonNull
    protected PlatformAccountPresenter createPlatformPresenter() {
        return new PlatformAccountPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_platform_account_login;
    }

    @Override
    public void findView() {
        ActivityStatusBar.setDrakStatusBar(this);
        // The adapter is created before the views are looked up so it can be attached to the list
        // below.
        accountAdapter = new PlatformAccountAdapter(this);
        platformNameText = (TextView) findViewById(R.id.platform_name_tv);
        platformHeadImage = (CircleImageView) findViewById(R.id.platform_head_iv);
        accountRecycler = (RecyclerView) findViewById(R.id.platform_account_rv);
        loginPhoneText = (TextView) findViewById(R.id.user_login_phone_tv);
        userProtocolText = (TextView) findViewById(R.id.user_protocol_tv);
        privacyText = (TextView) findViewById(R.id.tv_privacy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        accountRecycler.setLayoutManager(layoutManager);
        accountRecycler.setAdapter(accountAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((PlatformAccountPresenter) mPresenter).clearLoginPlatform();
    }

    @Override
    public void setView() {
        accountAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProtoMessages5.ChatItem>() {
            @Override
            public void onItemClick(ProtoMessages5.ChatItem item, int position, View v) {
                // The selection changes first so the adapter redraws the highlight; then the
                // header shows the tapped item.
                accountAdapter.setSelectedPosition(position);
                bindPlatformAccount(item);
            }
        });
    }


    private void bindPlatformAccount(ProtoMessages5.ChatItem item) {
        ImageLoaderProvider.getInstance().displayImage(platformHeadImage,
                ImageUrls.getCompressedImageUrl(item.icon, 2),
                0);
        // The header image and name come only from the item's icon and name fields.
        platformNameText.setText(item.name);
    }


    @Override
    public void setListener() {
        loginPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlatformAccountPresenter) mPresenter).loginByAccount(accountAdapter.getSelectedAccountId());
            }
        });

        userProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without an activity context. The "user" extra is 0 here and 1 from the
                // privacy link.
                ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 0).greenChannel().navigation();
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 1).greenChannel().navigation();
            }
        });
    }

    @Override
    public void showAccounts(ProtoMessages5.ChatItem[] accounts) {
        // Replaces the whole list and resets the selection to the first row. The header is bound
        // only when the adapter returns an account there, so an empty list leaves it unchanged.
        accountAdapter.clear();
        accountAdapter.addItems(Arrays.asList(accounts));
        accountAdapter.setSelectedPosition(0);
        ProtoMessages5.ChatItem selected = accountAdapter.getSelectedAccount();
        if (selected != null) {
            bindPlatformAccount(selected);
        }
    }

    @Override
    public void finishView() {
        finish();
    }
}
