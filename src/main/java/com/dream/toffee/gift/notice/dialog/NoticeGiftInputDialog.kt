/*
 * A dialog that either lets the user type a short notice to go with a gift, or shows an existing
 * notice as a read-only card; the showCard argument picks the mode. initBefore copies the
 * arguments into fields, and findView binds the views. setView then fills the views from the gift
 * looked up by giftId and reports the entry through the presenter. setListener adds the
 * 24-character limit, but only in input mode. Tapping send passes the text to the listener set
 * with setCallback. The presenter closes the dialog or refills the text when its events arrive.
 */
package com.dream.toffee.gift.notice.dialog

import com.alibaba.android.arouter.facade.annotation.Route

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dream.toffee.common.util.ColorParser
import com.dream.toffee.common.util.KeyboardUtil
import com.dream.toffee.gift.R
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.ClickFilter
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.gift.GiftService
import com.dream.toffee.widgets.toast.ToastUtils

import app.proto2.GiftProto

/**
 * 礼物通知输入框or礼物通知卡片展示框
 */
@Route(path = "/gift/noticeDialog")
class NoticeGiftInputDialog : MVPBaseDialogFragment(), NoticeGiftInputView {
    /**
     * ButterKnife fills these lateinit views in findView, so reading any of them before that
     * throws.
     */
    @BindView(R.id.gift_notice_bg_iv)
    lateinit var mBackgroundIv: ImageView
    @BindView(R.id.gift_notice_count_tv)
    lateinit var mContentCountTv: TextView
    @BindView(R.id.gift_notice_content_et)
    lateinit var mContentEt: EditText
    @BindView(R.id.gift_notice_logo_iv)
    lateinit var mGiftLogoIv: ImageView
    @BindView(R.id.gift_notice_name_tv)
    lateinit var mGiftNameTv: TextView
    @BindView(R.id.gift_notice_title_tv)
    lateinit var mNoticeTitleTv: TextView
    @BindView(R.id.gift_notice_send_iv)
    lateinit var mSendIv: ImageView
    //礼物通知显示卡片or礼物通知编辑页面
    private var showCard = false
    /**
     * Used to look up the gift in GiftService. It stays 0 when the argument is absent.
     */
    private var giftId = 0
    /**
     * Only the card mode shows this, in the text field.
     */
    private var noticeContent: String = ""
    /**
     * Fills %to_name in the card title and the hint in input mode.
     */
    private var toName: String = ""
    private var fromName: String = ""
    //送礼的id
    private var fromId: Long = 0
    //收礼的id
    private var toId: Long = 0
    //来源类型，默认2
    private var fromType = 2
    /**
     * Throttles repeated send taps.
     */
    private var clickFilter = ClickFilter()
    /**
     * Stays null until setCallback is called. Without a listener, send only reports and hides the
     * keyboard.
     */
    private var listener: OnNoticeContentListener? = null

    /**
     * Receives the raw field text when send is tapped and the field is not empty.
     */
    interface OnNoticeContentListener {
        fun onContentSubmitted(s: String)
    }

    companion object {}


    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): NoticeGiftInputPresenter {
        return NoticeGiftInputPresenter()
    }


    /**
     * The dialog window exists by onStart, so it can be sized here: centred, 285dp wide, wrapping
     * its content, with a transparent background so the layout's own background shows.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = DensityUtil.dp2px(mActivity, 285f)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Taps outside do not close the dialog; only the close button or the presenter does.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun getContentViewId(): Int {
        return R.layout.gift_notice_input_dialog
    }

    /**
     * With no arguments bundle, every field keeps its default: input mode, gift 0, empty names and
     * fromType 2.
     */
    override fun initBefore() {
        arguments?.let {
            showCard = it.getBoolean("showCard", false)
            giftId = it.getInt("giftId")
            noticeContent = it.getString("noticeContent", "")
            fromName = it.getString("fromName", "")
            toName = it.getString("toName", "")
            fromId = it.getLong("fromId", 0L)
            toId = it.getLong("toId", 0L)
            fromType = it.getInt("fromType", 2)
        }
    }

    override fun findView() {
        ButterKnife.bind(this, mContentView)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * If no gift matches giftId, the views keep their layout defaults, but the entry is still
     * reported.
     */
    override fun setView() {
        val gift = ServiceManager.getService(GiftService::class.java).getIdGiftBean(giftId)
        gift?.let {
            ImageLoaderProvider.getInstance().loadImageWithResId(mGiftLogoIv, it.giftIcon, R.drawable.common_ic_default_gift)
            mGiftNameTv.text = it.name
            // Card mode hides the counter and the send button and disables editing.
            mContentCountTv.visibility = if (showCard) View.GONE else View.VISIBLE
            mSendIv.visibility = if (showCard) View.GONE else View.VISIBLE
            mContentEt.isEnabled = !showCard
            it.noticeData?.let { notice ->
                if (!TextUtils.isEmpty(notice.inputTitleColor)) {
                    // A title colour that is blank or fails to parse falls back to COLOR_T6 inside
                    // ColorParser.
                    mGiftNameTv.setTextColor(ColorParser.parseColor(notice.inputTitleColor, R.color.COLOR_T6))
                }
                if (showCard) {
                    bindCardNotice(notice)
                } else {
                    bindInputNotice(notice)
                }
                mContentEt.hint = notice.inputPlaceholder
            }
        }
        (mPresenter as NoticeGiftInputPresenter).reportNoticeEntry(giftId, fromType, showCard)
    }

    override fun setListener() {
        if (!showCard) {
            // Text over 24 characters shows a toast and is cut to its first 24. Pasting 30
            // characters, for example, sets 24; that setText fires onTextChanged again with length
            // 24, which updates the counter, and the caret moves to the end.
            mContentEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val currentLength = s.toString().length
                    if (currentLength <= 24) {
                        mContentCountTv!!.text = getString(R.string.gift_notice_limit, currentLength)
                    } else {
                        ToastUtils.showToast(getString(R.string.gift_card_text_limit_prompt))
                        val newStr = s.toString().substring(0, 24)
                        mContentEt!!.setText(newStr)
                        mContentEt!!.setSelection(newStr.length)
                    }
                }

            })
            mContentEt.setOnEditorActionListener(EnterKeyListener)
        }
    }


    @OnClick(R.id.gift_notice_close_iv)
    fun onCloseDialog() {
        dismissDialog()
    }

    @OnClick(R.id.gift_notice_send_iv)
    fun onSendNoticeGift() {
        // Taps that come too close together return here, before any check or report.
        if (clickFilter.isFrequent(R.id.dialog_send_iv)) {
            return
        }
        // An empty field shows a prompt and stops; nothing is reported or sent.
        if (TextUtils.isEmpty(mContentEt!!.text.toString())) {
            ToastUtils.showToast(getString(R.string.gift_notcie_no_content_prompt))
            return
        }
        (mPresenter as NoticeGiftInputPresenter).reportGiftNoticeSent(giftId)
        listener?.onContentSubmitted(mContentEt!!.text.toString())
        KeyboardUtil.setKeyboardVisible(mContentEt, false)
    }

    /**
     * Allowing state loss lets a dismiss triggered by an event run even after the fragment state
     * is saved.
     */
    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }


    override fun setContent(content: String) {
        mContentEt.setText(content)
        mContentEt.setSelection(content.length)
    }


    /**
     * Builds the card title from contentPrefix. %from_id and %to_id become the numeric ids, and
     * %from_name and %to_name become the names, which get coloured clickable spans.
     */
    private fun bindCardNotice(gift: GiftProto.GiftStyle) {
        if (!TextUtils.isEmpty(gift.contentPrefix)) {
            var displayContent = gift.contentPrefix.replace("%from_id", fromId.toString()).replace("%to_id", toId.toString())
            // fromStart is taken before %to_name is replaced, so it is shifted below when %to_name
            // comes earlier.
            var fromStart = displayContent.indexOf("%from_name")
            if (fromStart != -1) {
                displayContent = displayContent.replace("%from_name", fromName)
            }
            val toStart = displayContent.indexOf("%to_name")
            if (toStart != -1) {
                displayContent = displayContent.replace("%to_name", toName)
                // Example: "%to_name got gift from %from_name" with toName "Bo" gives fromStart 23
                // and toStart 0. After the replacement, 23 + 2 - 8 = 17, which is where fromName
                // begins in "Bo got gift from ".
                if (fromStart > toStart) {
                    fromStart += toName.length - "%to_name".length
                }
            }
            val spannableString = SpannableStringBuilder(displayContent)
            val colorInt: Int
            // Uses the gift's nameColor when it is set, otherwise the app red.
            if (!TextUtils.isEmpty(gift.nameColor)) {
                colorInt = Color.parseColor(gift.nameColor)
            } else {
                colorInt = ContextCompat.getColor(mActivity, R.color.color_F6435B)
            }
            if (fromStart != -1) {
                setClickSpan(spannableString, colorInt, fromId, fromStart, fromStart + fromName.length)
            }
            if (toStart != -1) {
                setClickSpan(spannableString, colorInt, toId, toStart, toStart + toName.length)
            }
            // LinkMovementMethod makes the spans clickable, and the transparent highlight hides
            // the pressed background.
            mNoticeTitleTv.setHighlightColor(Color.TRANSPARENT)
            mNoticeTitleTv.movementMethod = LinkMovementMethod()
            mNoticeTitleTv.text = spannableString
        }
        // The content and background are set even when the prefix is empty.
        mContentEt.setText(noticeContent)
        ImageLoaderProvider.getInstance().loadImageWithCallback(mBackgroundIv, ImageUrls.getUrl(gift.inputShowBackgroundUrl), R.drawable.gift_notice_display_bg, null)
    }

    /**
     * Input mode: the counter starts at 0, the gift's input and send images load with local
     * fallbacks, and the title hint names the receiver.
     */
    private fun bindInputNotice(gift: GiftProto.GiftStyle) {
        mContentCountTv.text = getString(R.string.gift_notice_limit, 0)
        ImageLoaderProvider.getInstance().loadImageWithCallback(mBackgroundIv, ImageUrls.getUrl(gift.inputBackgroundUrl), R.drawable.gift_notice_input_bg, null)
        ImageLoaderProvider.getInstance().loadImageWithCallback(mSendIv, ImageUrls.getUrl(gift.inputButtonUrl), R.drawable.gift_icon_notice_send, null)
        mNoticeTitleTv.hint = getString(R.string.gift_notice_send_title_hint, toName)
    }

    /**
     * Callers pass fromId or toId as roomId, so clicking a name opens that user's room through
     * NoticeGiftSpan. Exclusive bounds keep characters inserted at either edge outside the span.
     */
    private fun setClickSpan(stringBuilder: SpannableStringBuilder, color: Int, roomId: Long, start: Int, end: Int) {
        val noticeGiftSpan = NoticeGiftSpan(roomId, color)
        stringBuilder.setSpan(noticeGiftSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The host must call this for the entered text to go anywhere.
     */
    fun setCallback(listener: OnNoticeContentListener) {
        this.listener = listener
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
