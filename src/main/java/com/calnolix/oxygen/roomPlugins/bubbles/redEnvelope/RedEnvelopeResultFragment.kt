/*
 * Shows what happened when a red envelope in a room bubble was opened: the sender's avatar and
 * name, the greeting, the gold this user got or a message explaining why not, the remaining gold,
 * totals, and a list of who received what. The response arrives as serialized proto bytes in the
 * fragment arguments. initBefore parses them, and setView draws them through refreshViews.
 * Scrolling the list to its end asks the presenter for more from the response's index, and each
 * page delivered to showRecords is merged in and redrawn. A cancel button is shown only to the
 * envelope's sender when the room identity check passes.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.proto2.RedEnvelopeProto
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.modules.room.R2
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.dream.toffee.im.decor.ListDividerDecoration
import com.dream.toffee.widgets.button.GradientButton
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
class RedEnvelopeResultFragment : MVPBaseFragment<RedEnvelopeListView, RedEnvelopeListPresenter>(), RedEnvelopeListView {
    /**
     * Stays null when the argument is missing or empty. Every view reads it through safe calls, so
     * a null result still draws: the greeting is blank, the remaining gold is 0 and the unclaimed
     * tip is shown.
     */
    private var result: RedEnvelopeProto.OpenDetailResponse? = null
    @BindView(R2.id.mCancelBtn)
    lateinit var mCancelBtn: GradientButton
    @BindView(R2.id.mUserHeaderIv)
    lateinit var mUserHeaderIv: ImageView
    @BindView(R2.id.mUserNameTv)
    lateinit var mUserNameTv: TextView
    @BindView(R2.id.mGreetingTv)
    lateinit var mGreetingTv: TextView
    @BindView(R2.id.mReceiveMoneyLl)
    lateinit var mReceiveMoneyLl: LinearLayout
    @BindView(R2.id.mReceiveMoneyTv)
    lateinit var mReceiveMoneyTv: TextView
    @BindView(R2.id.mIntoAccountTipTv)
    lateinit var mIntoAccountTipTv: TextView
    @BindView(R2.id.mLateTipTv)
    lateinit var mLateTipTv: TextView
    @BindView(R2.id.mRemainMoneyTv)
    lateinit var mRemainMoneyTv: TextView
    @BindView(R2.id.mReceiveDetailsTv)
    lateinit var mReceiveDetailsTv: TextView
    @BindView(R2.id.mReceiveRv)
    lateinit var mReceiveRv: RecyclerView
    private var adapter: ReceiveResultAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.bubble_fragment_red_envelope_result
    }

    override fun initBefore() {
        arguments?.let {
            // A missing key becomes an empty array, which skips parsing and leaves result null.
            val bytes = it.getByteArray("arg_bubble_res") ?: ByteArray(0)

            if (bytes.isNotEmpty()) {
                // Malformed bytes make the protobuf parser throw here rather than yield a partial
                // response.
                result = RedEnvelopeProto.OpenDetailResponse.parseFrom(bytes)
            }

        }
    }

    override fun createPresenter(): RedEnvelopeListPresenter = newPresenter()

    override fun findView() {
        // The lateinit view fields below can only be used after this bind has run.
        ButterKnife.bind(this, mContentView)
    }

    override fun setView() {
        //满足身份条件且是自己发的红包才可以取消
        val member = SC.get(IRoomService::class.java).roomSession.masterInfo
        // Passing the identity check is not enough. The viewer's profile id must also equal the
        // sender's playerId. With a null result that comparison is false, so the button keeps the
        // visibility the layout gives it.
        if (member.isSelf || member.adminType == 20) {
            val id = SC.get(IUserService::class.java).userSession.masterProfile.id
            if (id == result?.redEnvelopeInfo?.sender?.playerId) {
                mCancelBtn.visibility = View.VISIBLE
            }
        }
        mReceiveRv.layoutManager = LinearLayoutManager(mActivity)
        mReceiveRv.addItemDecoration(ListDividerDecoration
                .createVertical(mActivity,
                        ContextCompat.getColor(mActivity, R.color.color_FCFCFC),
                        DensityUtil.dp2px(mActivity, 20F)))
        adapter = ReceiveResultAdapter(mActivity)
        mReceiveRv.adapter = adapter
        refreshViews()
    }

    override fun setListener() {
        mReceiveRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For 10 rows, positions 0 to 9, a last visible position of 9 meets itemCount
                    // - 1 = 9 and counts as the bottom. With an empty list both sides are -1, so
                    // the check also passes.
                    val lastVisibleItemPosition = (recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val itemCount = recyclerView.layoutManager!!.itemCount - 1
                    // Only a null result maps to -1 and blocks loading. Otherwise the response's
                    // own index is sent as the start of the next page.
                    val startIndex = result?.index ?: -1
                    if (lastVisibleItemPosition >= itemCount) {//划到底部了
                        if (startIndex != -1) {
                            mPresenter.loadMore(startIndex)
                        }
                    }
                }
            }
        })
    }

    override fun showRecords(redEnvelopeLuckyListRes: RedEnvelopeProto.OpenDetailResponse) {
        // The whole response is replaced, so the header and the totals reflect the latest page,
        // while the records of this page are appended to those already shown.
        result?.luckyBoys?.let { redEnvelopeLuckyListRes.luckyBoys = it + redEnvelopeLuckyListRes.luckyBoys }
        result = redEnvelopeLuckyListRes
        refreshViews()
    }

    private fun refreshViews() {
        result?.redEnvelopeInfo?.sender?.run {
            ImageLoaderProvider.getInstance().loadImageWithDefault(mUserHeaderIv, 4,
                    R.drawable.skin_ic_square_light_placeholder, ImageUrls.getCompressedImageUrl(icon, 1))
            mUserNameTv.text = getString(R.string.bubble_send_red_envelope, name)
        }

        mGreetingTv.text = result?.redEnvelopeInfo?.greeting
        // Both are reset first, so a redraw after a response that had gold does not keep them
        // visible when the new one has none.
        mReceiveMoneyLl.visibility = View.GONE
        mIntoAccountTipTv.visibility = View.GONE
        // There are three outcomes. A non-empty overMsg is shown as the tip. Otherwise openedGold
        // above 0, say 50, shows "50" with the into-account tip. Otherwise the unclaimed text is
        // shown.
        if (TextUtils.isEmpty(result?.overMsg)) {
            mLateTipTv.visibility = View.GONE

            if ((result?.openedGold ?: 0) > 0) {
                mReceiveMoneyLl.visibility = View.VISIBLE
                mIntoAccountTipTv.visibility = View.VISIBLE
                mReceiveMoneyTv.text = result?.openedGold?.toString()
            } else {
                mLateTipTv.visibility = View.VISIBLE
                mLateTipTv.text = getString(R.string.bubble_unclaimed_receive)
            }
        } else {
            mLateTipTv.visibility = View.VISIBLE
            mLateTipTv.text = result?.overMsg
        }
        // A null result shows 0 remaining gold.
        mRemainMoneyTv.text = getString(R.string.bubble_remain_money, result?.gold ?: 0)
        result?.redEnvelopeInfo?.run {
            // Fills opened versus total counts and opened versus total gold from the envelope
            // info, in that argument order.
            mReceiveDetailsTv.text = getString(R.string.bubble_receive_money_details,
                    openedNum, redEnvelopeNum, goldOpened, goldTotal)
        }
        // An empty record list is not pushed, so the adapter keeps whatever items it already had.
        result?.luckyBoys?.takeIf { it.isNotEmpty() }?.let {
            adapter?.setItems(it.toList())
        }
    }

    @OnClick(R2.id.mCancelBtn)
    fun onCancelBubble() {
        // Cancellation goes through the host's bubble manager first. Then a game UI start event is
        // posted on the bus.
        SC.get(RoomPluginsHost::class.java).bubbleMgr.cancelRedEnvelope()
        EventBus.post(GameUiEvents.Start())
    }


    override fun getContainerViewId(): Int {
        // Returns 0, so no container view id is named for this fragment.
        return 0
    }

    /**
     * Returns false, telling the base class not to cache this fragment in memory.
     */
    override fun needCacheInMemory(): Boolean {
        return false
    }

    protected fun newPresenter(): RedEnvelopeListPresenter {
        return RedEnvelopeListPresenter()
    }

    override fun onBackPressed(): Boolean {
        return false
    }


}
