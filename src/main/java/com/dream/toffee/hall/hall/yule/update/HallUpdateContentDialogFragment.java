/*
 * Shows a vertically centered dialog on a transparent background that lists the titled contents of
 * an update message. Each content string becomes one inflated text row under the title, and an OK
 * button dismisses the dialog. showUpdate stores the message and shows the dialog only over the
 * hall activity. show is overridden to add the fragment through a transaction committed with state
 * loss allowed. An IllegalStateException from that transaction is logged instead of reaching the
 * caller.
 */
package com.dream.toffee.hall.hall.yule.update;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.button.GradientButton;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import app.proto2.ProtoMessages5;

public class HallUpdateContentDialogFragment extends MVPBaseDialogFragment {
    /**
     * Stored by showUpdate; when it is null, setView leaves the title and the list empty.
     */
    ProtoMessages5.TitledContents updateInfo;
    @BindView(R.id.btn_ok)
    GradientButton mConfirmBtn;
    @BindView(R.id.hall_new_title_tv)
    TextView mTitleTv;
    @BindView(R.id.hall_new_contanier_ll)
    LinearLayout mContainerLl;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.hall_update_content;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void onStart() {
        // Styling runs after super.onStart, when the dialog window exists, and the window is
        // centered vertically.
        super.onStart();
        Window win = getDialog().getWindow();

        if (win != null) {
            WindowManager.LayoutParams param = win.getAttributes();
            param.gravity = Gravity.CENTER_VERTICAL;
            win.setAttributes(param);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // 全透明背景
        }
    }

    public static HallUpdateContentDialogFragment newInstance() {
        return new HallUpdateContentDialogFragment();
    }

    /**
     * The info is stored before showing, because setView reads it. The dialog is shown only when
     * gStack.getTopActivity() returns a HallActivity.
     */
    public void showUpdate(ProtoMessages5.TitledContents info) {
        updateInfo = info;
        Activity activity = BaseApp.gStack.getTopActivity();
        if (activity instanceof HallActivity) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "");
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Adds the fragment in its own transaction instead of calling the base show. Because
            // the commit allows state loss, it can run after the activity has saved its state, but
            // the add may then be lost on restore.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            // The exception is logged under the CustomDialogFragment tag and swallowed.
            Logger.error("CustomDialogFragment", "Exception", e);
        }
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, getView());
    }

    @Override
    public void setView() {
        // The OK button is wired here, not in setListener. It dismisses with state loss allowed,
        // like the commit in show.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        if (updateInfo != null) {
            // Adds one row per content string, in order. For example, two strings add two rows,
            // and an empty list leaves only the title.
            for (String s : updateInfo.contents
                    ) {
                // Inflated with a null parent, so no layout params come from a parent. The next
                // lines give the row full-width, wrap-content params before adding it.
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.hall_item_new_content,null);
                TextView txtContent  = (TextView) itemView.findViewById(R.id.txt_content);
                txtContent.setText(s);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
                mContainerLl.addView(itemView);
            }
            // The title is set after the rows, from the same message.
            mTitleTv.setText(updateInfo.title);
        }

    }

    @Override
    public void setListener() {

    }
}
