/*
 * Loads the current room's background URL and puts a blurred, darkened version of that image into
 * an ImageView, or a default drawable when there is no URL.
 */
package com.dream.toffee.music.ui.adapter;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.dream.toffee.music.R;
import com.dalsarel.ContextProvider;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.RoomContext;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class RoomBackgroundHelper {

    /**
     * 设置房间背景图片
     * @param imageView 需要加载的ImageView
     */
    public static void setRoomBackground(ImageView imageView) {
        // The URL comes from the room info of the current room session in RoomContext.
        String bitUrl = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getBackgroundUrl();
        // MULTIPLY with 0x55 gray scales each color channel by 85/255, to about one third,
        // darkening both the loaded image and the fallback.
        imageView.setColorFilter(0xff555555, PorterDuff.Mode.MULTIPLY);
        // A null or empty URL skips Glide and shows the default drawable.
        if (!TextUtils.isEmpty(bitUrl)) {
            // RESULT caches the blurred output on disk. The placeholder shows while loading, and
            // the blur uses radius 5 with sampling 3.
            Glide.with(ContextProvider.getContext())
                    .load(ImageUrls.getCompressedImageUrl(bitUrl, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.room_load_bg_default)
                    .dontAnimate()
                    .bitmapTransform(new Transformation[]{new BlurTransformation(BaseApp.getContext(), 5, 3)})
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.room_load_bg_default);
        }
    }

}
