/*
 * Glide helpers for avatars, bundled drawables and rectangular images. Most avatar methods swap an
 * empty URL for defaultAvatar, pass it through ImageUrls.getCompressedImageUrl with a size code,
 * and load it circle-cropped with a dark round placeholder. The cache flag switches the disk
 * strategy between RESULT and NONE. loadAvatarFallback and loadCdnImage compress only the
 * fallback, not the caller's URL, and loadRectangle loads the URL as given with center crop and
 * rounded corners.
 */
package com.dream.toffee.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dream.toffee.R;
import com.dalsarel.DensityUtil;
import com.dalsarel.image.RoundedCornersTransform;
import com.dalsarel.util.CircleBorderTransform;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.ImageUrls;

public class ImageLoader2 {

  /**
   * Fallback key used whenever a URL argument is empty; it is public and mutable, so a change here
   * affects every method in this class.
   */
  public static String defaultAvatar = "11111111";

  /**
   * 圆形头像
   */
  public static void loadAvatar(Context context, String avatarUrl, ImageView view, boolean cache) {
    if (TextUtils.isEmpty(avatarUrl)) {
      avatarUrl = defaultAvatar;
    }
    // RESULT stores the transformed image on disk; NONE skips the disk cache entirely.
    DiskCacheStrategy diskCacheStrategy = cache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE;
    // Size code 0 here, against 2 in loadAvatarThumb and loadLightAvatar; what each code means is
    // settled inside ImageUrls.
    Glide.with(context)
        .load(ImageUrls.getCompressedImageUrl(avatarUrl, 0))
        .dontAnimate()
        .placeholder(R.drawable.skin_ic_default_round_dark_head)
        .error(R.drawable.skin_ic_default_round_dark_head)
        .priority(Priority.IMMEDIATE)
        .transform(new CircleBorderTransform())
        .diskCacheStrategy(diskCacheStrategy)
        .into(view);
  }

  /**
   * 圆形头像 小图
   */
  public static void loadAvatarThumb(Context context, String avatarUrl, ImageView view,
                                     boolean cache) {
    if (TextUtils.isEmpty(avatarUrl)) {
      avatarUrl = defaultAvatar;
    }
    DiskCacheStrategy diskCacheStrategy = cache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE;
    // Matches the Context loadAvatar in every step except size code 2.
    Glide.with(context)
        .load(ImageUrls.getCompressedImageUrl(avatarUrl, 2))
        .dontAnimate()
        .placeholder(R.drawable.skin_ic_default_round_dark_head)
        .error(R.drawable.skin_ic_default_round_dark_head)
        .priority(Priority.IMMEDIATE)
        .transform(new CircleBorderTransform())
        .diskCacheStrategy(diskCacheStrategy)
        .into(view);
  }

  /**
   * 圆形头像
   */
  public static void loadAvatar(Activity activity, String avatarUrl, ImageView view, boolean cache) {
    if (TextUtils.isEmpty(avatarUrl)) {
      avatarUrl = defaultAvatar;
    }
    // Same steps as the Context overload; binding Glide to the activity ties the request to that
    // activity's lifecycle.
    avatarUrl = ImageUrls.getCompressedImageUrl(avatarUrl, 0);
    DiskCacheStrategy diskCacheStrategy = cache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE;
    Glide.with(activity)
        .load(avatarUrl)
        .dontAnimate()
        .placeholder(R.drawable.skin_ic_default_round_dark_head)
        .error(R.drawable.skin_ic_default_round_dark_head)
        .priority(Priority.IMMEDIATE)
        .transform(new CircleBorderTransform())
        .diskCacheStrategy(diskCacheStrategy)
        .into(view);
  }


  /**
   * 圆形亮色系头像
   */
  public static void loadLightAvatar(Context context, String avatarUrl, ImageView view, boolean cache) {
    if (TextUtils.isEmpty(avatarUrl)) {
      avatarUrl = defaultAvatar;
    }
    DiskCacheStrategy diskCacheStrategy = cache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE;
    // Light placeholder, no circle transform and default priority, unlike the dark avatar loaders.
    Glide.with(context)
        .load(ImageUrls.getCompressedImageUrl(avatarUrl, 2))
        .dontAnimate()
        .placeholder(R.drawable.skin_ic_default_round_light_head)
        .error(R.drawable.skin_ic_default_round_light_head)
        .diskCacheStrategy(diskCacheStrategy)
        .into(view);
  }

  /**
   * 加载本地图片资源
   */
  public static void loadResource(Context context, int resId, ImageView view) {
    // Loads a bundled drawable with disk caching off and no transform.
    Glide.with(context).load(resId).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
  }

  /**
   * 加载本地图片资源 带圆形边框
   */
  public static void loadResourceRounded(Context context, int resId, ImageView view) {
    Glide.with(context)
        .load(resId)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .transform(new CircleBorderTransform())
        .into(view);
  }


  /**
   * 加载头像
   */
  public static void loadAvatarFallback(Context context, String avatarUrl, ImageView view, boolean cache) {
    // Only the fallback goes through compression; a non-empty URL is loaded unchanged.
    if (TextUtils.isEmpty(avatarUrl)) {
      avatarUrl = ImageUrls.getCompressedImageUrl(defaultAvatar, 0);
    }
    DiskCacheStrategy diskCacheStrategy = cache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE;

    Glide.with(context).
        load(avatarUrl).
        dontAnimate().
        placeholder(R.drawable.skin_ic_default_round_dark_head).
        error(R.drawable.skin_ic_default_round_dark_head).
        priority(Priority.IMMEDIATE).
        transform(new CircleBorderTransform()).
        diskCacheStrategy(diskCacheStrategy).
        into(view);
  }

  /**
   * 加载cdn路径图片
   *
   * @param avatarUrl 图片路径
   * @param cache     是否缓存
   */
  public static void loadCdnImage(Context context, String avatarUrl, ImageView view, boolean cache) {
    // The URL is joined before the empty check. Example: path a/b.png gives imgBaseUrl/a/b.png; an
    // empty path is then replaced by the compressed default avatar.
    String loadUrl = AppConfig.imgBaseUrl + "/" + avatarUrl;
    if (TextUtils.isEmpty(avatarUrl)) {
      loadUrl = ImageUrls.getCompressedImageUrl(defaultAvatar, 0);
    }
    DiskCacheStrategy diskCacheStrategy = cache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE;
    // Applies the circle border transform like the avatar loaders, with loading_diagram as both
    // placeholder and error image.
    Glide.with(context).
        load(loadUrl).
        dontAnimate().
        placeholder(R.drawable.loading_diagram).
        error(R.drawable.loading_diagram).
        priority(Priority.IMMEDIATE).
        transform(new CircleBorderTransform()).
        diskCacheStrategy(diskCacheStrategy).
        into(view);
  }

  /**
   * round is in dp and is converted to pixels for the corner radius; CenterCrop is passed again
   * alongside the corners so the rounding applies to the cropped bitmap.
   */
  public static void loadRectangle(Context context, String url, ImageView view, boolean cache, int round) {
    // Unlike the avatar loaders, the fallback key is loaded raw, without compression.
    if (TextUtils.isEmpty(url)) {
      url = defaultAvatar;
    }
    DiskCacheStrategy diskCacheStrategy = cache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE;
    // asBitmap makes the result a static bitmap, so animated sources show a single frame.
    Glide.with(context).
        load(url).
        asBitmap().
        centerCrop().
        placeholder(R.drawable.skin_ic_rectangle_dark_placeholder).
        error(R.drawable.skin_ic_rectangle_dark_placeholder).
        diskCacheStrategy(diskCacheStrategy).
        transform(new CenterCrop(context), new RoundedCornersTransform(context, DensityUtil.dp2px(round))).
        into(view);
  }


}
