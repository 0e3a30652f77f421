/*
 * Looks up the three child views of a LevelIntroItemView by id and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package com.dream.toffee.user.ui.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class LevelIntroItemView_ViewBinding implements Unbinder {
    private LevelIntroItemView target;

    @UiThread
    public LevelIntroItemView_ViewBinding(LevelIntroItemView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if a view is missing or has the wrong
        // type.
        target.typeCountTip = Utils.findRequiredViewAsType(source, R.id.type_count_tip, "field 'typeCountTip'", ImageView.class);
        target.introTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'introTitle'", TextView.class);
        target.introIntro = Utils.findRequiredViewAsType(source, R.id.intro_intro, "field 'introIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently running again.
        LevelIntroItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.typeCountTip = null;
        target.introTitle = null;
        target.introIntro = null;
    }
}
