/*
 * A tappable icon-and-label tile for one social platform. On click it asks its ShareActionProvider
 * for a SocialRequest, sets itself as the listener and passes the platform and subtype, then
 * starts the share. If the response has a thumbnail URL, Glide loads that image first and shrinks
 * it when either side is over 150 px. Subclasses supply the platform, icon, label, share type and,
 * optionally, subtype. Clicks do nothing until a provider is set, and share outcomes come back
 * through the SocialListener callbacks as toasts.
 */
package com.dream.toffee.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.qualara.social.api.share.SocialApiConfig;
import com.qualara.social.api.share.SocialResponse;
import com.qualara.social.api.share.callback.SocialError;
import com.qualara.social.api.share.callback.SocialListener;
import com.qualara.social.core.SocialRequest;
import com.dream.toffee.R;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.ToastUtils;

public abstract class ShareButton extends LinearLayout implements View.OnClickListener, SocialListener {
    @BindView(R.id.ic_share_platform)
    ImageView mIcSharePlatform;
    @BindView(R.id.tv_share_platform)
    TextView mTvSharePlatform;
    /**
     * Stays null until setShareActionProvider is called, and onClick does nothing while it is
     * null.
     */
    private ShareActionProvider shareProvider;

    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come first because ButterKnife.bind in initViews looks up the icon and
        // label among the inflated children. The abstract getters run here, before any subclass
        // constructor finishes, so overrides must not rely on subclass fields.
        initLayout(context);
        initViews(context);
    }

    private void initViews(Context context) {
        ButterKnife.bind(this);
        mIcSharePlatform.setImageResource(getSharePlatformIcon());
        mTvSharePlatform.setText(getPlatformName(context));
        setOnClickListener(this);
    }

    private void initLayout(Context context) {
        inflate(context, R.layout.common_button_share_platform, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setTvShareVis(boolean isShow) {
        mTvSharePlatform.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (shareProvider != null) {
            // This can be null. Then nothing is shared, but onShareTypeChanged below still fires.
            SocialRequest sharer = shareProvider.getSharer(getSharePlatform());
            if (sharer != null) {
                sharer.setListener(this).setPlatform(getSharePlatform()).setSubType(getSharePlatformSubType());
                // When the response's contentType is 1, its image is copied onto the request
                // before sharing.
                if (sharer.getResponse().contentType == 1) {
                    sharer.setImage(sharer.getResponse().image);
                }
                SocialResponse response = sharer.getResponse();
                // With a thumbnail URL, sharing and onShareFinished wait for the image load.
                if (response.thumb != null && !TextUtils.isEmpty(response.thumb.getUrl())) {
                    // Load the thumbnail first and start sharing once it is ready
                    Glide.with(getContext())
                            .load(response.thumb.getUrl())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                    onBitmapReady(resource, transition);
                                }

                                // Without its thumbnail the share still goes out.
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    startShare(sharer);
                                    shareProvider.onShareFinished();
                                }

                                public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                    // Scaling keeps the aspect ratio: a 400x300 bitmap gets sample
                                    // size 3 and becomes 133x100 by integer division.
                                    if (bitmap.getWidth() > 150 || bitmap.getHeight() > 150) {
                                        int sampleSize = calcSampleSize(bitmap.getWidth(), bitmap.getHeight());
                                        Bitmap compressedBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / sampleSize,
                                                bitmap.getHeight() / sampleSize, true);
                                        sharer.setThumb(compressedBitmap);
                                    } else {
                                        sharer.setThumb(bitmap);
                                    }
                                    startShare(sharer);
                                    shareProvider.onShareFinished();
                                }
                            });
                } else {
                    startShare(sharer);
                    shareProvider.onShareFinished();
                }
            }
            // This runs on every click that has a provider. In the thumbnail path, the share and
            // onShareFinished happen only when Glide delivers, which can be after this call.
            shareProvider.onShareTypeChanged(getShareType());
        }
    }

    /**
     * Returns the smallest i with max/i at most 150 under integer division; for example, 151 gives
     * 2 and 301 gives 2, since 301/2 = 150. It is only called when max exceeds 150.
     */
    private int calcSampleSize(int width, int height) {
        int max = width > height ? width : height;
        for (int i = 1; ; i++) {
            if (max / i <= 150) {
                return i;
            }
        }
    }

    /**
     * Subclasses can override this hook to change how a prepared request is sent.
     */
    protected void startShare(SocialRequest sharer) {
        sharer.share();
    }

    /**
     * Subclasses override this to pick a variant within the same platform, as the two QQ buttons
     * and the two WeChat buttons do.
     */
    protected int getSharePlatformSubType() {
        return 0;
    }

    @Override
    public void onStart(SocialApiConfig config) {

    }

    @Override
    public void onError(SocialApiConfig config, SocialError error) {
        // Error code -2 shows the not-installed message; any other code shows the generic failure
        // toast and logs the error message.
        if (error.getCode() == -2) {
            ToastUtils.showById(R.string.common_app_not_install);
        } else {
            ToastUtils.showById(R.string.common_share_failed);
            Logger.d(error.getMessage());
        }
    }

    @Override
    public void onCancel(SocialApiConfig config) {
        ToastUtils.showById(R.string.common_share_cancel);
    }

    public void setShareActionProvider(ShareActionProvider provider) {
        this.shareProvider = provider;
    }

    protected abstract SocialApiConfig getSharePlatform();

    protected abstract int getSharePlatformIcon();

    protected abstract String getPlatformName(Context context);

    protected abstract int getShareType();

    /**
     * getSharer is called on each click for the button's platform. onShareFinished follows every
     * started share, including when the thumbnail fails to load. onShareTypeChanged receives the
     * button's getShareType value.
     */
    public interface ShareActionProvider {
        SocialRequest getSharer(SocialApiConfig platform);

        void onShareFinished();

        void onShareTypeChanged(int type);
    }
}
