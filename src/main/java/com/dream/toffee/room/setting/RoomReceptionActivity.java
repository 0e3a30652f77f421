/*
 * Screen for editing a room's reception message. The starting extras set the mode: when
 * receptionStatus is 1 the passed content is shown read-only; otherwise the current reception text
 * from the room session is loaded for editing. Saving hands the text to the room service, and the
 * result returns through ReceptionPresenter as onReceptionSetResult, which stores the new status
 * and content and refills the input. originalText holds what was filled in, so leaving with
 * different text opens a dialog that offers to discard or save.
 */
package com.dream.toffee.room.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.modules.room.R2;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.StatusBarUtil;
import com.lansabex.utils.TextUtil;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;

import app.proto2.RoomProtos2;

/**
 * 房间招待设置
 */

public class RoomReceptionActivity extends MVPBaseActivity implements ReceptionView {

    @Autowired(name = "room_reception_content")
    public String content;

    @Autowired(name = "room_reception_status")
    public int receptionStatus;
    //进入房间变量数据 用于判断是否有用户更改招待组信息
    private String originalText;
    /**
     * Built on first use and reused for later back presses.
     */
    private ContentDialog tipDialog;
    @BindView(R2.id.edt_input)
    EditText mEdtInput;
    @BindView(R2.id.tv_num)
    TextView mTvNum;
    @BindView(R2.id.btnBack)
    ImageView mBackBtn;
    @BindView(R2.id.save_btn)
    Button mSaveBtn;
    /**
     * Enforces the limit of 400 as measured by TextLengthUtil, keeps the counter up to date and
     * enables saving only while the field has text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // The last accepted text, restored whenever an edit would go over the limit.
        String lastText = "";

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            int size;
            String txt = s.toString();
            size = TextLengthUtil.getTextLength(txt);
            //检查是否超过最大长度，超出则不更新内容
            if (TextLengthUtil.getTextLength(txt) > 400) {

                // Restoring the old text runs this watcher again before the outer call sets the
                // counter to 400; pasting text that measures 405, for example, reverts the field
                // and shows 400/400.
                mEdtInput.setText(lastText);
                // Puts the cursor at the end of the restored text.
                mEdtInput.setSelection(lastText.length());
                size = 400;
            } else {
                lastText = txt;
            }
            updateCounter(size);
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            mSaveBtn.setEnabled(!TextUtil.isEmpty(s));
        }
    };

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createReceptionPresenter();
    }

    @NonNull
    protected ReceptionPresenter createReceptionPresenter() {
        return new ReceptionPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_greet;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void setView() {
        mEdtInput.addTextChangedListener(textWatcher);
        // Filled before the status check below, because both the mode and the keyboard handling
        // depend on receptionStatus.
        fillInputFromState();//填充数据
        if (receptionStatus == 1) {
            getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            mEdtInput.requestFocus();
        }
        // Sets the first enabled state of the save button from the filled text.
        mSaveBtn
            .setEnabled(!TextUtils.isEmpty(mEdtInput.getText().toString()));
    }

    private void fillInputFromState() {
        if (receptionStatus == 1) {
            // Status 1 shows the passed content locked, so it cannot be edited.
            mEdtInput.setText(content);
            mEdtInput.setEnabled(false);
            getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            // Any other status starts from the reception text currently stored in the room
            // session.
            mEdtInput.setText(
                ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getReception());
            // The cursor goes to the trimmed length, so for "hi  " it lands at 2, before the
            // trailing spaces.
            mEdtInput.setSelection(mEdtInput.getText().toString().trim().length());
            mEdtInput.requestFocus();
        }
        // Snapshot taken after filling. Back navigation compares against it, and each save result
        // refreshes it through onReceptionSetResult.
        originalText = mEdtInput.getText().toString();
    }

    @Override
    public void setListener() {
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveReception();
            }
        });
    }

    @OnClick({R2.id.btnBack})
    public void onBack() {
        // Unchanged text leaves at once; any difference, even in whitespace, opens the discard
        // dialog.
        if (!mEdtInput.getText().toString().equals(originalText)) {
            showDiscardDialog();
        } else {
            setKeyboardVisible(false);
            finish();
        }
    }

    @Override
    public void onReceptionSetResult(RoomProtos2.ReceptionChange receptionChange) {
        // Status 1 from the server shows the data_examining_prompt message; any other status shows
        // the save-success message.
        if (receptionChange.receptionStatus == 1) {
            ToastUtils.showToast(getResources().getString(R.string.data_examining_prompt));
        } else {
            ToastUtils.showToast(getResources().getString(R.string.room_save_success));
        }
        // Stores the returned status and value before refilling, so fillInputFromState can lock
        // the input for status 1 and reset originalText, and a later back press does not prompt.
        receptionStatus = receptionChange.receptionStatus;
        content = receptionChange.newValue;
        fillInputFromState();
    }

    /**
     * 保存招待语
     */
    private void saveReception() {
        String content = mEdtInput.getText().toString();
        // The watcher's limit of 400 is checked again before sending.
        if (TextLengthUtil.getTextLength(content) > 400) {
            ToastUtils.showToast("");
            return;
        }
        // Whitespace-only input is cleared to an empty string before sending.
        if (TextUtils.isEmpty(content.trim())) {
            content = "";
        }
        setKeyboardVisible(false);
        // This only sends the request; the outcome arrives later through onReceptionSetResult.
        ServiceManager.getService(RoomContext.class)
            .getRoomBasicMgr().getMessageCallback().setReception(content);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same check as onBack: changed text consumes the key and opens the dialog.
                if (!mEdtInput.getText().toString().equals(originalText)) {
                    showDiscardDialog();
                    return true;
                }

                setKeyboardVisible(false);
                finish();
                // After finishing, the key is reported as unhandled.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateCounter(final int num) {
        // Shows the measured length over the limit, for example 12/400.
        mTvNum.setText(num + "/400");
    }


    private void showDiscardDialog() {
        // The dialog and its listeners are created once; later calls only configure it again and
        // show it.
        if (tipDialog == null) {
            tipDialog = new ContentDialog(this) {
                @Override
                public int getLayoutId() {
                    return R.layout.dialog_room_greet_setting_tip;
                }

                @Override
                public void bindContent(final ViewHolder holder) {
                    holder.getView(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The positive button discards: it closes the dialog and leaves
                            // without saving.
                            dismiss();
                            setKeyboardVisible(false);
                            finish();
                        }
                    });

                    holder.getView(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The negative button saves instead and stays on the screen to wait
                            // for the result event.
                            saveReception();
                            dismiss();
                        }
                    });
                }
            };
        }
        // Back and outside touches cannot cancel the dialog, so one of its two buttons must be
        // chosen.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setDimBehind(false);
        tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * true toggles the soft keyboard, and false hides it from the input's window.
     */
    public void setKeyboardVisible(boolean visible) {
        final InputMethodManager imm = (InputMethodManager) mEdtInput.getContext()
                                                                     .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(mEdtInput.getWindowToken(), 0);
        }
    }

}
