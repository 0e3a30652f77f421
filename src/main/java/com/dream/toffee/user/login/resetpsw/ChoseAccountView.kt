/*
 * Shows a list of accounts, lets the user tap one to mark it, and passes the chosen id to a
 * callback when the confirm button is pressed. While attached to a window the view also listens on
 * the EventBus for SendResult events. A successful event's token is forwarded to the same
 * callback, and a failed event's message is shown as a toast. setAccountSelectedCallback has to be
 * called first, since confirm taps and token events both go through the nullable callback and are
 * dropped without it.
 */
package com.dream.toffee.user.login.resetpsw

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dream.toffee.im.decor.ListDividerDecoration
import com.dream.toffee.modules.user.R
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.EventBus
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.user.model.AccountResults
import app.proto2.ProtoMessages5
import kotlinx.android.synthetic.main.v_forget_password_select_account.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChoseAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var accountSelectedCallback: AccountSelectedCallback? = null
    private var accountAdapter: ChangeAccountAdapter? = null
    /**
     * Zero means nothing has been picked yet, and the confirm handler checks for it before calling
     * back.
     */
    private var selectedAccountId: Long = 0

    init {
        inflate(context, R.layout.v_forget_password_select_account, this)
    }

    fun setAccountList(playList: Array<ProtoMessages5.ChatItem>) {
        val decoration = ListDividerDecoration.createVertical(context, 0, DensityUtil.dpToPx(context, 12f))
        // The divider is added only on the first call, when no adapter exists yet, so calling this
        // again does not stack extra dividers.
        if (accountAdapter == null) rvAccountList.addItemDecoration(decoration)
        // Each call builds a fresh adapter, but selectedAccountId keeps the value from any earlier
        // list.
        accountAdapter = ChangeAccountAdapter(context, playList.toList())
        with(rvAccountList) {
            layoutManager = LinearLayoutManager(context)
            adapter = accountAdapter
        }
        accountAdapter!!.setOnAccountClickListener(object : ChangeAccountAdapter.OnAccountClickListener {
            override fun onClick(view: View, account: ProtoMessages5.ChatItem) {
                selectedAccountId = account.id
                // The adapter is told the new id first, and then notifyDataSetChanged rebinds
                // every row so the marks reflect it.
                accountAdapter?.setSelectedId(selectedAccountId)
                accountAdapter?.notifyDataSetChanged()
            }
        })
        btnConfirmAccount.setOnClickListener {
            // With no account picked, the user only gets a toast and the callback is not called.
            if (selectedAccountId == 0L) {
                ToastUtils.showToast("请先选择一个帐号哦")
            } else accountSelectedCallback?.onAccountSelected(selectedAccountId)
        }
    }

    fun setAccountSelectedCallback(callback: AccountSelectedCallback) {
        accountSelectedCallback = callback
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lasts from attach to detach, so SendResult events posted while the view is
        // detached never reach onNewToken.
        EventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewToken(createNewTokenEvent: AccountResults.SendResult) {
        if (createNewTokenEvent.isSuccess()) {
            accountSelectedCallback?.onTokenReceived(createNewTokenEvent.token.key)
        } else {
            ToastUtils.showToast(createNewTokenEvent.message)
        }
    }

    /**
     * onAccountSelected carries the confirmed id, and onTokenReceived carries the key from a
     * successful SendResult.
     */
    interface AccountSelectedCallback {
        fun onTokenReceived(token: String)
        fun onAccountSelected(id: Long)
    }
}
