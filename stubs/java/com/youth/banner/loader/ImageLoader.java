// Stand-in for Youth Banner 1.4 (com.youth.banner:banner, not on Maven Central).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context, Object value) {
        return new ImageView(context);
    }
}
