/*
 * ButterKnife binding for the guide dialog. The constructor looks up each of the nine annotated
 * view fields by id under a root view, casts it and assigns it. unbind nulls every field so the
 * dialog no longer holds references to those views.
 */
package com.dream.toffee.hall.hall.yule.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.button.GradientButton;

public class HallGuideDialogFragment_ViewBinding implements Unbinder {
    private HallGuideDialogFragment target;

    @UiThread
    public HallGuideDialogFragment_ViewBinding(HallGuideDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source or the view is not of
        // the given type. The quoted field name appears in that failure message.
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.hall_guide_cancel_tv, "field 'mCancelTv'", GradientButton.class);
        target.mLookTv = Utils.findRequiredViewAsType(source, R.id.hall_guide_go_tv, "field 'mLookTv'", GradientButton.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.hall_guide_user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mUserGuideTv = Utils.findRequiredViewAsType(source, R.id.hall_guide_tv, "field 'mUserGuideTv'", TextView.class);
        target.mSexyIv = Utils.findRequiredViewAsType(source, R.id.hall_guide_user_sexy_iv, "field 'mSexyIv'", ImageView.class);
        target.mIvSinger = Utils.findRequiredViewAsType(source, R.id.hall_guide_user_song_iv, "field 'mIvSinger'", ImageView.class);
        target.mHightQualityIv = Utils.findRequiredViewAsType(source, R.id.hall_guide_user_good_iv, "field 'mHightQualityIv'", ImageView.class);
        target.mRoomIv = Utils.findRequiredViewAsType(source, R.id.hall_guide_room_iv, "field 'mRoomIv'", ImageView.class);
        target.mIconLinearLayout = Utils.findRequiredViewAsType(source, R.id.hall_guide_icon_ll, "field 'mIconLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once: the target reference is cleared before the fields, so a second
        // call finds null and throws.
        HallGuideDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the fragment's references to the destroyed view hierarchy.
        target.mCancelTv = null;
        target.mLookTv = null;
        target.mUserNameTv = null;
        target.mUserGuideTv = null;
        target.mSexyIv = null;
        target.mIvSinger = null;
        target.mHightQualityIv = null;
        target.mRoomIv = null;
        target.mIconLinearLayout = null;
    }
}
