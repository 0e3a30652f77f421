/*
 * Shows a purchase-failure toast with the numeric error code appended.
 */
package com.dream.toffee.shop.ui.util;

import com.dream.toffee.widgets.toast.ToastUtils;

/**
 * 购买失败的提示
 */
public class ShopErrorTips {

    public static void show(int code) {
        ToastUtils.showToast("购买失败(" + code + ")");
    }
}
