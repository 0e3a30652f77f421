/*
 * Publishes one of two key pairs through the static appKeyPrimary and appKeySecondary fields,
 * chosen by the environment callback that runs. onDebug and onTest pick the second pair, onRelease
 * the first, and onInit and onFinish change nothing. Until one of them runs, the static fields
 * keep their initial values.
 */
package com.galdador.xhx.serviceapi.report;

import com.dalvenix.core.app.EnvironmentCallback;

public class ReportKeys implements EnvironmentCallback {
    public static String appKeyPrimary = "";
    public static String appKeySecondary = "";
    private final String primaryKeyOne = "APP_KEY_PLACEHOLDER_1";
    private final String secondaryKeyOne = "APP_SECRET_PLACEHOLDER";
    private final String primaryKeyTwo = "APP_KEY_PLACEHOLDER_2";
    private final String secondaryKeyTwo = "APP_SECRET_PLACEHOLDER";

    @Override
    public void onInit() {
    }

    @Override
    public void onDebug() {
        appKeyPrimary = primaryKeyTwo;
        appKeySecondary = secondaryKeyTwo;
    }

    @Override
    public void onTest() {
        appKeyPrimary = primaryKeyTwo;
        appKeySecondary = secondaryKeyTwo;
    }

    @Override
    public void onRelease() {
        appKeyPrimary = primaryKeyOne;
        appKeySecondary = secondaryKeyOne;
    }

    @Override
    public void onFinish() {
    }
}
