/*
 * Runs the egg-hitting panel as a view-based dialog: it inflates egg_dialog, looks up its child
 * views, builds an EggViewAnimHelper over them and routes every button through onClick to
 * EggPresenter calls for one, ten, hundred or automatic hits, stopping, and buying hammers.
 * Results come back through the EggView methods, which update the hammer text, the progress theme
 * and marker, the continuous result panel and the award marquee. findViews has to run before
 * setupView and bindListeners, because both use the views it stores. The quick-select count is
 * kept in SharedData under "egg_quick_select_value", and pendingRefresh holds back a state refresh
 * that arrives while the presenter reports a pause.
 */
package com.dream.toffee.egg.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.egg.EggAnimHost;
import com.dream.toffee.egg.EggAnimManager;
import com.dream.toffee.egg.EggViewAnimHelper;
import com.dream.toffee.egg.R;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.serviceapi.bean.EggPrizeGroup;
import com.dream.toffee.egg.ui.award.rank.CubeAwardRankDialog;
import com.dream.toffee.egg.ui.award.tip.CubeAwardTipView;
import com.dream.toffee.egg.ui.continuous.ContinuousCubeResultPanel;
import com.dream.toffee.egg.widget.EggHammerDialog;
import com.dream.toffee.egg.widget.EggRankDialog;
import com.dream.toffee.egg.widget.EggSetDialog;
import com.dream.toffee.egg.widget.MiniTipWindow;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalsarel.data.SharedData;
import com.opensource.svgaplayer.SVGAImageView;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.ui.mvp.MvpView;
import com.dalvenix.core.util.ArrayUtils;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.NetworkUtil;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.ActivityProtos2;

// 砸蛋弹窗
public class EggDialog extends MvpView implements View.OnClickListener, EggAnimHost, EggView {

    /**
     * Log tag for this class; many other log calls here pass an empty tag instead.
     */
    private static final String TAG = "EggDialog";

    /**
     * Kept from the constructor; setDefaultEggTheme reads its resources.
     */
    private Context context;
    private RelativeLayout rootLayout;
    private FrameLayout progressLayout;
    private FrameLayout timeoutLayout;
    private TextView countDownText;
    private ProgressBar progressBar;
    private TextView hammerNumText;
    private ImageButton autoButton;
    private ImageButton breakButton;
    private ImageButton stopButton;
    private SVGAImageView eggIcon;
    private ImageView eggGiftImage;
    private ImageView helpImage;
    private TextView addHammerText;
    private ImageView rankButton;
    private ImageView settingButton;
    private ImageView minimizeButton;
    private ImageView settingHint;
    private ContinuousCubeResultPanel continuousResultPanel;
    private CubeAwardTipView awardTipView;
    private LinearLayout marqueeLayout;
    private FrameLayout marqueeContainer;

    private RelativeLayout autoLayout;

    /**
     * Quick-select hammer count. setupView replaces it with the stored "egg_quick_select_value",
     * so 30 only applies before that.
     */
    private int hammerNum           = 30;
    /**
     * Set by onEggSessionUpdated when the presenter is paused. onPanelShown then runs
     * refreshEggState once and clears it.
     */
    private boolean pendingRefresh  = false;

    /**
     * Built on the first showNoHammerDialog call and reused after that, so its title and content
     * are set only once.
     */
    private ConfirmDialog noHammerDialog;
    /**
     * Created on first use; onDestroyView2 unregisters it.
     */
    private EggRankDialog rankPanel;
    /**
     * Reused purchase dialog; its buy listener is set again before each show.
     */
    private EggHammerDialog quickSelectDialog;

    /**
     * Created in setupView. Most methods call it with no null check, so they rely on setupView
     * having already run.
     */
    private EggViewAnimHelper animController;
    /**
     * Tip window anchored to the minimize button; created once in setupView with empty text.
     */
    private MiniTipWindow hintPopup;


    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Goes through createEggPresenter, so a subclass can return its own EggPresenter. Every
        // later use casts mPresenter to EggPresenter.
        return createEggPresenter();
    }

    public EggDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    protected EggPresenter createEggPresenter() {
        return new EggPresenter();
    }

    @Override
    protected void findViews() {
        Logger.d(TAG, " findView()");

        rootLayout                = (RelativeLayout) findViewById(R.id.egg_root_layout);

        progressLayout            = (FrameLayout) findViewById(R.id.rl_egg_progress_layout);
        timeoutLayout             = (FrameLayout) findViewById(R.id.rl_egg_timeout_layout);
        countDownText             = (TextView) findViewById(R.id.tv_egg_time_count_down);
        progressBar               = (ProgressBar) findViewById(R.id.pb_egg_progress);
        hammerNumText             = (TextView) findViewById(R.id.tv_hammer_num);

        autoButton                = (ImageButton) findViewById(R.id.auto_image);
        breakButton               = (ImageButton) findViewById(R.id.ibBreakCube);
        eggGiftImage              = (ImageView) findViewById(R.id.egg_gift);
        eggIcon                   = (SVGAImageView) findViewById(R.id.egg_icon);
        stopButton                = (ImageButton) findViewById(R.id.stop_image);

        helpImage                 = (ImageView) findViewById(R.id.img_help_rela);
        settingButton             = (ImageView) findViewById(R.id.iv_egg_setting);
        rankButton                = (ImageView) findViewById(R.id.iv_egg_rank);
        addHammerText             = (TextView) findViewById(R.id.iv_add_hummer);
        minimizeButton            = (ImageView) findViewById(R.id.iv_egg_minimize);
        settingHint               = (ImageView) findViewById(R.id.iv_egg_setting_hint);
        continuousResultPanel     = (ContinuousCubeResultPanel) findViewById(R.id.vContinuousResultPanel);
        awardTipView              = (CubeAwardTipView) findViewById(R.id.awardTipView);
        marqueeLayout             = (LinearLayout) findViewById(R.id.layoutCubeAwardMarquee);
        marqueeContainer          = (FrameLayout) findViewById(R.id.layoutMarqueeContainer);

        // The hint flag is stored per user: the current user id is appended to the key. With no
        // stored value the default of true shows the hint.
        boolean needToast = SharedData.getInstance().getBoolean("egg_settting_hint"+ServiceManager
                .getService(UserComponent.class).getUserSession().getUserInfo().getId(), true);
        if (needToast) {
            settingHint.setVisibility(View.VISIBLE);
        } else {
            settingHint.setVisibility(View.GONE);
        }

        autoLayout = (RelativeLayout) findViewById(R.id.auto_layout);
    }

    @Override
    protected void setupView() {
        // Wraps the egg icon, gift image and continuous result panel, so these must already be
        // found by findViews.
        animController = new EggViewAnimHelper(this, eggIcon, eggGiftImage, continuousResultPanel);

        // Initial text is the bag service's hammer count formatted with egg_hammer_num;
        // updateHammerText later writes the bare number instead.
        hammerNumText.setText(getResources().getString(R.string.egg_hammer_num,
                             ServiceManager.getService(BagService.class).getHummerNum()));

        // Restores the last quick-select count, 30 if none was stored, and writes it straight back
        // through saveHammerNum.
        int hamerNum =  SharedData.getInstance().getInt("egg_quick_select_value", 30);
        Logger.i("",  "setView hamerNum: %d", hamerNum);
        saveHammerNum(hamerNum);
        setDefaultEggTheme();
        updateHitButtons();
        // The null check makes a repeated setupView keep the existing popup. measure(0,0) uses
        // unspecified specs, so the button gets its measured size before layout.
        if (hintPopup == null) {
            hintPopup = new MiniTipWindow(getContext(), "");
            minimizeButton.measure(0,0);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.d("", "onVisibilityChanged()" + " - visible=" + (visibility == View.VISIBLE));
        // Runs for both shown and hidden states, so the panel height always matches whether the
        // award pool is open.
        refreshLayoutForAward();
        if(visibility == View.VISIBLE){
            // On show, the egg manager is told first, then the animation and progress are
            // refreshed and the buttons synced, and only then is the presenter notified and asked
            // to use one hammer.
            ServiceManager.getService(EggService.class).getEggMgr().onEggPanelShow();
            refreshEggAnim();
            updateHitButtons();
            ((EggPresenter) mPresenter).postShowEggPanel();
            ((EggPresenter) mPresenter).useHammer(1);

            if (((EggPresenter) mPresenter).isPanelVisible()) {
                // post waits until the button has been laid out. The activity check keeps the
                // popup from being shown on an activity that is finishing.
                minimizeButton.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            showHintPopup();
                        }
                    }
                });
            }
        } else {
            // When hidden, the marquee animation, the hint popup and the helper's animations are
            // all stopped.
            marqueeLayout.clearAnimation();
            hideHintPopup();
            animController.clearAnim();
        }
    }

    /**
     * 延时隐藏最小化提示框
     */
    Runnable hidePopupTask = new Runnable() {
        @Override
        public void run() {
            // Dismisses only when the popup exists and the button is still attached to a window,
            // that is, when it has a window token; otherwise nothing happens.
            if (hintPopup != null && minimizeButton != null && minimizeButton.getWindowToken() != null) {
                hintPopup.dismiss();
            }
        }
    };

    /**
     * An open award pool makes the panel 515dp tall, with the long background and the award tip.
     * Otherwise it is 391dp with the normal background and no tip. The layout params are changed
     * in place.
     */
    private void refreshLayoutForAward() {
        if (((EggPresenter) mPresenter).isAwardPoolOpen2()) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            param.height = DensityUtil.dp2px(getContext(), 515f);
            rootLayout.setBackgroundResource(R.drawable.cube_dialog_bg_long);
            awardTipView.setVisibility(View.VISIBLE);
        } else {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            param.height = DensityUtil.dp2px(getContext(), 391f);
            rootLayout.setBackgroundResource(R.drawable.cube_dialog_bg);
            awardTipView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏提示框
     */
    private void hideHintPopup() {
        if (hintPopup != null && minimizeButton != null && minimizeButton.getWindowToken() != null) {
            hintPopup.dismiss();
        }
        // Always cancels any pending auto-hide, even when the popup was not dismissed.
        removeCallbacks(hidePopupTask);
    }

    /**
     * 显示提示框
     */
    private void showHintPopup() {
        if (hintPopup != null) {
            int height = minimizeButton.getMeasuredHeight();
            // The popup shows at a horizontal offset of 0 and a vertical offset of 30dp from the
            // button. Any earlier hide task is removed first, so each show restarts the 2000 ms
            // timer.
            hintPopup.showAt(minimizeButton, 0, DensityUtil.dp2px(getContext(), 30f));
            removeCallbacks(hidePopupTask);
            postDelayed(hidePopupTask, 2 * 1000);
        }
    }

    /**
     * 刷新砸蛋动画及进度状态
     */
    private void refreshEggAnim() {
        Logger.i(TAG, "updateEggAnimStatusInternal");
        // Starts the helper's animation and then reapplies the progress theme for the current egg
        // type.
        animController.playAnim();
        refreshEggState();
    }

    /**
     * 设置进度条背景及具体数字 normal
     */
    private void setNormalProgressTheme() {
        // Failures while setting drawables are logged and swallowed, so the progress update below
        // still runs.
        try {
            progressLayout.setBackgroundResource(R.drawable.cube_progress_bar_bg);//进度条背景
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pro_egg_change));//进度条前景
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "setProgressTheme error %s", e.getMessage());
        }
        if (progressBar != null && timeoutLayout != null) {
            // The timeout layout is hidden before updateProgressBar runs, so that method skips
            // positioning the marker.
            timeoutLayout.setVisibility(View.GONE);
            updateProgressBar(((EggPresenter) mPresenter).getEggShiftMaxNum(), ((EggPresenter)
                    mPresenter).getEggShiftNum());
        }
    }

    /**
     * 特殊
     */
    private void setSpecialProgressTheme() {
        try {
            progressLayout.setBackgroundResource(R.drawable.cube_progress_bar_bg_change);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pro_egg_special));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "setProgressTheme error %s", e.getMessage());
        }
        if (progressBar != null && timeoutLayout != null) {
            // The timeout layout is made visible first, so updateProgressBar also moves the marker
            // to match the progress.
            timeoutLayout.setVisibility(View.VISIBLE);
            updateProgressBar(((EggPresenter) mPresenter).getEggShiftMaxNum(), ((EggPresenter)
                    mPresenter).getEggShiftNum());
        }
    }

    /**
     * 设置默认蛋动画并循环播放
     */
    private void setDefaultEggTheme() {
        Logger.d(TAG, "setDefaultEggTheme isDefaultEggTheme");
        context.getResources();
        eggIcon.setImageDrawable(EggAnimManager.getInstance().getThemeDrawable());
        // In the SVGA player, a loop count of 0 repeats the theme animation without end.
        eggIcon.setLoops(0);
        eggIcon.startAnimation();
    }

    @Override
    protected void bindListeners() {
        // Most controls share this class's onClick. The help image, the root layout and the award
        // rank button get their own listeners below.
        eggIcon.setOnClickListener(this);
        autoButton.setOnClickListener(this);//开始砸
        stopButton.setOnClickListener(this);//停止
        breakButton.setOnClickListener(this);
        findViewById(R.id.egg_empty_layout).setOnClickListener(this);
        rankButton.setOnClickListener(this);
        addHammerText.setOnClickListener(this);//增加锤子数
        settingButton.setOnClickListener(this);
        minimizeButton.setOnClickListener(this);

        helpImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                postOpenRoomEvent();
            }
        });
        // Returning true consumes every touch on the panel body, so those touches are not passed
        // on to the views behind it.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        findViewById(R.id.ibBreakCubeHundred).setOnClickListener(this);
        findViewById(R.id.ibBreakCubeTen).setOnClickListener(this);

        findViewById(R.id.btnShowAwardRank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAwardRank();
            }

            private void showAwardRank() {
                // The dialog is looked up by tag so an existing one is reused, and isAdded keeps
                // the same fragment from being shown twice.
                final SupportActivity activity = getActivity();
                if (activity != null) {
                    DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CubeAwardRankDialog");
                    if (fragment == null) {
                        fragment = new CubeAwardRankDialog();
                    }
                    if (!fragment.isAdded()) {
                        fragment.show(activity.getSupportFragmentManager(), "CubeAwardRankDialog");
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        // Layout that findViews reads its view ids from.
        return R.layout.egg_dialog;
    }

    /**
     * 点击帮助时发送房间事件
     */
    private void postOpenRoomEvent() {
        // The help image sends only this event on EventBus; nothing else happens in the panel.
        EventBus.post(new RoomEnterTypes.GreetMarker());
    }

    /**
     * 重置普通状态
     */
    private void resetButtonState() {
        ((EggPresenter) mPresenter).setEggState(false);
        ((EggPresenter) mPresenter).switchEgg(false);

        // Called only from the empty-area tap. After the presenter is reset, the stop button is
        // hidden, the hit and auto buttons come back, egg taps are re-enabled, the gift image is
        // cleared and the egg shows its static animation.
        stopButton.setVisibility(View.GONE);
        breakButton.setVisibility(View.VISIBLE);
        autoButton.setVisibility(View.VISIBLE);

        eggIcon.setClickable(true);
        eggGiftImage.clearAnimation();
        eggGiftImage.setVisibility(View.GONE);
        animController.showStaticAnim();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. The egg icon and ibBreakCube share the single-hit branch.
        int i = v.getId();
        if (i == R.id.iv_egg_rank) { //点击排行榜
            showRankDialog();
        } else if (i == R.id.iv_egg_setting) { //点击设置
            showSettingDialog();
        } else if (i == R.id.iv_add_hummer) { //更换锤子数
            showQuickSelectDialog();
        } else if (i == R.id.egg_icon || i == R.id.ibBreakCube) { //手动砸一次
            Logger.i("", "Egg hit >> onclick > manual hit: isAutoHit=%b, isEggHitting=%b",
                    ((EggPresenter) mPresenter).isEggRunning(), ((EggPresenter) mPresenter).isEggPaused());
            // A manual hit goes ahead only when the presenter is neither running nor paused, so
            // taps during a hit sequence are ignored.
            if (!((EggPresenter) mPresenter).isEggRunning() && !((EggPresenter) mPresenter).isEggPaused()) {
                startHitEgg2();
            }
        } else if (i == R.id.auto_image) { // 开始自动砸
            Logger.d("", "Egg hit >> onClick > auto hit");
            // Auto hit sets the presenter's egg state to true before the first hit. The
            // updateHitButtons call inside startHitEgg2 then reads isEggRunning to choose which
            // button to show.
            if (!((EggPresenter) mPresenter).isEggPaused()) {
                ((EggPresenter) mPresenter).setEggState(true);
                startHitEgg2();
            }

        } else if (i == R.id.ibBreakCubeTen) { // 开始十锤
            // Ten and hundred hits are refused while the presenter reports running.
            if (!((EggPresenter) mPresenter).isEggRunning()) {
                startHitEggTen();
            }
        } else if (i == R.id.ibBreakCubeHundred) { // 开始百锤
            if (!((EggPresenter) mPresenter).isEggRunning()) {
                startHitEggHundred2();
            }
        } else if (i == R.id.stop_image) { // 点击 停止 按钮
            stopAutoHit();
        } else if (i == R.id.egg_empty_layout) { //点击空白区域隐藏
            ((EggPresenter) mPresenter).postShowEggPanel();
            // An empty-area tap notifies the presenter, resets the button and auto state, and
            // hides the panel.
            resetButtonState();
            setVisibility(View.GONE);
        } else if(i == R.id.iv_egg_minimize) { //点击最小化
            // Minimizing during a run only shows a toast with the copywriting name; the panel is
            // hidden either way.
            if (((EggPresenter) mPresenter).isEggRunning()) {
                ToastUtils.showToast(getContext().getString(R.string.egg_hit_egg_mini_prompt, ServiceManager.getService(EggService.class).getEggCopywritingMgr().getCopywriting().getName()));
            }
            hideEggDialog();
        }
    }

    /**
     * Unlike the empty-area tap, this hides the panel and switches the egg off without resetting
     * the buttons or the egg state.
     */
    private void hideEggDialog(){
        setVisibility(View.GONE);
        ((EggPresenter) mPresenter).switchEgg(false);
    }
    /**
     * 保存锤子数
     *
     * @param hamerNum
     */
    private void saveHammerNum(int hamerNum) {
        // Stored both in the field and in SharedData, so the next setupView restores the same
        // count.
        hammerNum = hamerNum;
        Logger.i("",  "updateHammerNum hamerNum: %d", hammerNum);
        SharedData.getInstance().putInt("egg_quick_select_value", hamerNum);
    }

    /**
     * 停止自动砸
     */
    private void stopAutoHit() {
        Logger.v("");
        Logger.d("", "Egg hit >> onClick > stop hit");
        // Does nothing unless the presenter is running. Otherwise it clears the state, re-enables
        // egg taps and swaps the stop button back to auto.
        if (((EggPresenter) mPresenter).isEggRunning()) {
            ((EggPresenter) mPresenter).setEggState(false);
            eggIcon.setClickable(true);
            stopButton.setVisibility(View.GONE);
            autoButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹出排行榜
     */
    private void showRankDialog() {
        if (rankPanel == null) {
            // Created once and reused on later rank clicks.
            rankPanel = new EggRankDialog(getContext());
        }
        if (rankPanel != null) {
            rankPanel.showRankDialog();
        }
    }

    /**
     * 弹出egg设置
     */
    private void showSettingDialog() {
        // Opening settings hides the setting hint in this view.
        settingHint.setVisibility(View.GONE);
        EggSetDialog dialog = new EggSetDialog();
        dialog.show(getActivity().getSupportFragmentManager(), "EggSetDialog");
    }

    /**
     * 弹出 快速选择 即一键购买锤子
     */
    private void showQuickSelectDialog() {
        if (quickSelectDialog == null) {
            quickSelectDialog = new EggHammerDialog(getContext(), animController);
        }
        if (!quickSelectDialog.isShowing()) {
            // The listener is assigned again before each show, so purchases always go through this
            // view's buyHammer.
            quickSelectDialog.setBuyListener(new EggHammerDialog.BuyListener() {
                @Override
                public void onBuy(int count) {
                    buyHammer(count);
                }
            });
            quickSelectDialog.show();
        }
    }

    private void releaseResources() {
    }

    /**
     * 金币足够时购买锤子，否则弹出充值对话框
     *
     * @param count
     */
    private void buyHammer(int count) {
        UserComponent userService = ServiceManager.getService(UserComponent.class);
        // Each hammer costs 200 gold in this check. For count 10 the user needs 2000 gold: with
        // 1999 the recharge dialog opens, and with 2000 the presenter buys.
        if (userService.getUserSession().getUserInfo().getGold() < count * 200) {
            showRechargeDialog();
        } else {
            ((EggPresenter) mPresenter).buyHammer(count);
            Logger.d(TAG, "[EggControl] > send(0x000355) > num=" + count);
        }
    }

    /**
     * 自动砸时显示停止按钮，否则显示自动按钮
     */
    @Override
    public void updateHitButtons() {
        // The choice depends only on isEggRunning: stop is shown while running, auto otherwise.
        if (((EggPresenter) mPresenter).isEggRunning()) {
            stopButton.setVisibility(View.VISIBLE);
            autoButton.setVisibility(View.GONE);
        } else {
            stopButton.setVisibility(View.GONE);
            autoButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 砸一次
     */
    private void startHitEgg2() {
        Logger.d("", "Egg hit >> startHitEgg()");
        // Needs at least one hammer. If there are too few, checkHammerEnough has already shown the
        // dialog and ended the auto run.
        if (!checkHammerEnough(1)) {
            return;
        }
        updateHitButtons();

        Logger.v("");
        // The network is checked before asking the presenter to hit. When offline, only a toast is
        // shown.
        boolean isHasNetwork = NetworkUtil.isNetworkAvailable(getContext());
        Logger.i("", "Egg hit >> isHasNetwork = %b.", isHasNetwork);
        if(isHasNetwork){
            ((EggPresenter) mPresenter).hitEggOnce();
        } else {
            ToastUtils.showToast("");
        }
    }

    /**
     * 砸十次
     */
    private void startHitEggTen() {
        Logger.d("", "");
        if (!checkHammerEnough(10)) {
            return;
        }
        updateHitButtons();

        boolean isHasNetwork = NetworkUtil.isNetworkAvailable(getContext());
        Logger.i("", "Egg hit >> isHasNetwork = %b.", isHasNetwork);
        if(isHasNetwork){
            ((EggPresenter) mPresenter).useHammer(10);
            ((EggPresenter) mPresenter).hitEggTen();
            animController.showResultView();
        } else {
            ToastUtils.showToast("");
        }
    }

    /**
     * 砸一百次
     */
    private void startHitEggHundred2() {
        Logger.d("", "Egg hit >> startHitEggHundred()");
        if (!checkHammerEnough(100)) {
            return;
        }
        updateHitButtons();

        boolean isHasNetwork = NetworkUtil.isNetworkAvailable(getContext());
        Logger.i("", "Egg hit >> isHasNetwork = %b.", isHasNetwork);
        if(isHasNetwork){
            ((EggPresenter) mPresenter).useHammer(100);
            // Unlike the ten-hit path, the hundred-hit request goes directly to EggService's
            // manager instead of the presenter.
            ServiceManager.getService(EggService.class).getEggMgr().hitEggHundred();
            animController.showResultView();
        } else {
            ToastUtils.showToast("");
        }
    }

    /**
     * 锤子 是否足够 ?
     *
     * @param requestCount
     */
    private boolean checkHammerEnough(int requestCount) {
        // Compares against the presenter's hammer count. For example, with 7 hammers and a request
        // of 10, it shows the no-hammer dialog, stops any auto run, restores the buttons and
        // returns false.
        if (((EggPresenter) mPresenter).getHammerNum() < requestCount) {
            showNoHammerDialog();
            if (((EggPresenter) mPresenter).isEggRunning()) {
                ((EggPresenter) mPresenter).setEggState(false);
                eggIcon.setClickable(true);
                stopButton.setVisibility(View.GONE);
                autoButton.setVisibility(View.VISIBLE);
            }
            Logger.d("", "checkIsHammerEnough: hammer num is %d, count=%d", ((EggPresenter) mPresenter).getHammerNum(), requestCount);
            return false;
        }
        return true;
    }

    /**
     * 更新进度条
     * @param maxProgress
     * @param progress
     */
    private void updateProgressBar(int maxProgress, int progress) {
        Logger.i(TAG, "[EggControl] > initProgressBar(" + progress + ")" + "maxProgress:" + maxProgress + "progress :" + progress);

        if (progressBar != null) {
            // The bar's max is set before its progress, so the progress is measured against the
            // new range.
            progressBar.setMax(maxProgress);
            progressBar.setProgress(progress);
        }

        if (timeoutLayout.getVisibility() == View.VISIBLE) {
            // The marker rises by the progress fraction of 150dp, less 10dp. With max 100 and
            // progress 40, that is 0.4 × 150dp = 60dp, minus 10dp, giving a 50dp bottom margin in
            // pixels.
            float temp = Float.valueOf(progress) / Float.valueOf(maxProgress);
            float percent = DensityUtil.dp2px(getContext(), 150f) * temp;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeoutLayout.getLayoutParams();
            layoutParams.bottomMargin = (int) (percent - DensityUtil.dp2px(getContext(), 10f));
            // The margin is changed in place, so the root is asked to lay out again to apply it.
            rootLayout.requestLayout();
        }
    }

    /**
     * 金币不足，弹出充值对话框
     */
    @Override
    public void showRechargeDialog() {
        // The positive button hides the panel and starts the pay manager with the current
        // activity. The negative button only lets AlertDialog dismiss itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("").setMessage(getResources().getString(R.string.room_gift_send_recharge))
                .setPositiveButton(Kerry.getString(R.string.gift_recharge), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setVisibility(View.GONE);
                        ServiceManager.getService(PayManagerProvider.class).getPayManager().init(getActivity());
                    }
                })
                .setNegativeButton(Kerry.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * 锤 업데이트
     * @param hammerNum
     */
    @Override
    public void updateHammerText(int hammerNum) {
        // Writes the bare number, replacing the formatted text set in setupView.
        hammerNumText.setText("" + hammerNum);
    }

    @Override
    public void onDestroyView2() {
        super.onDestroyView2();
        // Dismisses the hint popup and cancels its pending hide, then unregisters the rank dialog
        // if one was created.
        if (hintPopup != null) {
            hintPopup.dismiss();
            removeCallbacks(hidePopupTask);
        }
        if (rankPanel != null) {
            rankPanel.unregister();
        }
        Logger.d("", "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("", "onDestroyView()");
        // Resets the animation helper only if setupView created it.
        if (animController != null) {
            animController.reset();
        }
        releaseResources();
    }

    /**
     * 디스플레이 업데이트
     */
    @Override
    public void onEggSessionUpdated() {
        // While paused, the refresh is only flagged, and onPanelShown applies it later.
        if (!((EggPresenter) mPresenter).isEggPaused()) {
            refreshEggAnim();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * 面板可见时继续砸蛋动画，并处理延迟的状态刷新
     */
    @Override
    public void onPanelShown() {
        // Returns early when the panel is not visible. pendingRefresh then stays set until a later
        // call arrives with the panel visible.
        if (!((EggPresenter) mPresenter).isPanelVisible()) {
            Logger.d("eggHelper", "getPanelVisible false  return ...");
            return;
        }
        Logger.d("eggHelper", "");
        if (((EggPresenter) mPresenter).isPanelVisible()) {
            animController.showHitAnimIfReady();
        }
        if (pendingRefresh) {
            refreshEggState();
            pendingRefresh = false;
        }
    }

    /**
     * 更新进度及倒计时文字
     *
     * @param max
     * @param progress
     */
    @Override
    public void updateCountDown(long max, int progress) {
        // max is narrowed to int for the progress bar, and the text shows the presenter's theme
        // name rather than a number.
        updateProgressBar((int)max, progress);
        this.countDownText.setText(((EggPresenter) mPresenter).getEggThemeName());
    }

    /**
     * 상태 업데이트
     */
    private void refreshEggState() {
        int eggType = ((EggPresenter) mPresenter).getEggCount();
        // Egg count 0 uses the normal theme and 1 the special theme; any other value leaves the
        // current theme as it is.
        if (eggType == 0) {
            setNormalProgressTheme();
        } else if (eggType == 1) {
            setSpecialProgressTheme();
        }
    }

    /**
     * 锤 不够
     */
    @Override
    public void showNoHammerDialog() {
        if (noHammerDialog == null) {
            // Confirming closes this dialog and opens the quick-select purchase dialog; cancelling
            // only closes it.
            noHammerDialog = new ConfirmDialog(getContext(), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    noHammerDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    noHammerDialog.dismiss();
                    showQuickSelectDialog();
                }
            });
            noHammerDialog.setTitle("");
            // The content names the tool from the copywriting manager. It is read only when the
            // dialog is first built.
            noHammerDialog.setContent(getContext().getString(R.string.egg_no_hammer_tip, ServiceManager.getService(EggService.class).getEggCopywritingMgr().getCopywriting().getTool()));
            noHammerDialog.setNegativeText(getContext().getString(R.string.dialog_cancel));
            noHammerDialog.setPositiveText(getContext().getString(R.string.word_buy));
            // A touch outside the dialog does not cancel it; one of its two buttons must be
            // chosen.
            noHammerDialog.setCanceledOnTouchOutside(false);
        }
        noHammerDialog.show();
    }

    @Override
    public void stopEggAnim() {
        // Switches the helper to the static egg animation.
        animController.showStaticAnim();
    }

    @Override
    public void updateContinuousResult() {
        if (continuousResultPanel != null) {
            EggPrizeGroup group = ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().getGroup();

            // When the award group has no group, null is passed on instead of a prize list.
            continuousResultPanel.setContinuousCubeResult(group == null ? null : group.getPrizes());
        }
    }

    @Override
    public void refreshEggLayout() {
        // Recomputes the panel height, background and award tip for the current award pool state.
        refreshLayoutForAward();
    }

    @Override
    public void showAwardMarquee(ActivityProtos2.NickRecord[] nickRecords) {
        // A null or empty array hides the whole marquee container.
        if (ArrayUtils.isEmpty(nickRecords)) {
            marqueeContainer.setVisibility(View.GONE);
        } else {
            marqueeContainer.setVisibility(View.VISIBLE);
            // Old items are removed so each call rebuilds the marquee from the given records only.
            marqueeLayout.removeAllViews();
            int count = 0;
            for (int i = 0; i < nickRecords.length; i++) {
                LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.cube_v_marquee_item, marqueeLayout, false);
                TextView playerName = (TextView) item.findViewById(R.id.itemPlayerName);
                ImageView playerGiftIcon = (ImageView) item.findViewById(R.id.ivGiftIcon);
                TextView playerGiftName = (TextView) item.findViewById(R.id.tvGiftName);
                // The nickname goes through TextLengthUtil.ellipsize with a limit of 5 before it
                // is shown.
                playerName.setText(TextLengthUtil.ellipsize(nickRecords[i].nickName, 5) + "");
                // Each item has only one icon and one name view, so a later gift in the same
                // record replaces the earlier one. count still adds one for every gift entry.
                for (ActivityProtos2.GiftCount giftCount : nickRecords[i].items) {
                    GiftsBean giftsBean = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt(giftCount.giftId);
                    if (giftsBean != null) {
                        // Loads with the application context and no disk cache, so the request is
                        // not tied to this view's activity.
                        Glide.with(BaseApp.gContext).load(giftsBean.getSmallAnimUrl())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(playerGiftIcon);
                        playerGiftName.setText(giftsBean.getName() + "" + giftCount.giftNum);
                    }
                    count++;
                }
                marqueeLayout.addView(item);
                // Only the first item gets a 245dp left margin, which sets where the scrolling
                // strip starts.
                if (i == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
                    params.leftMargin = DensityUtil.dp2px(getContext(), 245f);
                }
            }
            final TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.cube_award_marquee_anim);
            // The duration is 2000 ms per gift entry plus 2000 ms. For example, 3 records with 2
            // gifts each give a count of 6, so 6 × 2000 + 2000 = 14000 ms, restarting forever.
            animation.setDuration(count * 2000 + 2000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            marqueeLayout.setAnimation(animation);
        }
    }
}
