/*
 * Links EditInfoActivity's view fields to views found under bindingTarget, and sends clicks from
 * eight rows (the back button plus seven layout rows) to activity.onViewClicked. The constructor
 * must run once the views exist. unbind reverses every assignment and listener, and it may be
 * called only once per binding.
 */
package com.dream.toffee.user.ui.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.view.CircleImageView;

public final class EditInfoActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: non-null means bound, and null means unbind has already run.
     */
    private EditInfoActivity activity;
    /**
     * Each clickable view is kept so unbind can detach its listener after the activity fields are
     * cleared.
     */
    private View backView;
    private View playerLayout1View;
    private View playerLayout2View;
    private View playerLayout3View;
    private View goodAccountLayoutView;
    private View playerLayout4View;
    private View playerLayout5View;
    private View playerLayout6View;

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity activity, View bindingTarget) {
        this.activity = activity;
        // The description string is used only in the exception raised when the id is not found
        // under bindingTarget.
        View view = Utils.findRequiredView(bindingTarget, R.id.btnBack, "field 'mBtnBack' and method 'onViewClicked'");
        // castView fails with that description if the view is not an ImageView, so a layout change
        // of type breaks binding at once.
        activity.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that comes right after another debounced click,
        // before it is re-enabled on the main thread, so a double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable row shares this handler, so onViewClicked has to tell rows apart
                // by the id of v.
                activity.onViewClicked(v);
            }
        });
        // Display-only views are assigned directly, with no click listener and no kept reference.
        activity.mTxtTitle = Utils.findRequiredViewAsType(bindingTarget, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
        activity.mImgAvatar = Utils.findRequiredViewAsType(bindingTarget, R.id.playerAvatar, "field 'mImgAvatar'", CircleImageView.class);
        // The same local is reused for each clickable row, while its own field keeps the reference
        // for unbind.
        view = Utils.findRequiredView(bindingTarget, R.id.playerLayout_1, "field 'mPlayerLayout1' and method 'onViewClicked'");
        activity.mPlayerLayout1 = Utils.castView(view, R.id.playerLayout_1, "field 'mPlayerLayout1'", RelativeLayout.class);
        playerLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mPlayerName = Utils.findRequiredViewAsType(bindingTarget, R.id.playerName, "field 'mPlayerName'", TextView.class);
        view = Utils.findRequiredView(bindingTarget, R.id.playerLayout_2, "field 'mPlayerLayout2' and method 'onViewClicked'");
        activity.mPlayerLayout2 = Utils.castView(view, R.id.playerLayout_2, "field 'mPlayerLayout2'", RelativeLayout.class);
        playerLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mPlayerSex = Utils.findRequiredViewAsType(bindingTarget, R.id.playerSex, "field 'mPlayerSex'", TextView.class);
        view = Utils.findRequiredView(bindingTarget, R.id.playerLayout_3, "field 'mPlayerLayout3' and method 'onViewClicked'");
        activity.mPlayerLayout3 = Utils.castView(view, R.id.playerLayout_3, "field 'mPlayerLayout3'", RelativeLayout.class);
        playerLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mPlayerGoodAccount = Utils.findRequiredViewAsType(bindingTarget, R.id.playerGoodAccount, "field 'mPlayerGoodAccount'", TextView.class);
        // The good-account row follows the same pattern as the numbered rows, and it also routes
        // to onViewClicked.
        view = Utils.findRequiredView(bindingTarget, R.id.goodaccount_layout, "field 'mGoodAccountLayout' and method 'onViewClicked'");
        activity.mGoodAccountLayout = Utils.castView(view, R.id.goodaccount_layout, "field 'mGoodAccountLayout'", RelativeLayout.class);
        goodAccountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mDecTxt = Utils.findRequiredViewAsType(bindingTarget, R.id.dec_txt, "field 'mDecTxt'", TextView.class);
        view = Utils.findRequiredView(bindingTarget, R.id.playerLayout_4, "field 'mPlayerLayout4' and method 'onViewClicked'");
        activity.mPlayerLayout4 = Utils.castView(view, R.id.playerLayout_4, "field 'mPlayerLayout4'", RelativeLayout.class);
        playerLayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mBirthdayTxt = Utils.findRequiredViewAsType(bindingTarget, R.id.birthday_txt, "field 'mBirthdayTxt'", TextView.class);
        view = Utils.findRequiredView(bindingTarget, R.id.playerLayout_5, "field 'mPlayerLayout5' and method 'onViewClicked'");
        activity.mPlayerLayout5 = Utils.castView(view, R.id.playerLayout_5, "field 'mPlayerLayout5'", RelativeLayout.class);
        playerLayout5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mPlayerArea = Utils.findRequiredViewAsType(bindingTarget, R.id.playerArea, "field 'mPlayerArea'", TextView.class);
        view = Utils.findRequiredView(bindingTarget, R.id.playerLayout_6, "field 'mPlayerLayout6' and method 'onViewClicked'");
        activity.mPlayerLayout6 = Utils.castView(view, R.id.playerLayout_6, "field 'mPlayerLayout6'", RelativeLayout.class);
        playerLayout6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The remaining views are display-only; the three examine labels are bound like the other
        // text fields.
        activity.ivSex = Utils.findRequiredViewAsType(bindingTarget, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        activity.tvHeaderExamine = Utils.findRequiredViewAsType(bindingTarget, R.id.tv_header_examine, "field 'tvHeaderExamine'", TextView.class);
        activity.tvNickNameExamine = Utils.findRequiredViewAsType(bindingTarget, R.id.tv_nick_name_examine, "field 'tvNickNameExamine'", TextView.class);
        activity.tvSignatureExamine = Utils.findRequiredViewAsType(bindingTarget, R.id.tv_signature_examine, "field 'tvSignatureExamine'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared first, so that a repeated call can be
        // detected.
        EditInfoActivity editInfoActivity = activity;
        if (editInfoActivity == null) {
            // A second unbind lands here, since activity was nulled by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first marks the binding as released before any field is touched.
        activity = null;
        editInfoActivity.mBtnBack = null;
        editInfoActivity.mTxtTitle = null;
        editInfoActivity.mImgAvatar = null;
        editInfoActivity.mPlayerLayout1 = null;
        editInfoActivity.mPlayerName = null;
        editInfoActivity.mPlayerLayout2 = null;
        editInfoActivity.mPlayerSex = null;
        editInfoActivity.mPlayerLayout3 = null;
        editInfoActivity.mPlayerGoodAccount = null;
        editInfoActivity.mGoodAccountLayout = null;
        editInfoActivity.mDecTxt = null;
        editInfoActivity.mPlayerLayout4 = null;
        editInfoActivity.mBirthdayTxt = null;
        editInfoActivity.mPlayerLayout5 = null;
        editInfoActivity.mPlayerArea = null;
        editInfoActivity.mPlayerLayout6 = null;
        editInfoActivity.ivSex = null;
        editInfoActivity.tvHeaderExamine = null;
        editInfoActivity.tvNickNameExamine = null;
        editInfoActivity.tvSignatureExamine = null;
        // Removing each listener drops the anonymous listener that refers to the activity, then
        // the kept view reference is released.
        backView.setOnClickListener(null);
        backView = null;
        playerLayout1View.setOnClickListener(null);
        playerLayout1View = null;
        playerLayout2View.setOnClickListener(null);
        playerLayout2View = null;
        playerLayout3View.setOnClickListener(null);
        playerLayout3View = null;
        goodAccountLayoutView.setOnClickListener(null);
        goodAccountLayoutView = null;
        playerLayout4View.setOnClickListener(null);
        playerLayout4View = null;
        playerLayout5View.setOnClickListener(null);
        playerLayout5View = null;
        playerLayout6View.setOnClickListener(null);
        playerLayout6View = null;
    }
}
