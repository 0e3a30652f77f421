/*
 * Chat input bar for a room. It starts hidden, and the presenter shows it with the keyboard up and
 * an optional @mention already filled in. The send button trims and validates the text, drops
 * rapid repeat taps, and asks the presenter to send. A text watcher caps the length by rolling
 * back to the last accepted text. The photo button opens the picker, and the picked path is
 * checked for storage permission on Android 6.0 and later before it is sent as an image.
 */
package com.dream.toffee.room.home.talk.talkinput;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.common.util.KeyboardUtil;
import com.dream.toffee.common.util.TextLengthUtil;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.ui.mvp.MvpBaseView;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.ClickFilter;
import com.zhihu.matisse.Matisse;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class RoomTalkTextInputView extends MvpBaseView implements TalkInputContract {

    private EditText editText;
    private TextView enterButton;
    private ImageView photoButton;

    /**
     * sendLimiter drops taps within 500 ms; inputLimiter, with an interval from the presenter,
     * only decides whether a send is delayed.
     */
    private ClickFilter sendLimiter;
    private ClickFilter inputLimiter;
    /**
     * Name to mention; read by show to prefill the field and reset by clearInput after each send.
     */
    private String taName = "";

    public RoomTalkTextInputView(Context context) {
        super(context);
    }

    public RoomTalkTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomTalkTextInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Goes through newPresenter so a subclass can return its own RoomTalkPresenter; the casts
        // to mPresenter below depend on that type.
        return newPresenter();
    }

    @NonNull
    protected RoomTalkPresenter newPresenter() {
        return new RoomTalkPresenter();
    }

    @Override
    protected void findViews() {
        // The bar stays hidden until the presenter calls show.
        setVisibility(GONE);
        editText = findViewById(R.id.message);
        enterButton = findViewById(R.id.enter);
        photoButton = findViewById(R.id.iv_photo_send);
    }

    @Override
    protected void initData() {
        // sendMessage uses both limiters, so they must exist before the first send tap.
        sendLimiter = new ClickFilter();
        inputLimiter = new ClickFilter();
    }

    @Override
    protected void bindListeners() {
        enterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            private String lastStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    enterButton.setBackgroundResource(R.drawable.room_talk_text_send_shape);
                } else {
                    enterButton.setBackgroundResource(R.drawable.room_talk_text_unsend_shape);
                }
                String currStr = s.toString();
                // When the limit is exceeded, setText(lastStr) fires this callback again with the
                // old text. That text is within the limit, so it is simply recorded and the
                // rollback stops there.
                if (TextLengthUtil.getLength(currStr) > 120) {
                    // Too long: restore the previous text
                    editText.setText(lastStr);
                    // Puts the caret at the end of the restored text.
                    editText.setSelection(lastStr.length());
                } else {
                    lastStr = currStr;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        photoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard so it does not stay up behind the picker.
                hideKeyboard();
                ((RoomTalkPresenter) mPresenter).openPicker(getActivity());
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_chat_input;
    }

    public String getTaName() {
        return taName;
    }

    public void setTaName(String taName) {
        this.taName = taName;
    }

    private void sendMessage() {

        String message = editText.getText().toString().trim();
        // Whitespace-only input is cleared and rejected with a toast instead of being sent.
        if (TextUtils.isEmpty(message)) {
            editText.setText("");
            ToastUtils.showToast("请发送有效内容");
            return;
        }

        // A tap that sendLimiter treats as too fast returns early, keeping the typed text.
        if (sendLimiter.isFastClick(editText.getId(), 500)) {
            return;
        }


        // && short-circuits, so inputLimiter is consulted only when the presenter reports a clan
        // block; in that case the presenter's blacklist count is the interval.
        boolean delay = ((RoomTalkPresenter) mPresenter).isClanBlocked() && inputLimiter.isFastClick(editText.getId(), ((RoomTalkPresenter) mPresenter).getBlacklistCount());

        ((RoomTalkPresenter) mPresenter).sendText(message, delay);
        // Clearing also drops taName, so the next show opens without a mention.
        clearInput();
    }

    public void clearInput() {
        editText.setText("");
        taName = "";
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        requestFocus();
        if (!TextUtils.isEmpty(taName)) {
            // The prefill passes through the text watcher, so the length limit applies to it as
            // well.
            editText.setText(" @" + taName);
        }
        editText.requestFocus();
        KeyboardUtil.setKeyboardVisible(editText, true);
    }

    @Override
    public void hide() {
        hideInput();
    }

    @Override
    public void onPhotoPicked(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the first picked path is used; a null intent, empty result or empty path returns
        // without sending.
        List<String> picked = Matisse.obtainPathResult(intent);
        if (picked == null || picked.size() <= 0) {
            return;
        }

        String path = picked.get(0);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // When permission is missing, the request is made and this call ends without sending
            // the image.
            if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                ((RoomTalkPresenter) mPresenter).sendImage(path);
            } else {
                SupportActivity activity = getActivity();
                // The rationale asks the user for SD card access; permissionRequestCode ties the
                // answer to the presenter's handler.
                EasyPermissions.requestPermissions(activity, "您的应用需要访问SD卡权限：）~~", ((RoomTalkPresenter) mPresenter).permissionRequestCode, permissions);
            }
        } else {
            ((RoomTalkPresenter) mPresenter).sendImage(path);
        }
    }

    private void hideKeyboard() {
        KeyboardUtil.setKeyboardVisible(editText, false);
    }

    public void hideInput() {
        hideKeyboard();
        // Hides the keyboard before the view, so it does not stay open with no input showing.
        setVisibility(GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping hides the bar without touching the keyboard or clearing the typed text.
        setVisibility(GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
