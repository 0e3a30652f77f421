/*
 * Connects RoomRightEntranceView's fields to views found by id in a source view, and wires the
 * activity banner's click; unbind undoes both. Each lookup requires the id to be present and of
 * the given type, and rl_entrance is both stored in mRlEntrance and given a listener that calls
 * onMRlEntranceClicked. unbind can succeed only once, because it clears target, and a second call
 * throws IllegalStateException.
 */
package com.dream.toffee.room.activitys.dyactivityentrance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;
import com.opensource.svgaplayer.SVGAImageView;

public class RoomRightEntranceView_ViewBinding implements Unbinder {
    private RoomRightEntranceView target;

    /**
     * Kept so unbind can still remove the banner's click listener after the target's field has
     * been cleared.
     */
    private View rlEntranceView;

    @UiThread
    public RoomRightEntranceView_ViewBinding(RoomRightEntranceView target, View source) {
        this.target = target;

        target.vote_image = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote_image'", ImageView.class);//投票
        target.lltEggAnim = Utils.findRequiredViewAsType(source, R.id.llt_egg_iv,"field 'lltEggAnim'", LinearLayout.class);//砸蛋动画背景
        target.mImgEntrance = Utils.findRequiredViewAsType(source, R.id.img_entrance, "field 'mImgEntrance'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.rl_entrance, "field 'mRlEntrance' and method 'onMRlEntranceClicked'");
        target.mRlEntrance = Utils.castView(view, R.id.rl_entrance, "field 'mRlEntrance'", FrameLayout.class);
        rlEntranceView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid
        // taps open the web page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMRlEntranceClicked();
            }
        });

        target.mIvEggView = Utils.findRequiredViewAsType(source, R.id.room_minimize_egg_icon, "field 'mIvEggView'", SVGAImageView.class);
        target.mIvGiftView = Utils.findRequiredViewAsType(source, R.id.room_minimize_egg_gift, "field 'mIvGiftView'", ImageView.class);
        target.mEggHitting = Utils.findRequiredViewAsType(source, R.id.room_egg_hitting, "field 'mEggHitting'", TextView.class);
        target.mIvEggOrigin = Utils.findRequiredViewAsType(source, R.id.egg_iv, "field 'mIvEggOrigin'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        RoomRightEntranceView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields are nulled is what makes a repeated unbind throw.
        this.target = null;

        target.vote_image = null;
        target.lltEggAnim = null;

        target.mImgEntrance=null;
        target.mRlEntrance = null;

        target.mIvEggView = null;
        target.mIvGiftView = null;
        target.mEggHitting = null;
        target.mIvEggOrigin = null;

        // Removing the listener drops the anonymous listener, which holds on to the target view.
        rlEntranceView.setOnClickListener(null);
        rlEntranceView = null;
    }
}
