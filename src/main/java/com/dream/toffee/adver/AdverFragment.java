/*
 * Shows a full-screen advertisement before the app continues. The presenter from createPresenter
 * either hands it a media item through showAdver or calls finishAdver at once. A remote image
 * loaded with Glide starts a skip countdown when loading begins, and each tick updates the button
 * label until onTimerFinished ends the ad. Tapping the image routes to the item's URL and, on
 * arrival, finishes the hosting MainActivity. Tapping the button, a failed load or a caught
 * exception instead ends the ad through finishAdver, which cancels the shared countdown field and
 * calls the SkipListener set by the host.
 */
package com.dream.toffee.adver;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dream.toffee.MainActivity;
import com.dream.toffee.R;
import com.dream.toffee.common.router.RouterHelper;
import com.dream.toffee.widgets.view.WeakCountDownTimer;
import com.lansabex.utils.TextUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.AppConfig;

import app.proto2.RoomProtos;

public class AdverFragment extends MVPBaseFragment implements AdverView , WeakCountDownTimer.TickListener{

    /**
     * Filled in by the binding created in findView and set back to null by its unbind.
     */
    @BindView(R.id.adver_image)
    ImageView mAdverImage;

    @BindView(R.id.adver_btn)
    Button mAdverBtn;

    /**
     * The only callback the host gets when the ad ends; if it is never set, finishAdver just stops
     * the countdown.
     */
    private SkipListener skipListener;

    /**
     * 含参需要设置setArguments
     */
    public static AdverFragment newInstance() {
        Bundle bundle = new Bundle();
        AdverFragment fragment = new AdverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // Binds mAdverImage, mAdverBtn and both click handlers; they are null until this runs, so
        // showAdver needs findView to have run first.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.common_fragment_adver;
    }

    /**
     * Protected factory that createPresenter delegates to, so a subclass can supply a different
     * AdverPresenter.
     */
    protected AdverPresenter newPresenter() {
        return new AdverPresenter();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    /**
     * @return true 代表被消耗.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @OnClick(R.id.adver_btn)
    public void jump(){
        // Skip button: ends the ad at once, the same way as when the countdown runs out.
        finishAdver();
    }

    @Override
    public void onDestroyView() {
        Logger.log("hall_log_AdverFragment", "onDestroyView");
        // Both onDestroyView and onDestroy cancel, since the timer may still be running when the
        // view goes away; the second call finds the field null and does nothing.
        cancelCountDown();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.log("hall_log_AdverFragment", "onDestroy");
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * Set by showAdver only when the item has a non-empty url, and read when the image is tapped.
     */
    private String targetUrl;

    @OnClick(R.id.adver_image)
    public void jumpUrl(){
        try {
            // With no target, tapping the image behaves like the skip button.
            if (!TextUtil.isEmpty(targetUrl)) {
                // Whitespace around the URL is trimmed before parsing; of the router callbacks
                // only onArrival does anything beyond the default.
                RouterHelper.route(Uri.parse(targetUrl.trim()), getActivity(), new com.alibaba.android.arouter.facade.callback.NavCallback() {
                    @Override
                    public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {
                        super.onFound(postcard);
                    }

                    @Override
                    public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                        super.onLost(postcard);
                    }

                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                        // Successful navigation finishes the host activity instead of notifying
                        // the SkipListener.
                        finishActivity();
                    }
                });
            }else{
                finishAdver();
            }
        } catch (Exception e) {
            // Any routing exception is reported and the ad is dismissed, so the user does not stay
            // on it.
            EventBus.reportError(e.getMessage(), new Object[0]);
            finishAdver();
        }
    }

    @Override
    public void showAdver(final RoomProtos.MediaItem item) {
        try {
            // No image: the bundled welcome drawable is loaded without the custom target, so no
            // countdown starts and the ad stays until the user taps.
            if (TextUtils.isEmpty(item.image)) {
                Glide.with(getActivity()).load(Integer.valueOf(R.drawable.welcome_layer)).into(mAdverImage);
            } else {
                // The item's relative image path is appended to the configured image base URL.
                Uri uri = Uri.parse(AppConfig.imageBaseUrl + item.image);
                // Memory cache is skipped while the source is cached on disk; the welcome drawable
                // shows until the image arrives and centerCrop fills the view.
                Glide.with(getActivity())
                        .load(uri)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.welcome_layer)
                        .centerCrop()
                        .dontAnimate()
                        .into(new GlideDrawableImageViewTarget(mAdverImage) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // String.valueOf of a number is never empty, so whenever loading
                                // starts the label shows the full duration and a timer one second
                                // longer starts; e.g. duration 3 shows 跳过(3) and runs 4000 ms.
                                if (!TextUtils.isEmpty(String.valueOf(item.duration))) {
                                    mAdverBtn.setText("跳过(" + item.duration + ")");
                                    startCountDown(item.duration+1);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // A failed image ends the ad instead of leaving the placeholder on
                                // screen.
                                finishAdver();
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                            }
                        });
            }
            // When this item has no url, any earlier targetUrl is kept.
            if (!TextUtils.isEmpty(item.url)) {
                targetUrl = item.url;
            }
        } catch (Exception e) {
            EventBus.reportError(e.getMessage(), new Object[0]);
            finishAdver();
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountDown(int duration) {
        // Seconds become milliseconds and ticks arrive every 300 ms; this fragment receives them
        // as the TickListener.
        countDownTimer = new WeakCountDownTimer<>(duration * 1000, 300L,
                this);
        countDownTimer.start();
    }

    private void finishActivity(){
        cancelCountDown();
        // Only a MainActivity host is finished; with any other host only the countdown is
        // cancelled.
        if(getActivity()!=null && getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).finish();
        }

    }
    @Override
    public void finishAdver() {
        // Cancelling first stops a later onTimerFinished from calling this method a second time.
        cancelCountDown();
        if (skipListener != null) {
            skipListener.onSkip();
        }
    }

    /**
     * The running timer, or null when none is active; only startCountDown sets it and only
     * cancelCountDown clears it.
     */
    private WeakCountDownTimer countDownTimer;
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Cleared so that repeated cancels do nothing and a later start creates a fresh timer.
            countDownTimer = null;
        }
    }

    @Override
    public void onTimerTick(int millisUntilFinished, int tag) {
        // Ticks can arrive after the fragment is detached; without a host the button is left
        // alone.
        if (getActivity() == null) return;
        // The label shows tag minus one, never below zero; e.g. tag 4 shows 跳过(3) and tag 0 shows
        // 跳过(0).
        if (tag != 0) {
            tag--;
        }
        mAdverBtn.setText("跳过(" + tag + ")");
    }
    @Override
    public void onTimerFinished(int tag) {
        // When time is up the label drops the number and the ad ends.
        mAdverBtn.setText("跳过");
        finishAdver();
    }

    public void setSkipListener(SkipListener skipListener) {
        this.skipListener = skipListener;
    }

    /**
     * Implemented by the host to carry on once the ad ends, whether it was skipped, timed out or
     * failed.
     */
    public interface SkipListener {
        void onSkip();
    }

}
