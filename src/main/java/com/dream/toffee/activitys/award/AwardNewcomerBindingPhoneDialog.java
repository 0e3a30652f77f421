/*
 * Dialog fragment that lets a user bind a phone number by requesting and entering an SMS code,
 * with a 60-second resend cooldown kept in stored preferences. Pressing the code button validates
 * the inputs, keeps the phone and country, and asks the login manager about the number. The
 * EventBus answer, handled in onPhoneUsedRsp, saves the phone under a per-user key, records the
 * send time, starts the countdown and sends the code request. Other EventBus handlers reset the
 * button on a failed send, keep the returned token and toast the bind result. The shared errorCode
 * links validation in passInput to the text watchers that clear the shown error.
 */
package com.dream.toffee.activitys.award;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.toffee.R;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.a19live.liblive.Token;

public class AwardNewcomerBindingPhoneDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = AwardNewcomerBindingPhoneDialog.class.getSimpleName();
    /**
     * Holds the time of the last code request in milliseconds, stored under this one fixed key for
     * every user, unlike the phone key.
     */
    public static final String KEY_LAST_SEND_MESSAGE_TIME = "last_send_message_time";
    /**
     * Prefix only; the current user's id is appended so each account keeps its own last phone
     * number.
     */
    public static final String KEY_LAST_SEND_MESSAGE_PHONE = "last_send_message_phone";
    /**
     * Values of errorCode naming the field that failed validation; zero means no error.
     */
    public static final int ERROR_TYPE_COUNTRY = 1;
    public static final int ERROR_TYPE_PHONE = 2;
    public static final int ERROR_TYPE_MSM = 3;
    @DrawableRes
    public static final int INPUT_ERROR_RES = R.drawable.award_input_edit_error;
    @DrawableRes
    public static final int INPUT_ACCURACY_RES = R.drawable.award_input_edit;

    private TextView mPhoneLabel;
    private EditText mPhoneEdit;
    private Button mMsnBtn;
    private EditText mMsnEdit;
    private Button mCancelBtn;
    private Button mConfirmBtn;
    private ViewGroup mPhoneEditLayout;
    private EditText mCountryEdit;
    private String mSMSCode;
    private String mLanguage;
    private TextView mErrorTextView;
    /**
     * Set from a StatusResult event whose code is zero; stays null until one arrives.
     */
    String mToken;
    boolean mNeedVerifyPic;
    /**
     * mPhoneNo and mCountryType are copied from the inputs when the code button passes validation,
     * so later responses use those values even if the fields are edited meanwhile.
     */
    String mPhoneNo;
    String mCountryType;
    /**
     * Written by passInput and read by the three text watchers, each of which only clears the
     * error for the field this value names.
     */
    int errorCode = 0;

    private View mView;

    /**
     * Epoch milliseconds of the last code request, loaded in onCreate and used by onResume to
     * resume the cooldown; zero means none recorded.
     */
    long lastSendMegTime = 0;
    private TextView btnYes;

    /**
     * Registration on the EventBus is tied to show(), and onDismiss() unregisters.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        EventBus.register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventBus.unregister(this);
        super.onDismiss(dialog);
    }

    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreate needs a context to initialise SharedData, and onAttach runs before
        // onCreate.
        this.mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the dialog window to full screen width, wraps its height to the content and
        // makes its background transparent, so only the inflated layout's own drawables show.
        Dialog dialog = this.getDialog();

        if (null != dialog && getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = getActivity().getWindowManager();

            Window window = dialog.getWindow();

            if (null != windowManager && null != window) {
                windowManager.getDefaultDisplay().getMetrics(dm);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialises the SharedData store with the application context when no instance exists
        // yet, so the stored send time can be read here.
        if (SharedData.getInstance() == null) {
            SharedData.init(mContext.getApplicationContext(), SharedData.PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        this.lastSendMegTime = SharedData.getInstance().getLong(KEY_LAST_SEND_MESSAGE_TIME, 0);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_gift_newcomer_binding_phone, container, false);
        return mView;
    }

    private void bindViews() {

        // Pre-fills the phone field with the number last saved for this user id, or an empty
        // string when none was saved.
        String phoneKey = KEY_LAST_SEND_MESSAGE_PHONE
                + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        String phoneNum = SharedData.getInstance().getString(phoneKey, "");

        mPhoneLabel = findViewById(R.id.phoneLabel);
        mPhoneEdit = findViewById(R.id.phoneEdit);
        mPhoneEdit.setText(phoneNum);
        mMsnEdit = findViewById(R.id.msnEdit);
        mMsnBtn = findViewById(R.id.msnBtn);
        mCancelBtn = findViewById(R.id.cancelBtn);
        mConfirmBtn = findViewById(R.id.confirmBtn);
        mPhoneEditLayout = findViewById(R.id.phoneEditLayout);
        mCountryEdit = findViewById(R.id.countryEdit);
        mErrorTextView = findViewById(R.id.errorTextView);
        mErrorTextView.setVisibility(View.INVISIBLE);
        // Each watcher hides the error only when the new text is non-empty and errorCode names its
        // own field; it leaves errorCode as is, so the next passInput call recomputes it.
        mCountryEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && errorCode == ERROR_TYPE_COUNTRY) {
                    mErrorTextView.setVisibility(View.INVISIBLE);
                    mPhoneEditLayout.setBackgroundResource(INPUT_ACCURACY_RES);
                }
            }
        });
        mPhoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && errorCode == ERROR_TYPE_PHONE) {
                    mErrorTextView.setVisibility(View.INVISIBLE);
                    mPhoneEditLayout.setBackgroundResource(INPUT_ACCURACY_RES);
                }
            }
        });
        mMsnEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && errorCode == ERROR_TYPE_MSM) {
                    mErrorTextView.setVisibility(View.INVISIBLE);
                    mMsnEdit.setBackgroundResource(INPUT_ACCURACY_RES);
                }
            }
        });

        mMsnBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (null != dialog.getWindow()) {
            // Removes the title bar; window features must be requested before content is set,
            // which DialogFragment does after this method returns.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindViews();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its ticks no longer touch destroyed views; onResume restarts it
        // from the stored send time.
        if (null != cdt) {
            cdt.cancel();
            cdt = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Remaining cooldown in whole seconds: a request 25000 ms ago gives (60000 - 25000) / 1000
        // = 35, so the counter runs 35 more seconds; an old or missing time gives zero or less and
        // no counter.
        long leftTime = (lastSendMegTime + 60000 - System.currentTimeMillis()) / 1000;
        if (leftTime > 0) {
            this.startCounter(leftTime);
        }
    }

    /**
     * Looks views up inside the inflated dialog layout, so it works only after onCreateView has
     * set mView; bindViews depends on this.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return mView.findViewById(id);
    }

    CountDownTimer cdt;

    /**
     * Cancels any running countdown first so two timers never drive the button, then disables the
     * button for total seconds with a tick every 100 ms.
     */
    public void startCounter(long total) {
        if (null != cdt) cdt.cancel();
        this.mMsnBtn.setEnabled(false);
        cdt = new CountDownTimer(1000 * total, 100) {
            @Override
            public void onFinish() {
                resetBtn();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // getResources throws once the fragment is detached, so the catch keeps a late
                // tick from crashing.
                try {
                    // The label shows whole seconds left, rounded down: at 34950 ms remaining it
                    // reads 34s.
                    AwardNewcomerBindingPhoneDialog.this.mMsnBtn
                            .setText(getResources().getString(R.string.award_bind_phone_msm_send_re)
                                    + "(" + millisUntilFinished / 1000 + "s" + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        cdt.start();
    }

    /**
     * Ends the cooldown by dropping the timer and restoring the button's resend label, color and
     * enabled state, whether time ran out or a send failed.
     */
    private void resetBtn() {
        if (null != cdt) {
            cdt.cancel();
            cdt = null;
        }
        mMsnBtn.setEnabled(true);
        mMsnBtn.setText(getResources().getString(R.string.login_resend2));
        mMsnBtn.setTextColor(getResources().getColor(R.color.color_222222));
    }

    public void startCounter() {
        startCounter(60);
    }

    /**
     * Builds the code request from the phone and country captured at click time, the device
     * language and a fresh Token key and salt; the captcha goes out empty.
     */
    private void getSMSCode() {
        mLanguage = Locale.getDefault().getLanguage();
        Map params = new HashMap();
        params.put("type", "0");
        params.put("country", this.mCountryType);
        params.put("phoneNo", this.mPhoneNo);
        params.put("captcha", "");
        params.put("lang", this.mLanguage);
        Token token = Token.create();
        params.put("tkk", token.getKey());
        params.put("tks", token.getSalt());
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getSmsApi().requestSmsCode(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryImageCodeRsp(ResponseModels.CodeStatusResult event) {
        // Any non-zero result code ends the cooldown early so a new code can be requested at once.
        if (event.getCode() != 0)
            resetBtn();
    }

    private void confirmSMSCode(String code) {
        this.mSMSCode = code;
        this.mLanguage = Locale.getDefault().getLanguage();
        Map params = new HashMap();
        Token token = Token.create();
        params.put("tkk", token.getKey());
        params.put("tks", token.getSalt());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void querySMSCodeRsp(ResponseModels.StatusResult event) {
        if (event.getCode() == 0) {
            mToken = event.getToken();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhoneRsp(ResponseModels.CountHolder holder) {
        // Status 0 means bound and closes the dialog; 2 and 3 show their own messages; 1 and any
        // other value show the generic failure.
        switch (holder.getStatus()) {
            case 0:
                //绑定成功
                ToastUtils.showToast(getString(R.string.award_bind_phone_message_succeed));
                dismiss();
                break;
            case 1:
                //失败
                ToastUtils.showToast(getString(R.string.award_bind_phone_message_failure));
                break;
            case 2:
                ToastUtils.showToast(getResources().getString(R.string.award_bind_phone_message_error2));
                break;
            case 3:
                ToastUtils.showToast(getResources().getString(R.string.award_bind_phone_message_error3));
                break;
            default:
                //失败
                ToastUtils.showToast(getString(R.string.award_bind_phone_message_failure));
        }
    }

    private void passInput(boolean checkCodeEnable) {
        String phoneNum = mPhoneEdit.getText().toString().trim();
        String country = mCountryEdit.getText().toString().trim();
        String smNum = mMsnEdit.getText().toString().trim();
        int error = 0;
        // Checks run in the order phone, country, code and stop at the first failure, so one error
        // shows at a time; the phone must be exactly 11 characters after trimming, so a 10-digit
        // entry sets ERROR_TYPE_PHONE even when the country is also empty.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            error = R.string.award_bind_phone_message_phone;
            errorCode = ERROR_TYPE_PHONE;
        } else if (TextUtils.isEmpty(country)) {
            error = R.string.award_bind_phone_message_country;
            errorCode = ERROR_TYPE_COUNTRY;
        } else if (checkCodeEnable && TextUtils.isEmpty(smNum)) {
            error = R.string.award_bind_phone_message_msn;
            errorCode = ERROR_TYPE_MSM;
        } else {
            errorCode = 0;
        }
        if (errorCode == ERROR_TYPE_PHONE || errorCode == ERROR_TYPE_COUNTRY) {
            mPhoneEditLayout.setBackgroundResource(INPUT_ERROR_RES);
            mErrorTextView.setText(error);
            mErrorTextView.setVisibility(View.VISIBLE);
        } else if (errorCode == ERROR_TYPE_MSM) {
            mMsnEdit.setBackgroundResource(INPUT_ERROR_RES);
            mErrorTextView.setText(error);
            mErrorTextView.setVisibility(View.VISIBLE);
        } else {
            mErrorTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        String phoneNum = mPhoneEdit.getText().toString().trim();
        String country = mCountryEdit.getText().toString().trim();
        String smCode = mMsnEdit.getText().toString().trim();
        int id = view.getId();
        if (id == R.id.msnBtn) {
            passInput(false);
            if (errorCode != 0) return;
            this.mPhoneNo = phoneNum;
            this.mCountryType = country;
            // The answer arrives as an AccountResults.ToggleResult event in onPhoneUsedRsp, which
            // alone starts the countdown and sends the code request.
            ServiceManager.getService(UserComponent.class).getLoginManager().onPasswordChanged(this.mCountryType, this.mPhoneNo);
        } else if (id == R.id.cancelBtn) {
            dismiss();
        } else if (id == R.id.confirmBtn) {
            confirmSMSCode(smCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneUsedRsp(AccountResults.ToggleResult result) {
        // A used number only shows a toast, leaving the button enabled and nothing saved.
        if (result.isUsed()) {
            ToastUtils.showToast("手机已被绑定");
        } else {
            // For a free number, the phone and send time are saved before the request, so a
            // reopened dialog can restore both the number and the remaining cooldown.
            String phoneKey = KEY_LAST_SEND_MESSAGE_PHONE
                    + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
            SharedData.getInstance().putString(phoneKey, mPhoneNo);
            this.lastSendMegTime = System.currentTimeMillis();
            SharedData.getInstance().putLong(KEY_LAST_SEND_MESSAGE_TIME, this.lastSendMegTime);
            this.startCounter();
            this.getSMSCode();
        }
    }

}
