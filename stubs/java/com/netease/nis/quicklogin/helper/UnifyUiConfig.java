// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): the look of the one-tap login page; the stand-in page draws the number, the button and the app's own views from it.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.ArrayList;
import java.util.List;

/** Look of the one-tap login page; the page keeps the number's and the button's place, size and words, and the app's views. */
public class UnifyUiConfig {
    public int maskNumberColor = Color.BLACK;
    public int maskNumberSize = 18;
    public int maskNumberTopYOffset;
    public String loginBtnText = "";
    public int loginBtnWidth = 295;
    public int loginBtnTopYOffset = 60;
    public final List<CustomView> customViews = new ArrayList<>();

    /** A view the app adds to the page, with its tap's listener. */
    public static class CustomView {
        public final View view;
        public final LoginUiHelper.CustomViewListener listener;

        CustomView(View view, LoginUiHelper.CustomViewListener listener) {
            this.view = view;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final UnifyUiConfig config = new UnifyUiConfig();

        /**
         * This setter and every other one here that only returns this drops its value in this
         * stub, so the status bar, navigation, logo, slogan, button colour, height, text size and
         * background, privacy text and checkbox, protocol links, background image and margins have
         * no effect. In the SDK, the login page applies them.
         */
        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean value) {
            return this;
        }

        public Builder setHideNavigation(boolean value) {
            return this;
        }

        public Builder setLogoIconName(String value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setLogoXOffset(int value) {
            return this;
        }

        public Builder setLogoTopYOffset(int value) {
            return this;
        }

        public Builder setHideLogo(boolean value) {
            return this;
        }

        public Builder setMaskNumberColor(int value) {
            config.maskNumberColor = value;
            return this;
        }

        public Builder setMaskNumberSize(int value) {
            config.maskNumberSize = value;
            return this;
        }

        public Builder setMaskNumberTopYOffset(int value) {
            config.maskNumberTopYOffset = value;
            return this;
        }

        public Builder setSloganSize(int value) {
            return this;
        }

        public Builder setSloganColor(int value) {
            return this;
        }

        public Builder setSloganXOffset(int value) {
            return this;
        }

        public Builder setSloganTopYOffset(int value) {
            return this;
        }

        public Builder setLoginBtnText(String value) {
            config.loginBtnText = value;
            return this;
        }

        public Builder setLoginBtnTextColor(int value) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String value) {
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            config.loginBtnWidth = value;
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int value) {
            config.loginBtnTopYOffset = value;
            return this;
        }

        public Builder setPrivacyTextStart(String value) {
            return this;
        }

        public Builder setProtocolText(String value) {
            return this;
        }

        public Builder setProtocolLink(String value) {
            return this;
        }

        public Builder setProtocol2Text(String value) {
            return this;
        }

        public Builder setProtocol2Link(String value) {
            return this;
        }

        public Builder setPrivacyTextColor(int value) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int value) {
            return this;
        }

        public Builder setPrivacyTextEnd(String value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setPrivacySize(int value) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int value) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean value) {
            return this;
        }

        public Builder setHidePrivacyCheckBox(boolean value) {
            return this;
        }

        public Builder setCheckedImageName(String value) {
            return this;
        }

        public Builder setUnCheckedImageName(String value) {
            return this;
        }

        public Builder setProtocolPageNavTitle(String value) {
            return this;
        }

        public Builder setBackgroundImage(String value) {
            return this;
        }

        public Builder setMargins(int value) {
            return this;
        }

        /**
         * In this stub, viewId and positionType are ignored and the view is only appended to the
         * page with its listener. The SDK places the view by its position type.
         */
        public Builder addCustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            config.customViews.add(new CustomView(view, listener));
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return config;
        }
    }
}
