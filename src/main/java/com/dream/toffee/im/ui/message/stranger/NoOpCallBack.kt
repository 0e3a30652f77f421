/*
 * Gives SDK calls a callback that discards success and error alike.
 */
package com.dream.toffee.im.ui.message.stranger

import com.tencent.imsdk.TIMCallBack

/**
 * 空的 TIMCallBack 实现
 */
class NoOpCallBack : TIMCallBack {
    override fun onSuccess() {}

    override fun onError(code: Int, desc: String) {}
}
