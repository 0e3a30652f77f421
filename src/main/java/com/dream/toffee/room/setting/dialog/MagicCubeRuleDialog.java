/*
 * Bottom dialog that shows a fixed rule text and closes when its root view is tapped. The text
 * comes from an HTML-formatted string resource and is rendered to styled text before it is shown.
 * The RoomBottomDialogFragment hooks supply the layout, bind the views, fill the text and attach
 * the listener. No presenter is used.
 */
package com.dream.toffee.room.setting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.modules.room.R;
import com.dalvenix.core.ui.mvp.MvpPresenter;

public class MagicCubeRuleDialog extends RoomBottomDialogFragment {

    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.greeting_tv)
    TextView mMagicCubeRule;

    @Override
    public int getContentViewId() {
        return R.layout.room_dialog_magic_cube_rule;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // Binds the annotated fields against the inflated content view. setView and setListener
        // dereference those fields, so this binding must have run before they are called.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {
        mMagicCubeRule.setText(new net.nightwhistler.htmlspanner.HtmlSpanner().fromHtml(getString(R.string.room_magic_cube_rule)));
    }

    @Override
    public void setListener() {
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

}
