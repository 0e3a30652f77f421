/*
 * Lets the player edit a nickname and submit it through NamePresenter, returning the trimmed field
 * text once the save succeeds. The intent extra "name" fills the field at start, and input goes
 * through a ByteLengthFilter built with 10. The save label runs submit, which requires a length
 * between 2 and 10 before calling the presenter. refreshSaveState reads the audit detail at
 * creation and on each audit change the presenter relays, locking the field and the save label
 * while the nickname status is 1.
 */
package com.dream.toffee.user.ui.personal.name;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.modules.user.R2;
import com.dream.toffee.widgets.ByteLengthFilter;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.util.StringUtil;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import app.proto2.ProtoMessages5;

public class NameActivity extends MVPBaseActivity implements NameView {

    @BindView(R2.id.btnBack)
    ImageView mBtnBack;
    @BindView(R2.id.toolbarText)
    TextView mToolbarText;
    @BindView(R2.id.toolbarSave)
    TextView mBtnSave;
    @BindView(R2.id.editText)
    EditText mEditText;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected NamePresenter newPresenter() {
        return new NamePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshSaveState();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_player_name;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        // Status bar styling is applied once the views are bound.
        ActivityStatusBar.setDrakStatusBar(this);
    }

    @Override
    public void setView() {
        mToolbarText.setText(getString(R.string.player_name_title));
        String text = getIntent().getStringExtra("name");
        // An empty or missing name leaves the field blank. The cursor moves to the end only for
        // names of at most 20 characters, and a failing setSelection is logged rather than
        // crashing the screen.
        if (!TextUtils.isEmpty(text)) {
            mEditText.setText(text);
            if (text.length() <= 20) {
                try {
                    mEditText.setSelection(mEditText.getText().toString().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                NameActivity.this.showKeyboard(NameActivity.this);
            }
        }, 200L);
    }

    @Override
    public void refreshSaveState() {
        ProtoMessages5.PlayerProfile userAuditDetail = ((NamePresenter) mPresenter).loadAuditDetail();
        // Skips the refresh when there is no audit detail or the views are not bound.
        if (userAuditDetail != null && mBtnSave != null && mEditText != null) {
            // Status 1 shows 审核中, disables the label, colours it COLOR_DA2 and stops the field
            // taking touch focus; any other status shows 保存 in black, re-enables both and focuses
            // the field at its end.
            mBtnSave.setText(userAuditDetail.nickNameStatus == 1 ? "审核中" : "保存");
            mBtnSave.setClickable(!(userAuditDetail.nickNameStatus == 1));
            mBtnSave.setTextColor(getResources().getColor(userAuditDetail.nickNameStatus == 1 ? R.color.COLOR_DA2 : R.color.black));
            mEditText.setFocusableInTouchMode(!(userAuditDetail.nickNameStatus == 1));
            if (!(userAuditDetail.nickNameStatus == 1)) {
                mEditText.setSelection(mEditText.getText().length());
                mEditText.requestFocus();
            }
        }
    }

    @OnClick({R2.id.btnBack, R2.id.toolbarSave})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.btnBack) {
            finish();

        } else if (id == R.id.toolbarSave) {
            submit();
        }
    }

    @Override
    public void setListener() {
        // setFilters replaces any filters the field had before.
        InputFilter[] filters = {new ByteLengthFilter(10)};
        mEditText.setFilters(filters);
    }

    public void showKeyboard(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null && activity.getCurrentFocus() != null) {
                imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    private void submit() {
        // An empty trimmed name returns silently with no toast. Otherwise TextLengthUtil's measure
        // must lie in 2..10; for example, a measure of 1 or 11 shows player_name_too_long and
        // nothing is sent.
        String name = mEditText.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            return;
        }
        if (TextLengthUtil.getTextLength(name) < 2 || TextLengthUtil.getTextLength(name) > 10) {
            ToastUtils.showToast(getString(R.string.player_name_too_long));
            return;
        }
        ((NamePresenter) mPresenter).saveNickName(name);
    }

    /**
     * Reads the field again rather than the response, so the result is whatever text is on screen
     * when the save is confirmed.
     */
    private void finishWithResult() {
        String nickName = mEditText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("result", nickName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNameSaved() {
        finishWithResult();
    }
}
