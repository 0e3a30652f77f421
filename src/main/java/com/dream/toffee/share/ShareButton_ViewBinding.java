/*
 * Looks up a ShareButton's icon and label views by id and stores them in its fields. unbind clears
 * those fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.dream.toffee.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.R;

public class ShareButton_ViewBinding implements Unbinder {
    private ShareButton target;

    @UiThread
    public ShareButton_ViewBinding(ShareButton target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
        // the quoted string names the field in that failure.
        target.mIcSharePlatform = Utils.findRequiredViewAsType(source, R.id.ic_share_platform, "field 'mIcSharePlatform'", ImageView.class);
        target.mTvSharePlatform = Utils.findRequiredViewAsType(source, R.id.tv_share_platform, "field 'mTvSharePlatform'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcSharePlatform = null;
        target.mTvSharePlatform = null;
    }
}
