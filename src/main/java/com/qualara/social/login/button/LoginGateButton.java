/*
 * Runs a fixed click path that app code cannot replace: first the intercept check, then any caller
 * listener, then a login on the Activity found behind the view's context.
 */
package com.qualara.social.login.button;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.qualara.social.SocialManager;
import com.qualara.social.api.login.callback.LoginInterceptListener;

/**
 * A button that starts a social login when tapped, unless the intercept listener stops it. The
 * platform comes from the view's id name: one with "qq" logs in with QQ, any other with WeChat.
 */
public class LoginGateButton extends Button {
    /**
     * Checked first on each click; when intercept() returns true, both the caller's listener and
     * the login are skipped.
     */
    private LoginInterceptListener interceptListener;
    /**
     * Runs after the intercept check and before the login, and cannot cancel the login.
     */
    private OnClickListener clickListener;

    public LoginGateButton(Context context) {
        this(context, null);
    }

    public LoginGateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The internal handler reaches the superclass only here, while the setOnClickListener
        // override below only stores the caller's listener, so the login step is never replaced.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interceptListener != null && interceptListener.intercept()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // With no Activity behind the context, such as an application context, the click
                // stops after the caller's listener.
                Activity activity = activity(getContext());
                if (activity != null) {
                    SocialManager.getInstance().getLoginManager().login(activity, platform());
                }
            }
        });
    }

    public void setLoginInterceptListener(LoginInterceptListener listener) {
        this.interceptListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    private int platform() {
        // A view without an id reads as an empty name, which falls to the non-QQ value.
        String name = getId() == NO_ID ? "" : getResources().getResourceEntryName(getId());
        return name.contains("qq") ? 5 : 6;
    }

    private static Activity activity(Context context) {
        // Unwraps wrappers until it reaches an Activity or a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
