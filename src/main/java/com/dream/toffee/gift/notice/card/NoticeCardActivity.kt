/*
 * Shows a card for a gift sent from one user to another, styled by the gift's noticeData, and lets
 * the user save the card image and share it. After injection fills the public fields, findView
 * binds the views and goes fullscreen, and setView fills the card from GiftService's style. Both
 * save and share capture the card layout and ask the presenter to upload it. The result returns
 * through onSaveResult, where the pending flags decide which feedback runs. savingInProgress
 * blocks a second upload while one runs, and saveSucceeded lets later taps skip uploading.
 */
package com.dream.toffee.gift.notice.card

import com.alibaba.android.arouter.facade.annotation.Route

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.proto2.GiftProto
import com.dream.toffee.common.util.ColorParser
import com.dream.toffee.gift.R
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dream.toffee.share.ShareDialogManager
import com.dream.toffee.widgets.toast.ToastUtils
import com.dream.toffee.widgets.view.CircleImageView
import com.dalsarel.image2.BitmapCallback
import com.dalsarel.image2.ImageLoaderProvider
import com.dalsarel.util.DateUtils
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.ClickFilter
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.gift.GiftService

/**
 * 礼物卡片 Notice 界面
 */
@Route(path = "/gift/noticeCardActivity")
class NoticeCardActivity : MVPBaseActivity<NoticeCardView, NoticeCardPresenter>(), NoticeCardView {
    /**
     * 卡片背景
     */
    @BindView(3210)
    lateinit var mCardBackgroundRl: RelativeLayout
    /**
     * 赠送者头像
     */
    @BindView(3208)
    lateinit var mSenderIv: CircleImageView
    /**
     * 接收者头像
     */
    @BindView(3209)
    lateinit var mReceiverIv: CircleImageView
    /**
     * Notice 卡片标题
     */
    @BindView(3205)
    lateinit var mCardTitleTv: TextView
    /**
     * Notice 卡片内容
     */
    @BindView(3201)
    lateinit var mNoticeContentTv: TextView
    /**
     * 卡片背景 bg
     */
    @BindView(3202)
    lateinit var mBlurBackgroundIv: ImageView
    /**
     * 日期 Textview
     */
    @BindView(3197)
    lateinit var mDateTv: TextView
    /**
     * 地点 Textview
     */
    @BindView(3212)
    lateinit var mRoomNameTv: TextView
    /**
     * 保存卡片按钮
     */
    @BindView(3211)
    lateinit var mSaveIv: ImageView
    /**
     * 遮罩层
     */
    @BindView(3204)
    lateinit var mMaskView: View
    /**
     * 地点 Textview 字段
     */
    @BindView(3195)
    lateinit var mLocationLabelTv: TextView
    /**
     * 日期 Textview 字段
     */
    @BindView(3196)
    lateinit var mDateLabelTv: TextView
    /**
     * 保存成功
     */
    private var saveSucceeded = false
    /**
     * 保存中
     */
    private var savingInProgress = false
    /**
     * 分享管理类
     */
    private var shareHelper: ShareDialogManager? = null
    /**
     * 保存等待的结果
     */
    private var savePending = false
    /**
     * 分享等待的结果
     */
    private var sharePending = false
    @JvmField
    var giftId: Int? = 0
    @JvmField
    var fromName: String? = ""
    @JvmField
    var toName: String? = ""
    @JvmField
    var fromId: Long? = 0
    @JvmField
    var toId: Long? = 0
    @JvmField
    var fromIcon: String? = ""
    @JvmField
    var toIcon: String? = ""
    @JvmField
    var fromId2: Long? = 0
    @JvmField
    var toId2: Long? = 0
    @JvmField
    var noticeContent: String? = ""
    @JvmField
    var roomName: String? = ""
    @JvmField
    var sendTime: Long? = 0
    /**
     * Holds the path from the last onSaveResult; shareCard hands it to the share dialog.
     */
    private var savePath = ""
    /**
     * 快速点击检查工具
     */
    private val clickChecker = ClickFilter()

    override fun createPresenter(): NoticeCardPresenter {
        return buildPresenter()
    }

    override fun getContentViewId() = R.layout.gift_activity_notice_card

    override fun findView() {
        ButterKnife.bind(this)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @SuppressLint("SetTextI18n")
    override fun setView() {

        // 背景图
        // 默认图, 头像
        val giftService = ServiceManager.getService(GiftService::class.java)
        // If no gift bean or no noticeData exists, the whole styled block is skipped and only the
        // date and room name are filled.
        val giftBean = giftService.getIdGiftBean(giftId ?: 0)
        val style = giftBean?.noticeData
        if (style != null) {
            // The loaded bitmap becomes both the card background and mBlurBackgroundIv's image,
            // and the mask is shown only once a non-null bitmap arrives.
            ImageLoaderProvider.getInstance().loadImageWithCallback(mCardBackgroundRl, ImageUrls.getUrl(style.cardBackgroundUrl), 0,
                    object : BitmapCallback {
                        override fun onBitmapLoaded(bitmap: Bitmap?) {
                            bitmap ?: return
                            mCardBackgroundRl.background = BitmapDrawable(resources, bitmap)
                            mBlurBackgroundIv.setImageBitmap(bitmap)
                            mMaskView.visibility = View.VISIBLE
                        }
                    }
            )
            // Avatars load from the raw icon strings with a default head placeholder, whereas the
            // background and save-button images go through ImageUrls.getUrl.
            ImageLoaderProvider.getInstance().loadImageIntoView(mSenderIv, fromIcon, R.drawable.skin_ic_default_round_dark_head)
            ImageLoaderProvider.getInstance().loadImageIntoView(mReceiverIv, toIcon, R.drawable.skin_ic_default_round_dark_head)
            ImageLoaderProvider.getInstance().loadImage(mSaveIv, ImageUrls.getUrl(style.cardButtonUrl))
            applyCardColors(style)
            // 设置文字
            bindNoticeContent(style)
            applyNoticeTexts()
        }

        // 时间
        val time = sendTime
        if (time != null) {
            // Renders sendTime as "yyyy-MM-dd HH:mm:ss" by joining two formatted parts with a
            // space.
            val date = DateUtils.formatTime(time, "yyyy-MM-dd")
            val time1 = DateUtils.formatTime(time, "HH:mm:ss")
            mDateTv.text = "$date $time1"
        }

        // Set even when no style exists; a null roomName shows as empty text.
        mRoomNameTv.text = roomName
    }

    override fun setListener() {
    }

    @OnClick
    fun onSaveCard() {
        // Taps that the ClickFilter reports as frequent for this id are dropped.
        if (clickChecker.isFrequent(R.id.gift_btn_save_card)) return
        // Marks that this tap wants a result toast when onSaveResult arrives.
        savePending = true
        if (savingInProgress) {
            ToastUtils.showToast(getString(R.string.gift_card_saving))
        }
        // 当前未在保存中且未保存成功时, 执行保存操作
        if (!savingInProgress && !saveSucceeded) {
            ToastUtils.showToast(getString(R.string.gift_card_saving))
            savingInProgress = true
            mPresenter.uploadCardBitmap(captureCardBitmap())
        }

        // 保存成功
        if (saveSucceeded) {
            // 保存成功提示
            ToastUtils.showToast(getString(R.string.gift_card_save_success))
        }
    }

    @OnClick
    fun onShareCard() {
        if (clickChecker.isFrequent(R.id.gift_btn_share_card)) return
        // A saved card is shared at once from savePath. Otherwise an idle card starts an upload
        // and onSaveResult shares on success, and a running upload is simply awaited.
        sharePending = true
        if (saveSucceeded) {
            shareCard()
        } else if (!saveSucceeded && !savingInProgress) {
            savingInProgress = true
            mPresenter.uploadCardBitmap(captureCardBitmap())
        }
    }

    @OnClick
    fun onShowSenderPlayerCard() {
        if (clickChecker.isFrequent(R.id.gift_iv_sender_player)) return
        val id = fromId
        if (id == null) {
            return
        }
        // Sender and receiver avatar taps post the event with false, whereas name taps in the
        // title post it with true.
        val event = RoomEnterTypes.RoomEnterEvent(id, false)
        EventBus.post(event)
    }

    @OnClick
    fun onCardClick() {
        // Tapping the card closes the screen.
        finish()
    }

    @OnClick
    fun onShowReceiverPlayerCard() {
        if (clickChecker.isFrequent(R.id.gift_iv_receiver_player)) return
        val id = toId
        if (id == null) {
            return
        }
        val event = RoomEnterTypes.RoomEnterEvent(id, false)
        EventBus.post(event)
    }

    override fun onSaveResult(saveResult: Boolean, savePath: String) {
        // A failed result sets saveSucceeded back to false, so the next save or share tap uploads
        // again.
        saveSucceeded = saveResult
        this.savePath = savePath
        savingInProgress = false
        // Feedback runs only for actions that requested it, and each pending flag is cleared once
        // handled.
        if (savePending) {
            if (saveResult) {
                ToastUtils.showToast(getString(R.string.gift_card_save_success))
            } else {
                ToastUtils.showToast(getString(R.string.gift_card_save_failure))

            }
            savePending = false
        }

        if (sharePending) {
            if (saveResult) {
                shareCard()
            } else {
                ToastUtils.showToast(getString(R.string.gift_card_save_failure))
            }
            sharePending = false
        }
    }

    /**
     * The presenter uses this id for its analytics reports.
     */
    override fun getGiftId(): Int = giftId ?: 0

    protected fun buildPresenter() = NoticeCardPresenter()

    private fun applyCardColors(style: GiftProto.GiftStyle) {
        // One colour, parsed from cardTextColor with COLOR_T6 passed as fallback, is applied to
        // all six card text views.
        val textColor = ColorParser.parseColor(style.cardTextColor, R.color.COLOR_T6)
        mNoticeContentTv.setTextColor(textColor)
        mLocationLabelTv.setTextColor(textColor)
        mRoomNameTv.setTextColor(textColor)
        mDateLabelTv.setTextColor(textColor)
        mDateTv.setTextColor(textColor)
        mCardTitleTv.setTextColor(textColor)
    }

    private fun applyNoticeTexts() {
        mNoticeContentTv.text =
                noticeContent
        mRoomNameTv.text = roomName
    }

    private fun bindNoticeContent(style: GiftProto.GiftStyle) {
        val userStyleColor = ColorParser.parseColor(style.nameColor, R.color.color_6152ff)

        var formatContent = style.contentPrefix
        // Every occurrence of each id placeholder is replaced, using 0 for a null id.
        formatContent = formatContent.replace("%from_id", (fromId ?: 0L).toString()).replace("%to_id", (toId ?: 0L).toString())
        // This index is taken after the id placeholders are replaced, so it matches the final text.
        var fromNameIndex = formatContent.indexOf("%from_name")
        if (fromNameIndex != -1) {
            // replace swaps every "%from_name", but only the first occurrence's index is kept for
            // the clickable span.
            formatContent = formatContent.replace("%from_name", fromName ?: "")
        }
        // This index is taken after the sender name is substituted, so it needs no later shift.
        val toNameIndex = formatContent.indexOf("%to_name")
        if (toNameIndex != -1) {
            formatContent = formatContent.replace("%to_name", toName ?: "")
            // If the receiver placeholder came first, swapping it shifts the sender index. For
            // example, "%to_name got gift from %from_name" with names "Bo" and "Al" gives
            // fromNameIndex 23. Replacing "%to_name" with "Bo" adds 2 - 8 = -6, giving 17, which
            // is where "Al" starts in "Bo got gift from Al".
            if (fromNameIndex > toNameIndex) {
                fromNameIndex += (toName ?: "").length - "%to_name".length
            }
        }

        // Each found name gets a clickable span over its substituted text; for the example above,
        // these are [17,19) for the sender and [0,2) for the receiver.
        val builder = SpannableStringBuilder(formatContent)
        if (fromNameIndex != -1) {
            val endIndex: Int = fromNameIndex + (fromName ?: "").length
            addClickSpan(builder, fromId ?: 0, userStyleColor, fromNameIndex, endIndex)
        }
        if (toNameIndex != -1) {
            val endIndex: Int = toNameIndex + (toName ?: "").length
            addClickSpan(builder, toId ?: 0, userStyleColor, toNameIndex, endIndex)
        }
        // ClickableSpans only receive taps with LinkMovementMethod set, and a transparent
        // highlight hides the press highlight.
        mCardTitleTv.highlightColor = Color.TRANSPARENT
        mCardTitleTv.movementMethod = LinkMovementMethod()
        mCardTitleTv.text = builder
    }

    private fun addClickSpan(builder: SpannableStringBuilder, uid: Long, userStyleColor: Int, start: Int, end: Int) {
        // Exclusive-exclusive bounds keep text inserted at either edge out of the span.
        builder.setSpan(UserClickSpan(uid, userStyleColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun captureCardBitmap(): Bitmap {
        // Captures the card layout as currently drawn through its drawing cache.
        mCardBackgroundRl.isDrawingCacheEnabled = true
        return mCardBackgroundRl.drawingCache
    }

    private fun shareCard() {
        // Reports the share, then creates the share dialog manager on first use and reuses it
        // afterwards.
        mPresenter.reportShareEvent()
        if (shareHelper == null) {
            shareHelper = ShareDialogManager(this)
        }
        shareHelper!!.showImageShare(savePath)
    }

    class UserClickSpan(private val userId: Long, private val color: Int) : ClickableSpan() {

        override fun onClick(widget: View) {
            // Ids of 0 or below are ignored, so a missing sender or receiver id makes its name
            // inert.
            if (userId <= 0) {
                return
            }
            val event = RoomEnterTypes.RoomEnterEvent(userId, true)
            EventBus.post(event)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Draws the name without underline in the style's name colour.
            ds.isUnderlineText = false
            ds.color = color
        }
    }
}
