// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): answers as a device without carrier one-tap login; every attempt fails.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

/** Look of the one-tap login page; no page is shown here, so the settings are not kept. */
public class UnifyUiConfig {
    public static class Builder {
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
            return this;
        }

        public Builder setMaskNumberSize(int value) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int value) {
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
            return this;
        }

        public Builder setLoginBtnTextColor(int value) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String value) {
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int value) {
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

        public Builder addCustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
