/*
 * Connects LevelActivity's fields to views in the inflated layout and wires the wealth, charm and
 * back buttons to its click handlers. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type, and keeps the three clickable views so unbind can later detach
 * their listeners. unbind may run once: it clears every target field and listener, and a second
 * call throws IllegalStateException.
 */
package com.dream.toffee.user.ui.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.personal.SquareImageView;
import com.dream.toffee.widgets.view.CircleImageView;

public class LevelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that is how a repeated unbind is detected.
     */
    private LevelActivity target;
    /**
     * Held only so unbind can remove the listener set in the constructor.
     */
    private View richTypeView;
    private View charmTypeView;

    private View backView;

    @UiThread
    public LevelActivity_ViewBinding(LevelActivity target, View source) {
        this.target = target;


        target.levelTopBg = Utils.findRequiredViewAsType(source, R.id.level_top_bg, "field 'levelTopBg'", SquareImageView.class);//背景

        // The description string is used in the error message if the view is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.rich_type, "field 'richType' and method 'onRichClick'");//财富
        target.richType = Utils.castView(view, R.id.rich_type, "field 'richType'", RadioButton.class);
        this.richTypeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not run onRichClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRichClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.charm_type, "field 'charmType' and method 'onCharmClick'");//魅力
        target.charmType = Utils.castView(view, R.id.charm_type, "field 'charmType'", RadioButton.class);
        this.charmTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCharmClick();
            }
        });

        target.levelTypeContainer = Utils.findRequiredViewAsType(source, R.id.level_type_container, "field 'levelTypeContainer'", LinearLayout.class);
        target.circlePortrait = Utils.findRequiredViewAsType(source, R.id.circle_portrait, "field 'circlePortrait'", CircleImageView.class);
        target.myLevel = Utils.findRequiredViewAsType(source, R.id.my_level, "field 'myLevel'", TextView.class);//个人等级
        target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);//个人姓名

        target.currentCount = Utils.findRequiredViewAsType(source, R.id.user_level_current_count, "field 'currentCount'", TextView.class);//当前值
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);

        target.levelTypeIcon = Utils.findRequiredViewAsType(source, R.id.level_type_icon, "field 'levelTypeIcon'", ImageView.class);//类型
        target.levelTextType = Utils.findRequiredViewAsType(source, R.id.level_text_type, "field 'levelTextType'", TextView.class);//类型
        target.nextLevelCount = Utils.findRequiredViewAsType(source, R.id.next_level_count, "field 'nextLevelCount'", TextView.class);//升级所需值

        // The three intro rows; LevelActivity.findView reads these into typeViews after binding.
        target.typeCountNum = Utils.findRequiredViewAsType(source, R.id.type_count_num, "field 'typeCountNum'", LevelIntroItemView.class);
        target.typeImage = Utils.findRequiredViewAsType(source, R.id.type_image, "field 'typeImage'", LevelIntroItemView.class);
        target.typeEnterImage = Utils.findRequiredViewAsType(source, R.id.type_enter_image, "field 'typeEnterImage'", LevelIntroItemView.class);

        target.effectImage = Utils.findRequiredViewAsType(source, R.id.effect_image, "field 'effectImage'", LevelIntroImage.class);//特效

        // The back button has no field; only its click is routed, passing the view so
        // onViewClicked can check its id.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LevelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind call fails the check above.
        this.target = null;

        target.levelTopBg = null;
        target.richType = null;
        target.charmType = null;
        target.levelTypeContainer = null;
        target.circlePortrait = null;
        target.myLevel = null;
        target.myName = null;
        target.currentCount = null;
        target.progressBar = null;
        target.levelTypeIcon = null;
        target.levelTextType = null;
        target.nextLevelCount = null;
        target.typeCountNum = null;
        target.typeImage = null;
        target.typeEnterImage = null;
        target.effectImage = null;

        // Listeners are removed so these views no longer reach the activity through the handlers.
        this.richTypeView.setOnClickListener(null);
        this.richTypeView = null;

        this.charmTypeView.setOnClickListener(null);
        this.charmTypeView = null;

        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
