/*
 * Lets the player edit a signature of at most 20 characters and submit it through
 * AutographPresenter, then closes with the saved text as the result. The intent extra "mood" fills
 * the field at start. A TextWatcher keeps the text within the limit and the counter in step. The
 * save label calls submit, which validates the text and hands it to the presenter. When the
 * presenter reports a successful modification, onSignatureModified returns the response's
 * signature with RESULT_OK. The session's audit detail decides whether editing is locked, and
 * refreshSignState re-reads it at creation and whenever the presenter relays an audit change.
 */
package com.dream.toffee.user.ui.personal.autograph;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.LightActivity;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.modules.user.R2;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.util.StringUtil;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;

import app.proto2.ProtoMessages5;

public class AutographActivity extends LightActivity implements AutographView {

    @BindView(R2.id.editText)
    EditText mEditText;

    @BindView(R2.id.btn_titlecancel)
    TextView btnTitlecancel;
    @BindView(R2.id.txtTitle)
    TextView txtTitle;
    @BindView(R2.id.tv_bar_ignore)
    TextView tvBarIgnore;

    @BindView(R2.id.btnBack)
    ImageView mBtnBack;

    @BindView(R2.id.menu_img)
    ImageView menuImg;

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.tv_left_name)
    TextView tvLeftName;

    @BindView(R2.id.title_line_view)
    View titleLineView;

    @BindView(R2.id.count)
    TextView countView;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected AutographPresenter newPresenter() {
        return new AutographPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the current audit state right after base creation; the null checks inside make
        // this a no-op if the views are not bound yet.
        refreshSignState();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_player_autograph;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        txtTitle.setText(R.string.edit_sign);
        tvBarIgnore.setVisibility(View.VISIBLE);
        tvBarIgnore.setText(R.string.save);
    }

    @Override
    public void setView() {
        // A missing extra leaves the field empty and the counter unchanged; otherwise the cursor
        // goes to the end so typing appends.
        String text = getIntent().getStringExtra("mood");
        if (text != null) {
            mEditText.setText(text);
            mEditText.setSelection(text.length());
            updateCount(text.length());
        }
    }

    @Override
    public void refreshSignState() {
        ProtoMessages5.PlayerProfile userAuditDetail = ((AutographPresenter) mPresenter).loadAuditDetail();
        // Skips the refresh when there is no audit detail or the views are not bound.
        if (userAuditDetail != null && mBtnBack != null && mEditText != null) {
            // Status 1 shows 审核中 instead of 保存, makes the label unclickable and stops the field
            // taking touch focus; any other status restores all three and focuses the field with
            // the cursor at its end.
            tvBarIgnore.setText(userAuditDetail.signStatus == 1 ? "审核中" : "保存");
            tvBarIgnore.setClickable(!(userAuditDetail.signStatus == 1));
            mEditText.setFocusableInTouchMode(!(userAuditDetail.signStatus == 1));
            if (!(userAuditDetail.signStatus == 1)) {
                mEditText.setSelection(mEditText.getText().length());
                mEditText.requestFocus();
            }
        }
    }

    @Override
    public void setListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            private String lastText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit is checked on the trimmed text with TextLengthUtil's measure. Above 20
                // the field is reset to the last accepted text; that setText re-enters this
                // callback with the shorter text, which is stored again. Example: with lastText
                // "hello", a paste that pushes past 20 restores "hello", the cursor goes to
                // min(start, 5) so it stays inside the text, and the counter shows 5/20.
                String tempStr = s.toString().trim();
                if (TextLengthUtil.getTextLength(tempStr) > 20) {
                    mEditText.setText(lastText);
                    mEditText.setSelection(Math.min(start, lastText.length()));
                } else {
                    lastText = tempStr;
                }
                updateCount(lastText.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                AutographActivity.this.showKeyboard(AutographActivity.this);
            }
        }, 200L);
    }

    private void updateCount(int count) {
        // The counter shows characters of the accepted text out of 20, e.g. 7/20.
        countView.setText(count + "/20");
    }

    @OnClick({R2.id.btnBack, R2.id.tv_bar_ignore})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();

        } else if (id == R.id.tv_bar_ignore) {
            submit();
        }
    }

    /**
     * The cast assumes context is an Activity. The keyboard is requested for the focused view's
     * window and then toggled, so nothing happens without a focused view.
     */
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
        // Validation runs in order: the trimmed text must be non-empty, then every space is
        // stripped and the result must be at most 20 characters. Example: " a b " trims to "a b",
        // becomes "ab", and "ab" is saved.
        String sing = mEditText.getText().toString().trim();
        if (StringUtil.isEmpty(sing)) {
            ToastUtils.showToast("签名不能为空");
        } else {
            sing = sing.replaceAll(" ", "");
            if (sing.length() > 20) {
                ToastUtils.showToast(getString(R.string.player_autograph_length));
            } else {
                ((AutographPresenter) mPresenter).saveSignature(sing);
            }
        }
    }

    /**
     * Hands the text back to the caller under the extra "result" and closes the screen.
     */
    private void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSignatureModified(UserInfoEvents.SignatureModifyResult resp) {
        // Returns the signature carried by the response, not the field's text.
        finishWithResult(resp.getSignature());
    }
}
