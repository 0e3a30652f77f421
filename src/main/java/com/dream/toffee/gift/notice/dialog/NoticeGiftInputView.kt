/*
 * The two calls the presenter makes: refill the input text, or close the dialog.
 */
package com.dream.toffee.gift.notice.dialog

interface NoticeGiftInputView {
    fun setContent(content:String)
    fun dismissDialog()

}
