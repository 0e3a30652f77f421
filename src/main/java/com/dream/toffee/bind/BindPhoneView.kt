/*
 * Callbacks the presenter uses to update the send label and close the dialog.
 */
package com.dream.toffee.bind

interface BindPhoneView {

    //启用重发功能
    fun enableResend();

    //重新发送倒数
    fun showCountdown(seconds: Long);


    fun dismiss();
}
