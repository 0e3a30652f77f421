package com.dalvenix.core.ui;

/**
 * Another name for ToastUtils.
 */
public class CoreToast extends ToastUtils {
}
