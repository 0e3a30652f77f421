/*
 * Shows the signed-in user's profile page: avatar, name, display ID, charm and wealth level icons
 * and the app version, plus entries that route to other screens. The base fragment's hooks
 * findView, setView and setListener bind the views, fill in the version, ask the presenter to
 * refresh the room and attach onClick to every clickable entry. Profile data is read from the
 * UserComponent session in updateUserInfo, which runs on each resume, whenever the fragment is
 * shown again after being hidden, and whenever the presenter calls refreshUserInfo.
 */
package com.dream.toffee.user.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.bind.BindPhoneUtil;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.common.router.RouterHelper;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.view.CircleImageView;
import com.lansabex.utils.StatusBarUtil;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.account.UserAsset;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

public class InfoFragment extends MVPBaseFragment implements View.OnClickListener, UserInfoView {
    private CircleImageView avatarView;
    private TextView idView;
    private TextView nameView;
    private ImageView richLevelView;
    private View rootView;
    private ImageView charmLevelView;
    /**
     * Snapshot of the master info taken in updateUserInfo; it is replaced on each refresh and may
     * be null when the session has none.
     */
    private UserAsset userInfo;
    private TextView versionView;

    @Override
    protected MvpPresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different presenter here.
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {
        UserAsset masterInfo;
        // Views are told apart by resource ID; a click on any ID not listed here does nothing.
        if (view.getId() == R.id.my_invite_profit) {
            openInvite();
        } else if (view.getId() == R.id.my_feedback) {
            ARouter.getInstance().build("/user/ui/setting/FeedActivity").navigation(getContext());
        } else if (view.getId() == R.id.user_info_root) {
            // Master info is read from the session at click time, not from the userInfo field.
            masterInfo = ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo();
            // Opens the profile screen for the user's own ID with room ID 0 and room type 0.
            ARouter.getInstance().build("/user/ui/MeowControl").withLong("playerid", masterInfo.getId()).withLong("room_id", 0L).withInt("room_type", 0).navigation();
        } else if (view.getId() == R.id.my_level) {
            // Navigates from the top activity on BaseApp.gStack rather than from this fragment's
            // context.
            ARouter.getInstance().build("/user/ui/LevelConroller").navigation(BaseApp.gStack.getTopActivity());
        } else if (view.getId() == R.id.my_charge) {
            openCharge();
        } else if (view.getId() == R.id.my_setting) {
            ARouter.getInstance().build("/user/ui/setting/SetActivity").navigation(BaseApp.gStack.getTopActivity());
        } else if (view.getId() == R.id.my_profit) {
            openMyIncomePage();
        } else if (view.getId() == R.id.my_help) {
            openHelp();
        } else if (view.getId() == R.id.copy_id) {
            copyUserId();
        } else if (view.getId() == R.id.my_visitor) {
            masterInfo = ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo();
            ARouter.getInstance().build("/user/ui/mewo/RecentVisitorActivity").withLong("userId", masterInfo.getId()).navigation(getContext());
        }
    }

    /**
     * Copies whatever idView shows, which after updateUserInfo is the presenter's display ID, then
     * posts a PasswordInfo event carrying a copied-to-clipboard message; it does nothing if the
     * context or the clipboard service is null.
     */
    private void copyUserId() {
        if (getContext() != null) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, this.idView.getText().toString()));
                CoreEventBus.post(new LoginModels.PasswordInfo("已复制到粘贴板"));
            }
        }
    }

    @Override
    public void resetBadges() {
    }

    @Override
    public void checkBestFriendRead() {
        Context activity = getActivity();
        if (activity != null) {
            SharedData.getBoolean(activity, "best_friend_no_read", true);
            ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(40);
        }
    }

    @Override
    public void setInviteVisible(boolean visible) {
    }

    @Override
    public void hideNoReadBadge() {
    }

    @Override
    public void setLevelVisible(boolean visible) {
    }

    @Override
    public void setWalletVisible(boolean visible) {
    }

    @Override
    public void setOrderSwitchVisible(boolean visible) {
    }

    @Override
    public void refreshMasterProfile() {
    }

    @Override
    public void setBillCardOn(boolean on) {
    }

    @Override
    public void setBillCardActive(boolean active) {
    }

    @Override
    public void setYoungModeOn(boolean on) {
    }

    @Override
    public void setFirstRechargeTipsVisible(boolean visible) {
    }

    @Override
    public void refreshUserInfo() {
        // Presenter-driven refreshes use the same path as onResume.
        updateUserInfo();
    }

    @Override
    public void refreshClan() {
    }

    @Override
    public void setOnOffStatus(boolean on) {
    }

    private void openMyIncomePage() {
        // The income web page opens only when checkBindPhone returns true.
        if (BindPhoneUtil.checkBindPhone(getFragmentManager())) {
            ARouter.getInstance().build("/common/webview/XWebViewActivity").withString("url", WebUrlProvider.INSTANCE.getWithdrawIncomeUrl()).withString("title", "我的收益").navigation(getActivity());
        }
    }

    private void openHelp() {
        // Any exception from building or routing the URI, including one caused by a null context,
        // is reported through CoreEventBus.reportError instead of being thrown; openInvite and
        // openCharge follow the same pattern.
        try {
            String helpUrl = WebUrlProvider.INSTANCE.getQaUrl();
            RouterHelper.routeWithTitle(Uri.parse(helpUrl), getContext().getString(R.string.common_helper_and_feedback), getContext(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        } catch (Exception e) {
            CoreEventBus.reportError(e.getMessage(), new Object[0]);
        }
    }

    private void openInvite() {
        try {
            String inviteUrl = WebUrlProvider.INSTANCE.getInviteUrl();
            RouterHelper.routeWithTitle(Uri.parse(inviteUrl), getContext().getString(R.string.invite_title), getContext(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        } catch (Exception e) {
            CoreEventBus.reportError(e.getMessage(), new Object[0]);
        }
    }

    private void openCharge() {
        try {
            // Unlike help and invite, the recharge page is routed without a title;
            // buildUpon().build() rebuilds the parsed URI unchanged.
            RouterHelper.route(Uri.parse(WebUrlProvider.INSTANCE.getQuickRechargeUrl()).buildUpon().build(), getContext(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        } catch (Exception e) {
            CoreEventBus.reportError(e.getMessage(), new Object[0]);
        }
    }

    public void updateUserInfo() {
        UserComponent userComponent = ServiceManager.getService(UserComponent.class);
        // The session's master info is the only source; when it is null, the method leaves every
        // view as it is.
        this.userInfo = userComponent.getUserSession().getMasterInfo();
        if (this.userInfo != null) {
            ImageLoader2.loadAvatar(getContext(), this.userInfo.getIcon(), this.avatarView, true);
            this.nameView.setText(this.userInfo.getName());
            resetBadges();
            // getDisplayId prefers the secondary ID when it is positive, so idView can differ from
            // userInfo.getId().
            this.idView.setText(String.valueOf(((InfoPresenter) this.mPresenter).getDisplayId()));
            // Card status 1 is passed as on; any other status is passed as off.
            setBillCardOn(this.userInfo.getBillPlayerCard().status == 1);
        }
        if (this.userInfo == null) {
            return;
        }
        int charmLevel = this.userInfo.getCharmLevel();
        this.charmLevelView.setImageResource(LevelIcons.getCharmIcon(charmLevel));
        // The icon is set even for level 0 but then hidden; for example, charm level 0 gives GONE,
        // and level 5 gives VISIBLE with the icon LevelIcons returns for 5.
        this.charmLevelView.setVisibility(charmLevel > 0 ? View.VISIBLE : View.GONE);
        int wealthLevel = this.userInfo.getWealthLevel();
        this.richLevelView.setImageResource(LevelIcons.getWealthIcon(wealthLevel));
        // The same rule for wealth, written the other way round: any level at or below 0 hides the
        // icon.
        this.richLevelView.setVisibility(wealthLevel <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment re-reads the session, so profile changes made elsewhere
        // appear here.
        updateUserInfo();
        checkBestFriendRead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_info_fragment;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        this.charmLevelView = (ImageView) findViewById(R.id.user_charm_level);
        this.richLevelView = (ImageView) findViewById(R.id.user_rich_level);
        this.avatarView = (CircleImageView) findViewById(R.id.user_info_head_iv);
        this.nameView = (TextView) findViewById(R.id.user_info_name_txt);
        this.idView = (TextView) findViewById(R.id.user_info_id_txt);
        this.rootView = findViewById(R.id.user_info_root);
        this.versionView = (TextView) findViewById(R.id.tv_setting_version);
        refreshClan();
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void setView() {
        // The version text is filled in before the presenter is asked to refresh the current room.
        showAppVersion();
        ((InfoPresenter) this.mPresenter).requestRoomRefresh();
    }

    @Override
    public void setListener() {
        // All ten entries share this fragment as their listener, so onClick must handle every ID
        // registered here.
        findViewById(R.id.user_info_root).setOnClickListener(this);
        findViewById(R.id.my_level).setOnClickListener(this);
        findViewById(R.id.my_visitor).setOnClickListener(this);
        findViewById(R.id.my_charge).setOnClickListener(this);
        findViewById(R.id.my_profit).setOnClickListener(this);
        findViewById(R.id.my_help).setOnClickListener(this);
        findViewById(R.id.my_setting).setOnClickListener(this);
        findViewById(R.id.copy_id).setOnClickListener(this);
        findViewById(R.id.my_feedback).setOnClickListener(this);
        findViewById(R.id.my_invite_profit).setOnClickListener(this);
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    protected InfoPresenter newPresenter() {
        return new InfoPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again re-runs onResume, so the profile and the best-friend check refresh on
        // each show as well as on each resume.
        if (!hidden) {
            onResume();
        }
    }

    /**
     * Only request code 0 with RESULT_OK leads to the login screen; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // greenChannel skips ARouter interceptors on the way to the
        // login screen.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            ARouter.getInstance().build("/login/home/LoginController").greenChannel().navigation(BaseApp.gStack.getTopActivity());
        }
    }

    private void showAppVersion() {
        PackageInfo packageInfo;
        String versionName = "";
        PackageManager packageManager = BaseApp.getContext().getPackageManager();
        // If the package cannot be found, the localized failure text stands in for the version
        // name, because packageInfo stays null.
        try {
            packageInfo = packageManager.getPackageInfo(BaseApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            versionName = this.mActivity.getResources().getString(R.string.user_info_version_get_falied);
            packageInfo = null;
        }
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }
        // The version string resource is filled with three arguments: the version name, the
        // AppConfig build code and an empty string.
        this.versionView.setText(this.mActivity.getResources().getString(R.string.user_info_version, new Object[]{versionName, Integer.valueOf(AppConfig.getBuildCode()), ""}));
    }
}
