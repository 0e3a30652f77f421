/*
 * Screen that shows the app version and the current server environment, lets the user switch among
 * three environments through a popup, and copies either a push registration id or a device id plus
 * MAC address to the clipboard. The presenter pushes the current environment label into
 * setServerChoice when it attaches, and setView fills in the title and version text. Choosing an
 * environment in the popup calls changeServer, which writes the new value to AppConfig, updates
 * the label and restarts the process. Picking the environment already in use only closes the
 * screen.
 */
package com.dream.toffee.user.server;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.dialog.HolderDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.qualara.lib.push.PushManager;
import com.lansabex.utils.ActivityStatusBar;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

/**
 * 服务器信息选择
 */
@Route(path = "/server/ServerChoiceActivity")
public class ServerChoiceActivity extends MVPBaseActivity implements ServerChoiceView {

    private String tag = ServerChoiceActivity.class.getName();
    @BindView(R.id.btnBack)
    ImageView mBtnBack;
    @BindView(R.id.server_cliboard_tv)
    TextView mServerCliboardTv;
    @BindView(R.id.server_choiced)
    TextView mServerChoiced;
    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.server_version_text)
    TextView mServerVersionText;
    @BindView(R.id.server_layout)
    RelativeLayout mServerLayout;

    /**
     * Created on the first tap of the server row and reused on later taps; onDestroy dismisses it
     * and drops the reference.
     */
    private HolderDialog serverDialog;

    /**
     * The base class gets its presenter from here, and changeServer later casts mPresenter back to
     * ServerChoicePresenter, so an override of createServerPresenter must still return that type.
     */
    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return createServerPresenter();
    }

    @NonNull
    protected ServerChoicePresenter createServerPresenter() {
        return new ServerChoicePresenter();
    }

    @Override
    public void findView() {
        // The bound view fields stay null until ButterKnife.bind runs, so every method that reads
        // them depends on findView having run first.
        ActivityStatusBar.setDrakStatusBar(this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.server_layout)
    public void openServerPop() {
        Logger.info(tag, "openServerPop");
        showServerPop();
    }

    @OnClick(R.id.server_cliboard_tv)
    public void copyUMDeviceToken() {
        copyUmToken();
    }

    /**
     * This view is bound only to a click method and has no field in the activity.
     */
    @OnClick(R.id.tvCopyUmIdAndMac)
    public void copyUMDeviceIdAndMac() {
        copyDeviceInfo(this);
    }

    @OnClick(R.id.btnBack)
    public void goBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onWillDestroy() {
        super.onWillDestroy();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_choise_server;
    }


    @Override
    public void setView() {
        mTxtTitle.setText("选择服务器");

        String versionName = AppConfig.getVersionName();
        mServerVersionText.setText("V" + versionName + "." + AppConfig.getVersionCode());

    }

    @Override
    public void setListener() {
        // Darkens the copy text while pressed and restores the grey on release; returning false
        // leaves the event unconsumed, so the click handler on the same view still fires.
        mServerCliboardTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mServerCliboardTv.setTextColor(getResources().getColor(R.color.color_979797));
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mServerCliboardTv.setTextColor(getResources().getColor(R.color.black));
                }
                return false;
            }
        });
    }

    @Override
    public void setServerChoice(String server) {
        Logger.debug(tag, "setServerChoice=%s", server);
        mServerChoiced.setText(server);
    }

    /**
     * show Server choice pop
     */
    private void showServerPop() {
        // A second tap shows the existing dialog again instead of building a new one.
        if (serverDialog == null) {
            serverDialog = new HolderDialog(this) {
                @Override
                public int getLayoutId() {
                    return R.layout.servive_choice_pop;
                }

                @Override
                public void bindContent(ViewHolder viewHolder) {
                    // The three rows map to Debug, Test and Product in that order, and the cancel
                    // row only dismisses the popup.
                    viewHolder.setOnClickListener(R.id.server_inside_net, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeServer(AppConfig.EnvType.Debug);
                        }
                    });
                    viewHolder.setOnClickListener(R.id.server_out_net, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeServer(AppConfig.EnvType.Test);
                        }
                    });
                    viewHolder.setOnClickListener(R.id.server_product_net, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeServer(AppConfig.EnvType.Product);
                        }
                    });
                    viewHolder.setOnClickListener(R.id.server_cancel_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                }
            };
            serverDialog.setDimBehind(true);
            serverDialog.show();
        } else {
            Logger.info(tag, "dialog aleardy show");
            serverDialog.show();
        }
    }

    private void changeServer(AppConfig.EnvType serverType) {
        // If the chosen environment matches the stored one, the screen closes with no restart.
        // Otherwise the new value is saved before the restart so the relaunched app comes up with
        // it.
        if (AppConfig.getServerEnv().equals(serverType)) {
            Logger.debug(tag, "saveServerAndSetServer samechoice=%s", serverType);
            finish();
        } else {
            AppConfig.setServerEnv(serverType);
            // Asks the presenter for the label so the text matches what showCurrentServer would
            // display.
            setServerChoice(((ServerChoicePresenter) mPresenter).getServerName(serverType));
            restartApp();
            BaseApp.gStack.finishAll();//退出app
        }
    }

    /**
     * 重启app
     */
    public void restartApp() {
        // Builds the package's own launch intent with FLAG_ACTIVITY_CLEAR_TOP, starts it, then
        // ends the current process, so nothing held in memory by the old process carries over.
        Intent i = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup with the activity so it does not outlive its window.
        if (null != serverDialog) {
            serverDialog.dismiss();
            serverDialog = null;
            Logger.info(tag, "onDestroy,mServerDialog is null");
        }
    }


    private void copyUmToken() {
        // If no clipboard service is returned, nothing happens. An empty or null registration id
        // shows a toast and a log line and copies nothing.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (null != cm) {
            String token = PushManager.getInstance().getRegistrationId();
            if (TextUtils.isEmpty(token)) {
                ToastUtils.showMessage("UM Token is null");
                Logger.warn(tag, "Not Token%s", token);
            } else {
                // Copies the token as plain text with no label.
                ClipData mClipData = ClipData.newPlainText(null, token);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showMessage("已复制到剪贴板");
            }
        }
    }

    public void copyDeviceInfo(Context mContext) {
        // A null context returns before anything is copied. Any exception thrown while reading the
        // ids or writing the clipboard is caught, and the method ends without a toast.
        try {
            if (null == mContext) {
                return;
            }
            // Slot 0 holds the device id and slot 1 the MAC. They are copied as "id-mac", so an id
            // of A1 and a MAC of 00:11 give "A1-00:11".
            String[] arrStr = new String[2];
            arrStr[0] = DeviceConfig.getDeviceIdForGeneral(mContext);
            Logger.warn(tag, "Token: %s", arrStr[0]);
            arrStr[1] = DeviceConfig.getMac(mContext);
            Logger.warn(tag, "Mac: %s", arrStr[1]);

            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, arrStr[0] + "-" + arrStr[1]);
            cm.setPrimaryClip(mClipData);

            ToastUtils.showMessage("已复制到剪贴板");

        } catch (Exception e) {

        }
    }
}
