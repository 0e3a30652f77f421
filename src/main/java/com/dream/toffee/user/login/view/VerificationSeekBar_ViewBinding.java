/*
 * Binds VerificationSeekBar's background image, result text and seek bar fields to their views by
 * ID, and clears them on unbind.
 */
package com.dream.toffee.user.login.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public final class VerificationSeekBar_ViewBinding implements Unbinder {
    private VerificationSeekBar target;

    @UiThread
    public VerificationSeekBar_ViewBinding(VerificationSeekBar target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has another type, so the layout must
        // contain all three views.
        target.mSeekBgIv = Utils.findRequiredViewAsType(source, R.id.iv_seek_success, "field 'mSeekBgIv'", ImageView.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResultTv'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSeekBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        VerificationSeekBar target = this.target;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeekBgIv = null;
        target.mResultTv = null;
        target.mSeekBar = null;
    }
}
