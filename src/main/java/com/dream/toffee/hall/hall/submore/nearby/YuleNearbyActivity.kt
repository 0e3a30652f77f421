/*
 * Shows a nearby list page that reuses YuleMoreActivity's loading flow and adds a sex filter.
 * findView wires the recycler view and the refresh layout. requestNearbyData then writes the
 * current filter into tabBean.classifies, so later loads made from tabBean carry it. The filter
 * chooser opens an OrderDialog whose choice updates the label and reloads through the presenter,
 * while load-more refreshes the filter and asks HallApi for more data. showData and showMoreData
 * rebuild the adapter's list from scratch each time, optionally starting it with a top-picture
 * link item.
 */
package com.dream.toffee.hall.hall.submore.nearby

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.group.proto.AppMessages
import com.dream.module.hallpage.style.HallStyleManager
import com.dream.module.hallpage.hallapi.api.HallApi
import com.dream.module.hallpage.model.HallMod
import com.dream.serviceapi.hall.HallService
import com.dream.toffee.hall.hall.submore.YuleMoreActivity
import com.dream.toffee.hall.hall.submore.YuleMorePresenter
import com.dream.toffee.hall.hall.submore.order.OrderDialog
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.popup.BasePopup
import com.dream.toffee.widgets.refresh.RefreshFooterView
import com.dream.toffee.widgets.refresh.RefreshHeaderView
import com.velrino.app.hall.ui.home.tab.simple.TabSimpleAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.ToastUtils
import com.dalvenix.core.util.StringUtil

@Route(path = "/hall/YuleMoreNearbyActivity")
class YuleNearbyActivity : YuleMoreActivity() {
    private var context: Context? = null
    private lateinit var recyclerView:RecyclerView
    private lateinit var adapter: TabSimpleAdapter
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var backButton: ImageView
    private var titleView:TextView? = null
    private var chooseView:TextView? = null

    /**
     * Rebuilt on every result: it holds a link item, the module and a bottom item at most.
     */
    private val modBeans = ArrayList<HallMod>()

    /**
     * Sent as the ModuleClassify id; getSexTitle gives 2 and 3 their own labels and shows every
     * other value as all sexes.
     */
    private var selectedSex = 0
    override fun getContentViewId(): Int {
        return R.layout.hall_activity_nearby
    }

    override fun findView() {
        context = this

        backButton = findViewById<ImageView>(R.id.btnBack) as ImageView
        backButton.setImageResource(R.drawable.skin_ic_back)
        titleView = findViewById<TextView>(R.id.txtTitle) as TextView
        chooseView = findViewById<TextView>(R.id.nearby_choose_iv) as TextView
        if(tabBean!=null){
            titleView!!.text = tabBean.title
        }
        recyclerView = findViewById<RecyclerView>(R.id.hall_care_more_rv) as RecyclerView
        adapter = TabSimpleAdapter()
        adapter.setRecyclable(false)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setItemViewCacheSize(0)

        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout) as SmartRefreshLayout
        refreshLayout.setRefreshHeader(RefreshHeaderView(this))
        refreshLayout.setRefreshFooter(RefreshFooterView(this))

        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableAutoLoadMore(true)
        // Only sets the filter on tabBean and sends nothing, so it runs before any request is
        // made.
        requestNearbyData()
    }

    override fun setView() {

    }

    override fun setListener() {
        refreshLayout.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
                // The filter is rewritten first so that the HallApi request for more data uses the
                // current selectedSex.
                requestNearbyData()
                ServiceManager.get(HallApi::class.java).requestHallModMoreData2(tabBean)
            })

        backButton.setOnClickListener {
            finish()
        }
        chooseView!!.setOnClickListener {
            showSexDialog()
        }
    }
    private fun showSexDialog(){
        val cancelDialog = OrderDialog(this)
        cancelDialog.setListener(object: OrderDialog.Listener{
            override fun onItemSelected(basePopup: BasePopup<*>?, position: Int) {
                chooseView!!.text = getSexTitle(position)
                selectedSex = position
                // Updates the filter on tabBean before loadModData so the reload uses the newly
                // chosen position.
                requestNearbyData()
                (mPresenter as YuleMorePresenter).loadModData(tabBean)
                basePopup!!.dismiss()
            }
        })
        cancelDialog.show(chooseView)
        cancelDialog.setSelectedSex(selectedSex)
    }
    private fun requestNearbyData() {
        val arr = arrayOf(AppMessages.ModuleClassify())
         val locationEnable = ServiceManager.get(HallService::class.java).hallLocationMgr.isAvailable(this)
       // Without location access the filter is forced to 1, which is labelled as all sexes, and
       // any chosen value is overridden.
       if(!locationEnable){
           selectedSex = 1
       }
       arr[0].id = selectedSex
        // Replaces classifies with a single entry whose id is the filter.
        tabBean.classifies = arr

    }
    private fun getSexTitle(sex:Int):String{
        return when(sex){
            2->{
                getString(R.string.only_boy)
            }
            3->{
                getString(R.string.only_girl)
            }
            else->{
                getString(R.string.all_sex)
            }
        }
    }

    override fun showData(modBean: HallMod) {
        //获取类
        if (modBean.subPageStyle != 0) {
            // A factory is registered only for a non-zero subPageStyle that HallStyleManager
            // knows, and it goes under tabBean's style rather than the module's.
            val registerS = HallStyleManager.getInstance().getStyle(modBean.subPageStyle)
            if(registerS!=null){
                adapter.registerFactory(tabBean.style, registerS)
            }
        }
        // Each full load resets the footer so that more pages can be requested again.
        refreshLayout.finishLoadMore(true)
        refreshLayout.setNoMoreData(false)
        refreshLayout.setEnableLoadMore(true)
        modBeans.clear()
        modBean.isShowTitle = false
        addLinkedItems(modBean)

        modBeans.add(modBean)
        adapter.setItems(modBeans)
        // The module's fiterClassify replaces selectedSex, and the label is refreshed from it.
        selectedSex = modBean.fiterClassify
        chooseView!!.text = getSexTitle(selectedSex)


    }

    override fun showError(errorMsg: String) {
        refreshLayout.finishLoadMore(true)
        // Every % is doubled so that a format-style display shows it as a literal sign: "50%"
        // becomes "50%%".
        ToastUtils.showFormatted(errorMsg.replace("%", "%%"))
    }

    override fun showMoreData(modBean: HallMod, isEnd: Boolean) {
        refreshLayout.finishLoadMore(true)
        // When isEnd is false, the footer is marked as having no more data, load-more is disabled
        // and a bottom item is appended. When isEnd is true, load-more stays enabled.
        refreshLayout.setNoMoreData(!isEnd)
        refreshLayout.setEnableLoadMore(isEnd)
        // The list is replaced rather than appended to, so only the newest module is shown.
        modBeans.clear()
        addLinkedItems(modBean)
        modBeans.add(modBean)

        if(!isEnd){
            modBeans.add(createBottomItem())
        }
        adapter.setItems(modBeans)
    }
    private fun addLinkedItems(modBean: HallMod) {
        //添加置顶图
        if (modBean.subPageStyle == 25 || modBean.subPageStyle == 24) {
            if (!StringUtil.isEmpty(modBean.topPic)) {
                modBeans.add(createLinkItem(modBean))
                // The chooser is hidden whenever a top picture is present.
                chooseView!!.visibility = View.GONE
            }else{
                chooseView!!.visibility = View.VISIBLE
            }
        }

    }
    override fun createLinkItem(hallModBean: HallMod): HallMod {
        // A blank entry with style 26 that carries only the source module's top picture and top
        // text.
        val linkItem = HallMod(0, 0, "", "", AppMessages.ModuleEntry())
        linkItem.style = 26
        linkItem.topPic = hallModBean.topPic
        linkItem.topString = hallModBean.topString
        return linkItem
    }
}
