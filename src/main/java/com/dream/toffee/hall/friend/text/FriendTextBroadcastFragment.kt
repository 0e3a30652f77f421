/*
 * Text broadcast tab: it lists broadcast texts in an expandable list, copies a tapped entry into
 * the input, and sends the trimmed input through the hall manager. ButterKnife fills the view
 * fields in findView, and setView and setListener dereference them with !!, so binding has to come
 * first. On send the keyboard is hidden and the text is trimmed; if it is not blank, it goes to
 * the hall manager. The raw text then goes to BroadcastPresenter.addHistory, and the presenter
 * answers through showBroadcasts and clearInput.
 */
package com.dream.toffee.hall.friend.text

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dream.serviceapi.hall.HallService
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.view.ClearEditText
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter

@Route(path = "/hall/textFriendFragment")
class FriendTextBroadcastFragment : MVPBaseFragment<BroadcastView, BroadcastPresenter>(), BroadcastView {
    @BindView(R.id.friend_text_broadcast_send_bt)
    @JvmField
    var mSendBtn: TextView? = null
    @BindView(R.id.friend_text_broadcast_input_et)
    @JvmField
    var mBroadcastInputEt: ClearEditText? = null
    @BindView(R.id.friend_broadcast_listview)
    @JvmField
    var mBroadcastListView: ExpandableListView? = null

    private var adapter: BroadcastTextAdapter? = null

    protected fun newPresenter(): BroadcastPresenter {
        return BroadcastPresenter()
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_text_friend_broadcast
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun setView() {
        val hallService = ServiceManager.get(HallService::class.java)
        hallService.getHallManager().onSelect(0)

        adapter = BroadcastTextAdapter(context)
        // A null indicator hides the expand arrow; together with the consuming group listener, the
        // groups are shown without tap-to-toggle.
        mBroadcastListView!!.setGroupIndicator(null)
        mBroadcastListView!!.setOnGroupClickListener(ConsumeGroupClickListener)
        mBroadcastListView!!.setAdapter(adapter)

        // Tapping a broadcast in the list only fills the input; sending still needs the send
        // button.
        adapter!!.setBroadcastClickListener { s ->
            mBroadcastInputEt!!.setText(s)
        }
    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun setListener() {
        mSendBtn!!.setOnClickListener { sendBroadcastFromClick(0) }
    }

    override fun findView() {
        ButterKnife.bind(this, mContentView)
    }

    private fun sendBroadcastFromClick(id: Int) {
        val activity = activity
        val inputMethodManager = activity!!
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(mBroadcastInputEt!!.windowToken, 0)
        }
        sendBroadcast(id)
    }

    private fun sendBroadcast(id: Int) {
        if (mBroadcastInputEt!!.text != null) {
            // 如果存在空格则将其删掉
            val targetValue = mBroadcastInputEt!!.text.toString()

            // Manual trim: move startLoc past leading chars <= ' ' (space and control chars), then
            // move endLoc back past trailing ones. E.g. "  hi " ends with startLoc 2 and endLoc 3,
            // giving "hi". An all-blank or empty input leaves startLoc past endLoc and yields an
            // empty string, so nothing is sent.
            var startLoc = 0
            var endLoc = targetValue.length - 1
            var noSbc = false

            //掐头去尾
            while (startLoc <= endLoc) {
                val c = targetValue[if (noSbc) endLoc else startLoc]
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

            val subTargetValue = targetValue.subSequence(startLoc, endLoc + 1)

            val realSubValue = subTargetValue.toString()
            if (realSubValue != "") {
                // Any id other than 1 is forwarded to onItemClick as 0; the click listener always
                // passes 0.
                if (id == 0) {
                    val hallService = ServiceManager.get(HallService::class.java)
                    hallService.getHallManager().onItemClick(realSubValue, 0)
                } else if (id == 1) {
                    val hallService = ServiceManager.get(HallService::class.java)
                    hallService.getHallManager().onItemClick(realSubValue, 1)
                } else {
                    val hallService = ServiceManager.get(HallService::class.java)
                    hallService.getHallManager().onItemClick(realSubValue, 0)
                }
            }
        }

        // History receives the untrimmed text, and this runs even when the trimmed text was empty
        // and nothing was sent.
        if (mBroadcastInputEt!!.text != null) {
            (mPresenter as BroadcastPresenter).addHistory(mBroadcastInputEt!!.text.toString())
        }
    }

    /**
     * ui interface start
     */
    override fun showBroadcasts(res: List<TextBroadcastBean>) {
        adapter!!.setGroups(mBroadcastListView, res)
        // The input is cleared whenever a new list is shown.
        mBroadcastInputEt!!.setText("")
    }

    override fun clearInput() {
        mBroadcastInputEt?.setText("")
    }

    /**
     * ui interface end
     */

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initBefore() {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    internal object ConsumeGroupClickListener : ExpandableListView.OnGroupClickListener {
        override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
            // Returning true marks the click as handled, so ExpandableListView does not expand or
            // collapse the group.
            return true
        }
    }
}
