/*
 * Headline (top broadcast) tab: the user types text, sees its trimmed length against 30, and pays
 * headlinePrice gold to send it through HeadlinePresenter. headlinePrice is the shared state.
 * showTopBroadcastConfig and showCurrentTopBroadcast set it from the presenter's data and mirror
 * it on the send button, and the send click reads it to choose between sending and a recharge
 * dialog. While a headline is on show, its card is bound and a tick is scheduled from its
 * showTime; onTick hides the card and recomputes the price. Past entries are listed under the
 * input and can be tapped to refill it.
 */
package com.dream.toffee.hall.friend.top

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.proto2.RoomProtos2
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.modules.hall.R
import com.dream.toffee.timer.TickListener
import com.dream.toffee.timer.WeakTickHandler
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalsarel.Kerry
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.pay.PayManagerProvider
import com.galdador.xhx.serviceapi.user.UserComponent

@Route(path = "/hall/sendTopBroadcastFragment")
class SendTopBroadcastFragment : MVPBaseFragment<TopBroadcastView2, HeadlinePresenter>(), TickListener, TopBroadcastView2 {
    /**
     * Gold cost of the next headline. It stays 0 until a config or current-headline callback sets
     * it, so until then the gold check below passes for any non-negative balance.
     */
    private var headlinePrice: Int = 0

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun setListener() {
        view!!.findViewById<EditText>(R.id.editText).
                addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var targetValue = s.toString()

                // Same manual trim as the text tab: skip chars <= ' ' from the front, then from
                // the back. E.g. "  ab " gives "ab", and the counter shows "2/30". The count
                // reflects the trimmed length, and nothing here stops typing past 30.
                var startLoc = 0
                var endLoc = targetValue.length - 1
                var noSbc = false

                //掐头去尾
                while (startLoc <= endLoc) {
                    val c = targetValue[if (!noSbc) startLoc else endLoc]
                    val removeSbc = c <= ' '
                    if (!noSbc) {
                        if (!removeSbc) {
                            //找到头部出现的第一个非trim字符
                            noSbc = true
                        } else {
                            startLoc++
                        }
                    } else {
                        if (removeSbc) {
                            endLoc--
                        } else {
                            //找到尾部出现的第一个非trim字符
                            break
                        }
                    }
                }

                targetValue = targetValue.subSequence(startLoc, endLoc + 1).toString()

                val tvContentCount = view!!.findViewById<TextView>(R.id.tvContentCount)
                tvContentCount.text = "${targetValue.length}/30"
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        view!!.findViewById<Button>(R.id.btnSendHeadline).setOnClickListener { btn ->
            val sendContent = view!!.findViewById<EditText>(R.id.editText).text.toString()

            var targetSendContent = sendContent
            // Emptiness is checked on the raw text, so input made only of spaces passes this check
            // and is sent untrimmed.
            if (TextUtils.isEmpty(sendContent)) {
                ToastUtils.showToast("")
                return@setOnClickListener
            }
            val userSession = ServiceManager.get(UserComponent::class.java).userSession
            val asset = userSession.asset
            // E.g. gold 50 with headlinePrice 100 opens the recharge dialog; gold of 100 or more
            // sends at that price.
            if (asset.gold < headlinePrice) {
                showRechargeDialog()
            } else {
                getPresenter().sendHeadline(targetSendContent, headlinePrice)
            }
        }
    }

    private fun showRechargeDialog() {
        val noOpListener = object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
            }
        }

        // The positive button starts the pay flow with the host activity; the negative listener
        // does nothing beyond the dialog's own dismiss.
        val openAllowListener = object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                val payService = ServiceManager.get(PayManagerProvider::class.java)
                payService.getPayManager().init(activity)
            }
        }
        val builder = AlertDialog.Builder(context)
        builder.setTitle("")
                .setMessage(resources.getString(R.string.room_gift_send_recharge))
                .setPositiveButton(Kerry.getString(R.string.gift_recharge), openAllowListener)
                .setNegativeButton(Kerry.getString(R.string.dialog_cancel), noOpListener)
        builder.show()
    }

    override fun findView() {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    protected fun newPresenter(): HeadlinePresenter {
        return HeadlinePresenter()
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.hall_fragment_send_top_broadcast
    }

    override fun setView() {
        showHistory()
    }

    override fun initBefore() {
    }

    /**
     * 显示当前热门
     */
    private fun bindCurrentTopBroadcast(topBroadcast: RoomProtos2.HeadlineMessage) {
        val layoutTB = view!!.findViewById<RelativeLayout>(R.id.layoutCurrentTopBroadcast)
        layoutTB.visibility = View.VISIBLE

        val tvTopBroadcastPrice = view!!.findViewById<TextView>(R.id.tvTopBroadcastPrice)
        tvTopBroadcastPrice.text = "${topBroadcast.headline.gold}"

        val ivSenderAvatar = view!!.findViewById<ImageView>(R.id.ivSenderAvatar)
        ImageLoader2.loadAvatar(context, topBroadcast.headline.icon, ivSenderAvatar, false)

        val tvTopBroadcastContent = view!!.findViewById<TextView>(R.id.tvTopBroadcastContent)
        tvTopBroadcastContent.text = topBroadcast.headline.content

        // showTime is multiplied by 1000 before scheduling, e.g. 15 becomes 15000. When the tick
        // fires, onTick hides this card and recomputes the price.
        WeakTickHandler(this@SendTopBroadcastFragment).scheduleTick(topBroadcast.headline.showTime * 1000L)
    }

    private fun refreshTopBroadcastConfig() {
        showTopBroadcastConfig(getPresenter().currentHeadline)
    }

    private fun showHistory() {
        val data = getPresenter().loadHistory()
        // Empty history hides the whole section. Otherwise the container is cleared first, so
        // repeated calls, such as from clearInput, do not duplicate rows.
        if (!data.isEmpty()) {
            val layoutHistory = view!!.findViewById<LinearLayout>(R.id.layoutHistory)
            layoutHistory.visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.historyHeadlineContainer).removeAllViews()
            for (word in data) {
                // Inflating against the container without attaching gives the row the container's
                // layout params before addView.
                val view = LayoutInflater.from(context).inflate(R.layout.friend_broadcast_text_item,
                        getView()!!.findViewById<LinearLayout>(R.id.historyHeadlineContainer), false)

                val tv = view.findViewById<TextView>(R.id.broadcast_tv)
                tv.text = word
                // Tapping a past headline copies it into the input; it is not sent until the
                // button is pressed.
                view.setOnClickListener {
                    getView()!!.findViewById<EditText>(R.id.editText).setText(word)
                }
                getView()!!.findViewById<LinearLayout>(R.id.historyHeadlineContainer).addView(view)
            }

        } else {
            val layoutHistory = view!!.findViewById<LinearLayout>(R.id.layoutHistory)
            layoutHistory.visibility = View.GONE
        }
    }

    /////////////////////////////////////
    //start 相关回调
    override fun showTopBroadcastConfig(config: RoomProtos2.GoldTipMessage?) {
        if (config != null) {
            val tvSendTopTip = view!!.findViewById<TextView>(R.id.tvSendTopTip)
            tvSendTopTip.text = config.tip

            val atv: RoomProtos2.HeadlineMessage
            // With no earlier headline result, the price is the base price. Otherwise it outbids
            // that headline, e.g. headline gold 200 plus addGold 50 gives 250.
            if (getPresenter().bfHeadlineRes == null) {
                headlinePrice = config.baseGold
                val btnSendHeadline = view!!.findViewById<Button>(R.id.btnSendHeadline)
                btnSendHeadline.text = "${headlinePrice}"
            } else {
                atv = getPresenter().bfHeadlineRes!!
                headlinePrice = atv.headline.gold + config.addGold
                val btnSendHeadline = view!!.findViewById<Button>(R.id.btnSendHeadline)
                btnSendHeadline.text = "${headlinePrice}"
            }
        }
    }

    override fun showCurrentTopBroadcast(currentShowTopBroadcast: RoomProtos2.HeadlineMessage) {
        bindCurrentTopBroadcast(currentShowTopBroadcast)

        val currentHeadline = getPresenter().currentHeadline

        // Without the base config there is no addGold to add, so the price and button text keep
        // their previous values.
        if (currentHeadline == null) {
            Logger.e("SendTopBroadcastFragment", "onCurrentShowTB error: headline base config is null!")
        } else {
            headlinePrice = currentShowTopBroadcast.headline.gold + currentHeadline.addGold
            val btnSendHeadline = view!!.findViewById<Button>(R.id.btnSendHeadline)
            btnSendHeadline.text = "${headlinePrice}"
        }
    }

    override fun clearInput() {
        val editText = view!!.findViewById<EditText>(R.id.editText)
        editText.setText("")
        // History is reloaded from the presenter after the input is cleared.
        showHistory()
    }

    // end
    ///////////////////////////////////

    override fun onTick() {
        // 热门播报展示完毕，隐藏并刷新配置
        if (view?.findViewById<RelativeLayout>(R.id.layoutCurrentTopBroadcast) != null) {
            // The guard above makes a tick that fires after the view is gone do nothing, because
            // view?. then yields null.
            val layoutTB = view!!.findViewById<RelativeLayout>(R.id.layoutCurrentTopBroadcast)
            layoutTB.visibility = View.GONE
            refreshTopBroadcastConfig()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getPresenter(): HeadlinePresenter {
        // The cast holds because createPresenter returns a HeadlinePresenter.
        return mPresenter as HeadlinePresenter
    }

}
