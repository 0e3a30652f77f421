/*
 * Declares a payment manager that init sets up with an Android Context.
 */
package com.galdador.xhx.serviceapi.pay;

import android.content.Context;

public interface PayManager {

    /**
     * 初始化
     */
    void init(Context context);

}
