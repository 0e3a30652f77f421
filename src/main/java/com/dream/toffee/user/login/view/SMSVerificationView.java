/*
 * Wraps a code input field and a send button. Tapping send notifies the listener and starts a
 * 60-second countdown that disables the button and shows the seconds left, then re-enables it with
 * a resend label. Every text edit reports the input to the listener as complete when its length
 * equals maxCount exactly, and otherwise as incomplete. onDestroyView cancels the countdown.
 */
package com.dream.toffee.user.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.modules.user.R;
import com.dalsarel.util.IntervalCountdown;
import com.dalvenix.core.ui.baseview.SupportFrameLayout;

public class SMSVerificationView extends SupportFrameLayout {
    @BindView(R.id.etInputPhoneNumber)
    EditText mEtInputPhoneNumber;
    @BindView(R.id.send_btn)
    TextView mSendBtn;

    private SmsInputListener listener;
    /**
     * Expected code length, read from the max_count attribute in initView and defaulting to 4 when
     * it is absent.
     */
    private int maxCount = 4;
    private IntervalCountdown countDownTimer;

    public SMSVerificationView(Context context) {
        super(context);
        initView(null, context);
    }

    public SMSVerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, context);
    }

    public SMSVerificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, context);
    }

    private void initView(AttributeSet attrs, final Context context) {
        View parent = View.inflate(context, R.layout.sms_verification_view, this);
        // Fills the @BindView fields; they are null until this runs, so it must come before any
        // use of mEtInputPhoneNumber or mSendBtn below.
        ButterKnife.bind(this, parent);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SMSVerificationView);
        maxCount = typedArray.getInteger(R.styleable.SMSVerificationView_max_count, 4);
        // Recycles the TypedArray once the value is read, as the framework requires.
        typedArray.recycle();
        mEtInputPhoneNumber.setMaxLines(maxCount);
        // Each tick rewrites the label with the whole seconds left, so 59000 ms remaining shows
        // 59; onFinish restores the resend text, colour and enabled state.
        countDownTimer = new IntervalCountdown(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mSendBtn.setEnabled(false);
                mSendBtn.setText((int) (millisUntilFinished / 1000) + "s 后重新发送");
                mSendBtn.setTextColor(context.getResources().getColor(R.color.color_776CA2));
            }

            @Override
            public void onFinish() {
                mSendBtn.setText("重发验证码");
                mSendBtn.setTextColor(context.getResources().getColor(R.color.color_EE12EB));
                mSendBtn.setEnabled(true);
            }
        };
        initLifecycle();
    }

    private void initLifecycle() {
        mSendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the countdown starts even when no listener is
                // set.
                if (listener != null) {
                    listener.onSendClicked();
                }
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        });
        mEtInputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Length is checked on the raw text, before the trimming that getSmsCode
                    // applies; with maxCount 4, "1234" is complete while "123" or "12345" is
                    // incomplete.
                    if (null != s && s.toString().length() == maxCount) {
                        listener.onPhoneNumberComplete(s.toString());
                    } else {
                        // A null Editable is reported as an empty string, so listeners never
                        // receive null.
                        listener.onPhoneNumberIncomplete(null == s ? "" : s.toString());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != countDownTimer) {
            // Stops the countdown so ticks no longer update the button after the view is
            // destroyed.
            countDownTimer.cancel();
        }
    }
    public String getSmsCode(){
        return mEtInputPhoneNumber.getText().toString().trim();
    }

    public void setOnListener(SmsInputListener listener) {
        this.listener = listener;
    }

    public interface SmsInputListener {
        void onSendClicked();

        void onPhoneNumberIncomplete(String phoneNumber);

        void onPhoneNumberComplete(String phoneNumber);
    }
}
