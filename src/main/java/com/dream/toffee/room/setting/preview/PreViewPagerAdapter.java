/*
 * Builds one preview page per ImageEntry for a ViewPager: each page shows a description, the
 * entry's large image in a PhotoView, and a heart image sized to the screen, all loaded with
 * Glide. When the large image fails to load, the page shows the current user session's icon,
 * blurred and darkened, or a default drawable when there is no icon. Entries are copied at
 * construction and never changed afterwards. Each page's root view is both added to the container
 * and returned as its key, which isViewFromObject and destroyItem rely on.
 */
package com.dream.toffee.room.setting.preview;

import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dream.toffee.common.photo.PhotoView;
import com.dream.toffee.modules.room.R;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

import app.proto2.RoomProtos2;

public class PreViewPagerAdapter extends PagerAdapter {
    /**
     * getItem indexes this list directly, so pager positions map one-to-one onto entries.
     */
    private List<RoomProtos2.ImageEntry> items = new ArrayList<>();

    public PreViewPagerAdapter(List<RoomProtos2.ImageEntry> dataList) {
        items.clear();
        items.addAll(dataList);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their root view, so this identity check is all the pager needs to
        // match a key to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, then added to the container by hand at the end of this
        // method.
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.roomsetting_intimate_pre_item,null);
        TextView descText = (TextView) rootView.findViewById(R.id.tv_pre_desc);
        final PhotoView imageView = (PhotoView) rootView.findViewById(R.id.pv_imageview);
        ImageView heartView = (ImageView) rootView.findViewById(R.id.iv_pre_heart);
        // The heart view is sized before any image loads into it.
        setHeartSize(heartView);
        RoomProtos2.ImageEntry item = items.get(position);
        long imageId = item.imageId;
        String heartUrl = ImageUrls.getFriendHeartBgUrl(imageId);
        String url = ImageUrls.getFriendShowUrlById(imageId);
        String desc = item.imageName + " (与 " + item.friendName + " 共有)";
        Logger.logFormat("预览"," url: %s desc:%s heratUrl:%s", url, desc, heartUrl);
        descText.setText(desc);
        // Center-cropped without a fade; the RESULT disk strategy caches the transformed image
        // rather than the source.
        Glide.with(container.getContext()).load(url).centerCrop().dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).listener( new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                // Fall back to the user's blurred icon when the image cannot be loaded
                loadUserIcon(imageView);
                Logger.log("预览"," onException"+e.toString());
                // Returning false in both callbacks lets Glide carry on with its own handling of
                // the outcome.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                Logger.log("预览"," onResourceReady"+resource);
                return false;
            }
        }).into(imageView);
        // The heart view shows a dark placeholder until its image arrives, and unlike the large
        // image it has no fallback.
        Glide.with(heartView.getContext()).load(heartUrl).centerCrop().dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).placeholder(com.dream.toffee.R.drawable.skin_ic_rectangle_dark_placeholder).into(heartView);
        // The page must be in the container before it is returned, because the pager only tracks
        // the returned key.
        container.addView(rootView);
        return rootView;
    }

    private void loadUserIcon(PhotoView imageView) {
        // The icon is read from the current user session, so every page that fails falls back to
        // the same image.
        String iconUri = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getIcon();
        // The multiply filter darkens whatever is drawn next, keeping each color channel at
        // 0x55/0xFF, about a third of its value.
        imageView.setColorFilter(0xFF555555,PorterDuff.Mode.MULTIPLY);
        // An empty or null icon skips the blurred load and shows only the default drawable, still
        // under the dark filter.
        if (!TextUtils.isEmpty(iconUri)) {
            Glide.with(imageView.getContext())
                    .load(ImageUrls.getSizedImageUrl(iconUri, 0))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.room_load_bg_default)
                    .dontAnimate()
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(imageView.getContext(), 5, 3)})
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(R.drawable.room_load_bg_default)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    private void setHeartSize(ImageView imageView) {
        FrameLayout.LayoutParams heartLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        heartLayoutParams.width = DensityUtil.getScreenWidth(imageView.getContext());
        // Full screen width with a height of 0.6 of it; on a 1080 px screen that is 1080 by 648.
        heartLayoutParams.height = (int) (DensityUtil.getScreenWidth(imageView.getContext()) * 0.6f);
        imageView.requestLayout();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    public RoomProtos2.ImageEntry getItem(int position) {
        // Fails for an out-of-range position, so callers check getCount first.
        return items.get(position);
    }
}
