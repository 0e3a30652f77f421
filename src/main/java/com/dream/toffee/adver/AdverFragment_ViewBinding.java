/*
 * View binding for AdverFragment, created when findView calls ButterKnife.bind. The constructor
 * looks up each required view, casts it into the fragment's field and keeps its own reference.
 * unbind later uses those references to detach the listeners.
 */
package com.dream.toffee.adver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dream.toffee.R;

/**
 * Binds the ad image to jumpUrl and the skip button to jump. unbind() undoes both bindings.
 */
public class AdverFragment_ViewBinding implements Unbinder {
    private AdverFragment target;

    private View viewAdverBtn;
    private View viewAdverImage;

    @UiThread
    public AdverFragment_ViewBinding(final AdverFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and this text naming the field and
        // method goes into the error message.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.adver_image, "field 'mAdverImage' and method 'jumpUrl'");
        target.mAdverImage = butterknife.internal.Utils.castView(view, R.id.adver_image, "field 'mAdverImage'", ImageView.class);
        viewAdverImage = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls jumpUrl once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpUrl();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.adver_btn, "field 'mAdverBtn' and method 'jump'");
        target.mAdverBtn = butterknife.internal.Utils.castView(view, R.id.adver_btn, "field 'mAdverBtn'", Button.class);
        viewAdverBtn = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdverFragment target = this.target;
        // A second unbind throws instead of silently doing nothing; clearing target just below is
        // what makes this check catch later calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mAdverImage = null;
        target.mAdverBtn = null;

        viewAdverImage.setOnClickListener(null);
        viewAdverImage = null;
        viewAdverBtn.setOnClickListener(null);
        viewAdverBtn = null;
    }
}
