/*
 * Bottom dialog that shows a greeting supplied by the caller and closes on a tap anywhere on its
 * root view. The greeting must be passed through setGreeting before setView runs. setView copies
 * the greeting into the text view once, and later calls do not refresh it.
 */
package com.dream.toffee.room.setting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.modules.room.R;
import com.dalvenix.core.ui.mvp.MvpPresenter;

public class ReceptionDialog extends RoomBottomDialogFragment {
    private String greeting;

    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.greeting_tv)
    TextView mGreetingTv;

    @Override
    public int getContentViewId() {
        return R.layout.dialog_reception;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {
        // A greeting that was never set is null here, and TextView shows null as empty text.
        mGreetingTv.setText(greeting);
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


    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

}
