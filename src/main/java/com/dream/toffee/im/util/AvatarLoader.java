/*
 * Loads an avatar into an ImageView through ImageLoader2. When isMe is true, the url argument is
 * ignored and the icon from the current user session is loaded instead.
 */
package com.dream.toffee.im.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.dream.toffee.image.ImageLoader2;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class AvatarLoader {
    public AvatarLoader() {
    }

    public static void loadAvatar(boolean isMe, @Nullable String url, ImageView imageView, Context context) {
        if (isMe) {
            ImageLoader2.loadAvatar(context, ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getIcon(), imageView, true);
        } else {
            ImageLoader2.loadAvatar(context, url, imageView, true);
        }

    }
}
