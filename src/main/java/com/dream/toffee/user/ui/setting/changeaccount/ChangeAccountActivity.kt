/*
 * Lists the accounts a user can switch to, and lets the user switch account, bind a phone or log
 * out. findView builds the RecyclerView and its adapter over a list the activity owns, and it
 * seeds selectedUserId from the master profile. The presenter then calls showAccounts to fill that
 * list. After a tap starts switchAccount, the presenter calls onSwitchSuccess or onSwitchFailure.
 * The tap handler, the adapter highlight and both switch callbacks share selectedUserId, which is
 * set before the switch result arrives.
 */
package com.dream.toffee.user.ui.setting.changeaccount

import com.alibaba.android.arouter.facade.annotation.Route

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.LightActivity
import com.dream.toffee.im.MessageCache
import com.dream.toffee.im.decor.ListDividerDecoration
import com.dream.toffee.modules.user.R
import com.dream.toffee.password.SetPasswordDialog
import com.dream.toffee.widgets.dialog.LoadingDialog
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.ClickFilter
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.music.MusicService as IMusicService
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import app.proto2.ProtoMessages5.ChatItem as SwitchAccount
import app.proto2.ProtoMessages5.SwitchState

@Route(path = "/user/ui/setting/changeaccount/ChangeAccountActivity")
class ChangeAccountActivity : LightActivity<ChangeAccountView, ChangeAccountPresenter>(), ChangeAccountView {
    /**
     * Backing list handed to the adapter; only findView assigns it, and showAccounts edits it in
     * place.
     */
    private var accountList: MutableList<SwitchAccount>? = null
    private var accountAdapter: AccountAdapter? = null
    /**
     * Id of the account treated as current. A tap sets it ahead of the switch result, and
     * onSwitchFailure rolls it back to the master's id.
     */
    private var selectedUserId: Long = 0
    private var selectedAccount: SwitchAccount? = null
    /**
     * Set when a switch starts and cleared once the dialog is dismissed while showing.
     */
    private var loadingDialog: LoadingDialog? = null
    private var isBindPhone = false
    private var recyclerView: RecyclerView? = null

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): ChangeAccountPresenter {
        return ChangeAccountPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.change_account_layout
    }

    override fun findView() {
        findViewById<TextView>(R.id.txtTitle).text = "账号设置"
        accountList = ArrayList()
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = AccountAdapter(this, accountList)
        accountAdapter = adapter
        adapter.setOnAccountClickListener(object : AccountAdapter.AccountClickListener {
            override fun onClick(view: View, account: SwitchAccount?) {
                // An entry counts as current if either its id or its id2 equals selectedUserId, so
                // tapping the current entry only shows a toast.
                if ((account?.id == selectedUserId) || (account?.id2 == selectedUserId)) {
                    ToastUtils.showToast("已经是当前账号了")
                } else {
                    // Taps on the list within 2000 ms of the previous one are dropped, so one
                    // switch cannot be started twice.
                    if (clickFilter.isFastClick(recyclerView, 2000)) {
                        return
                    }
                    loadingDialog = LoadingDialog(
                        this@ChangeAccountActivity,
                        getString(R.string.change_account)
                    ).apply { show() }
                    selectedAccount = account
                    // Same rule as masterAccountId: with id2 = 0 and id = 500 the selected id
                    // becomes 500, and with id2 = 77 it becomes 77.
                    selectedUserId = if (selectedAccount!!.id2 > 0) selectedAccount!!.id2 else selectedAccount!!.id
                    (mPresenter as ChangeAccountPresenter).switchAccount(account)
                }
            }

            override fun onNeedBindPhone() {
                // When the master profile's bindphone is null or empty, the presenter's bindPhone
                // runs; when it holds a value, the set-password dialog opens instead.
                ServiceManager.get(IUserService::class.java).userSession
                    .masterProfile.bindphone.isNullOrEmpty().also { isBind ->
                        if (isBind) {
                            (mPresenter as ChangeAccountPresenter).bindPhone(this@ChangeAccountActivity)
                        } else {
                            showSetPasswordDialog()
                        }
                    }
            }

        })
        var manager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = manager
        recyclerView!!.adapter = accountAdapter
        val divider = ListDividerDecoration.createVertical(
            this,
            0,
            DensityUtil.dp2px(this, 12f)
        )
        recyclerView!!.addItemDecoration(divider)
        // Seeds the current account from the master profile so the first showAccounts call
        // highlights it.
        selectedUserId = masterAccountId()

    }

    private fun masterAccountId(): Long {
        val master = ServiceManager.get(IUserService::class.java).userSession.masterProfile
        // Prefers id2 when it is positive and falls back to id; for example, id2 = 0 with id = 500
        // gives 500.
        return if (master.id2 > 0) master.id2 else master.id
    }

    /**
     * The dialog is fetched through ARouter by path and cast, so the route must resolve to a
     * SetPasswordDialog or the cast throws.
     */
    private fun showSetPasswordDialog() {
        (ARouter.getInstance()
            .build("/common/ui/SetPasswordDialog").navigation() as SetPasswordDialog)
            .show(supportFragmentManager, "SetPasswordDialog")
    }

    @OnClick(R.id.btnBack)
    fun onBack() {
        finish()
    }

    override fun setView() {
        ButterKnife.bind(this)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        // Logout passes null to the message cache, logs out, resets the music player config and
        // the egg setting, then closes the screen; taps within 1000 ms are ignored.
        findViewById<TextView>(R.id.tvLogout).setOnClickListener { v ->
            if (clickFilter.isFastClick(v, 1000)) {
                return@setOnClickListener
            }
            MessageCache.getInstance().addMessages(null)
            ServiceManager.get(IUserService::class.java).loginManager.onLogout()
            ServiceManager.get(IMusicService::class.java).musicContext.cleanPlayerConfig()
            ServiceManager.get(IUserService::class.java).userSession.masterProfile.clearEggSetting()
            finish()
        }
    }

    override fun showAccounts(switchState: SwitchState?) {
        if (switchState != null) {
            isBindPhone = switchState.isBindPhone
            accountList!!.apply {
                this@apply.clear()
                // If the state holds a null list, the old entries stay cleared and the tip keeps
                // its previous visibility.
                switchState.list?.let {
                    // The tip shows only when there are at least two accounts.
                    findViewById<TextView>(R.id.tvChangeAccountTip).visibility =
                        if (switchState.list.size > 1) View.VISIBLE else View.GONE

                    it.size.takeIf { si -> si > 0 }?.let {
                        this@apply.addAll(switchState.list.toList())
                        accountAdapter!!.setSelectedUserId(selectedUserId)
                        accountAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            // Runs even when nothing was added, so a null or empty list leaves the view with no
            // rows.
            accountAdapter!!.notifyDataSetChanged()

        }
    }

    override fun onSwitchSuccess() {
        // Waits 1000 ms on the main handler before it shows the toast, dismisses the dialog, moves
        // the highlight and asks the presenter to refresh the accounts.
        BaseApp.gMainHandle.postDelayed(Runnable {
            ToastUtils.showToast("切换账号成功")
            dismissLoadingDialog()
            accountAdapter!!.setSelectedUserId(selectedUserId)
            accountAdapter!!.notifyDataSetChanged()
            (mPresenter as ChangeAccountPresenter).refreshAccounts()
        }, 1000)
    }

    override fun onSwitchFailure() {
        // Undoes the selection made on the tap, so the highlight and the next "already current"
        // check use the master account again.
        selectedUserId = masterAccountId()
        BaseApp.gMainHandle.postDelayed(Runnable {
            dismissLoadingDialog()
        }, 1000)
    }

    override fun refreshList() {
        this.accountAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.apply {
            // The reference is cleared only when the dialog was showing; a dialog that is already
            // hidden keeps its reference until a new one replaces it.
            if (this.isShowing) {
                this.dismiss()
                loadingDialog = null
            }
        }
    }

    /**
     * One filter serves both the list taps (2000 ms) and the logout button (1000 ms).
     */
    private val clickFilter = ClickFilter()

}
