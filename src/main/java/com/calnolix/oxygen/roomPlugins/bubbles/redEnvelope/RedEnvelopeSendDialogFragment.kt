/*
 * Shows a centered dialog for sending a red envelope either to a group or to one target. Route
 * arguments set targetId and bubbleType, and bubbleType picks the layout in setView. Text watchers
 * on the count and amount fields keep bubbleNumber and bubbleAmount within limits and refresh the
 * shown total through updateNeedApply. The send button checks those values, hides the keyboard and
 * hands everything to RedEnvelopeSendPresenter before closing.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.alibaba.android.arouter.facade.annotation.Route

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.dream.toffee.common.util.KeyboardUtil
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.ToastUtils
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.StringUtil
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
/**
 * 房间内发送红包的对话框
 */

@Route(path = "/roomPlugins/bubbles/RedEnvelopeSendDialog")
class RedEnvelopeSendDialogFragment : MVPBaseDialogFragment(), SendDialogView {

    companion object

    /**
     * Single recipient id, filled from the arguments by ARouter injection and passed to the
     * presenter for both envelope kinds.
     */
    @JvmField
    var targetId: Long = 0

    /**
     * 2 means a single envelope per isSingleType, 1 a group envelope; the default 1 holds only
     * until injection overwrites it.
     */
    @JvmField
    var bubbleType: Int = 1

    @BindView(R.id.bubble_charm_et)
    lateinit var mBubbleCharmEt: EditText
    @BindView(R.id.bubble_wealth_et)
    lateinit var mBubbleWealthEt: EditText
    @BindView(R.id.bubble_number_et)
    lateinit var mBubbleNumberEt: EditText
    @BindView(R.id.bubble_single_amount_et)
    lateinit var mBubbleAmountEt: EditText
    @BindView(R.id.bubble_send_money_tv)
    lateinit var mNeedApplyTv: TextView
    @BindView(R.id.bubble_greeting_et)
    lateinit var mBubbleGreetEt: EditText
    @BindView(R.id.bubble_send_bubble_tv)
    lateinit var mBubbleSendTv: TextView
    @BindView(R.id.bubble_record_btn)
    lateinit var mBubbleRecordBtn: TextView

    /**
     * Never reassigned in this class, so sendBubble receives 0, which the presenter maps to invite
     * type 2.
     */
    private var rangeType = 0
    /**
     * Kept in 0..999 by the count watcher and forced to 1 for single envelopes.
     */
    private var bubbleNumber: Int = 0
    /**
     * Capped at 200000; 0 when the field is empty or "0".
     */
    private var bubbleAmount: Int = 0
    private var canSend: Boolean = false


    override fun showEffectiveTimes(effectiveTimes: IntArray) {

    }



    /**
     * 更新需要申请的数量
     */
    private fun updateNeedApply() {
        // A single envelope counts as one. Example: count 3 and amount 500 show "1500" and allow
        // sending; an empty field makes one factor 0, so canSend is false and the total reads "0".
        if ((mPresenter as RedEnvelopeSendPresenter).isSingleType(bubbleType)) {
            bubbleNumber = 1
        }
        canSend = bubbleNumber > 0 && bubbleAmount > 0
        // At both caps, 999 × 200000 shows 199800000.
        mNeedApplyTv.text = (bubbleNumber * bubbleAmount.toLong()).toString()

    }

    override fun initBefore() {
    }

    protected fun newPresenter(): RedEnvelopeSendPresenter {
        return RedEnvelopeSendPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.bubble_dialog_red_envelope_send
    }

    override fun createPresenter(): MvpPresenter<*>? {
        // Every cast of mPresenter to RedEnvelopeSendPresenter in this class relies on this
        // returning that type.
        return newPresenter()
    }

    /**
     * Each start centers the window, sets it 330 dp wide with wrapped height, and makes the window
     * background transparent so only the layout draws.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog.window
        if (window != null) {
            val windowParams = window.attributes

            windowParams.gravity = Gravity.CENTER

            windowParams.width = DensityUtil.dip2px(mActivity, 330f) // 设置宽度
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
            window.attributes = windowParams
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        // Touches outside do not dismiss; only the close or send action does.
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun findView() {
        // Any use of the lateinit view fields before this binding throws.
        ButterKnife.bind(this, mContentView)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }


    override fun setView() {
        // Must come first: it fills bubbleType, which the isSingleType check below reads.
        ARouter.getInstance().inject(this)
        val masterInfo = ServiceManager.get(IRoomService::class.java).roomSession.masterInfo
        if (masterInfo.isSelf || (masterInfo.adminType == 20)) {//管理员可以
            mBubbleRecordBtn.visibility = View.VISIBLE
        }
        /**
         * 判断当前是单个红包还是群红包，进行不同图层布局的调整
         */
        if ((mPresenter as RedEnvelopeSendPresenter).isSingleType(bubbleType)) {//单个红包
            // Single envelope: hides the count row, limit row, limit tip and record button, even
            // if the admin check above showed it, retitles the amount and fixes the container at
            // 295 dp high.
            requireView().findViewById<LinearLayout>(R.id.bubble_number_ll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvMoneyTitle).text = getString(R.string.bubble_single)
            requireView().findViewById<LinearLayout>(R.id.bubble_limit_ll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvBubbleLimitTip).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.bubble_record_btn).visibility = View.GONE

            val layoutParams = requireView().findViewById<RelativeLayout>(R.id.layoutContentContainer).layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = DensityUtil.dip2px(context, 295f)
        } else {//群红包
            // Group envelope: restores the rows and repeats the master/admin check, so the record
            // button state is set in both branches.
            requireView().findViewById<LinearLayout>(R.id.bubble_number_ll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvMoneyTitle).text = getString(R.string.bubble_money)
            requireView().findViewById<LinearLayout>(R.id.bubble_limit_ll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvBubbleLimitTip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.bubble_record_btn).visibility = if (masterInfo.isSelf || (masterInfo.adminType == 20)) View.VISIBLE else View.GONE
        }
        // Initializes the total and canSend; for a single envelope this also sets bubbleNumber to
        // 1 before any typing.
        updateNeedApply()
    }

    override fun setListener() {
        mBubbleNumberEt.addTextChangedListener(object : TextWatcher {
            private val zeroText = "0"

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                applyNumber(s)
                updateNeedApply()
            }

            override fun afterTextChanged(s: Editable) {

            }

            private fun applyNumber(s: CharSequence) {
                // Typing "0" is replaced with "1"; setText fires this watcher again with "1",
                // which parses normally, so the recursion stops after one pass.
                if (StringUtil.isEquals(zeroText, s.toString().trim())) {
                    bubbleNumber = 1
                    mBubbleNumberEt.setText(bubbleNumber.toString())
                    mBubbleNumberEt.setSelection(mBubbleNumberEt.text.length)
                }else{
                    if ("" != s.toString().trim()) {
                        // Non-empty text must parse as an Int, or parseInt throws
                        // NumberFormatException.
                        bubbleNumber = Integer.parseInt(s.toString())
                    } else {
                        bubbleNumber = 0
                    }
                }

                // Example: "1500" is clamped to 999 and the field rewritten; the re-fired watcher
                // sees "999" and leaves it. setSelection keeps the cursor at the end.
                if (bubbleNumber > 999) {
                    bubbleNumber = 999
                    mBubbleNumberEt.setText(bubbleNumber.toString())
                    mBubbleNumberEt.setSelection(mBubbleNumberEt.text.length)
                }
            }
        })
        mBubbleAmountEt.addTextChangedListener(object : TextWatcher {
            private val zeroText = "0"
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                applyAmount(s)
                updateNeedApply()
            }

            override fun afterTextChanged(s: Editable) {

            }

            private fun applyAmount(s: CharSequence) {

                // Unlike the count field, "0" stays in the field and only a toast appears; the
                // amount stays 0, so sending is blocked.
                if (StringUtil.isEquals(zeroText, s.toString().trim())) {
                    bubbleAmount = 0
                    mBubbleAmountEt.setSelection(mBubbleAmountEt.text.length)
                    ToastUtils.showById(R.string.bubble_apply_zero_prompt)
                }else{
                    if ("" != s.toString().trim()) {
                        bubbleAmount = Integer.parseInt(s.toString())
                    } else {
                        bubbleAmount = 0
                    }
                }

                // Example: "250000" becomes 200000, and the rewrite re-fires this watcher once
                // with an in-range value.
                if (bubbleAmount > 200000) {
                    bubbleAmount = 200000
                    mBubbleAmountEt.setText(bubbleAmount.toString())
                    mBubbleAmountEt.setSelection(mBubbleAmountEt.text.length)
                }
            }
        })
    }

    @OnClick
    fun onCloseDialog() {
        // Allows dismissal even after state is saved, so a late click does not throw.
        dismissAllowingStateLoss()
    }
    @OnClick
    fun onOpenRecordDetailsDialog(){
        ServiceManager.get(RoomPluginsHost::class.java).bubbleMgr.showBubbleDetailsDialog()
    }

    @OnClick
    fun onSendBubble() {
        // A single envelope needs only an amount, its count being fixed at 1; a group envelope
        // needs canSend, meaning both count and amount above 0.
        if ((mPresenter as RedEnvelopeSendPresenter).isSingleType( bubbleType)) {
            if (bubbleAmount <= 0) {
                ToastUtils.showFormatted("请先填写红包金额~")
                return
            }
        } else {
            if (!canSend) {
                ToastUtils.showFormatted("请先填写红包个数和钻石数量~")
                return
            }
        }

        KeyboardUtil.setKeyboardVisible(mBubbleNumberEt,false)
        (mPresenter as RedEnvelopeSendPresenter).sendBubble( bubbleNumber,bubbleAmount,
            mBubbleGreetEt.text.toString(),
            1440,//延时时间
            mBubbleWealthEt.text.toString(),
            mBubbleCharmEt.text.toString(),
            rangeType,
            bubbleType,
            targetId)
        // Closes right after the hand-off; the send result is not awaited here.
        dismissAllowingStateLoss()
    }

}
