/*
 * Shows IM user search results and lets the user narrow them to one category. The search type and
 * initial query arrive in the arguments bundle. initBefore passes the type to a SearchPresenter,
 * and setView builds the search box and adapter and, for types other than 1, starts a search with
 * the stored query. Results come back through showSearchResult, which flattens the pages into
 * titles, users and dividers for ImSearchAdapter. Tapping a section title opens a new instance of
 * this fragment for that category with the current query, either through an EventBus event inside
 * RoomActivity or by starting it on the host SupportActivity.
 */
package com.dream.toffee.im.ui.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import app.proto2.ProtoMessages3
import butterknife.BindView
import butterknife.ButterKnife
import com.dream.toffee.im.R
import com.dream.toffee.im.weight.SearchView
import com.dream.toffee.utils.ActivityUtil
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.im.ImProvider
import com.galdador.xhx.serviceapi.im.event.ImEvents

class ImSearchResultFragment : MVPBaseFragment<SearchResultView, MvpPresenter<*>>() ,SearchResultView{

    companion object {
        /**
         * ImSearchActivity uses this with type 1 and no query, so no search runs until the user
         * submits one.
         */
        fun newInstance(searchType: Int) : ImSearchResultFragment{
            var fragment = ImSearchResultFragment()
            var bundle = Bundle()
            bundle.putInt("search_type", searchType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Used when drilling into a category: carries the tapped title's category code together
         * with the query typed so far.
         */
        fun newInstance(searchType: Int, searchContent: String) : ImSearchResultFragment{
            var fragment = ImSearchResultFragment()
            var bundle = Bundle()
            bundle.putInt("search_type", searchType)
            bundle.putString("search_content", searchContent)
            fragment.arguments = bundle
            return fragment
        }
    }

    @BindView(R.id.im_search_recyclerview)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.empty_view)
    lateinit var emptyView: RelativeLayout

    @BindView(R.id.im_search_view)
    lateinit var searchView: SearchView

    private var searchType: Int = 0

    private var searchContent = ""

    lateinit var searchAdapter: ImSearchAdapter

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }
    protected fun newPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun getContentViewId(): Int {
        return R.layout.im_search_fragment
    }


    /**
     * Missing arguments leave type 0 and an empty query; the cast holds because createPresenter
     * returns newPresenter's SearchPresenter.
     */
    override fun initBefore() {
        var bundle = arguments
        if (bundle != null) {
            searchType = bundle.getInt("search_type")
            searchContent = bundle.getString("search_content","")
        }
        (mPresenter as SearchPresenter).setType(searchType)
    }
    override fun findView() {
        ButterKnife.bind(this, mContentView)
    }

    override fun setView() {
        ActivityUtil.setRoomDialogBackground(mActivity, searchView)

        // Searches with the fixed searchType and records the text, so a later title tap passes the
        // latest query to the new page.
        searchView.setOnSearchClickListener(object : SearchView.OnSearchClickListener{
            override fun onSearch(s: String) {
                (mPresenter as SearchPresenter).searchFriend(searchType, s)
                searchContent = s
            }
        })

        searchView.setOnCancelClickListener(object : SearchView.OnCancelClickListener{
            override fun onCancel() {
                ActivityUtil.onBackPressedCompat(mActivity)
            }

        })
        // Prefills the box with the query from the arguments, which is empty for the first screen.
        searchView.setSearchText(searchContent)


        searchAdapter = ImSearchAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = searchAdapter
        // Runs after the adapter is attached because showSearchResult writes into searchAdapter.
        loadInitialSearch()

        // The back button is hidden only for type 1 outside RoomActivity: type 1 in
        // ImSearchActivity hides it, while type 1 in RoomActivity or any category page shows it.
        searchView.setBackBtnVisibility(!(searchType == 1 && mActivity.javaClass.simpleName != "RoomActivity"))
    }

    private fun loadInitialSearch() {
        if (searchType != 1) {
            (mPresenter as SearchPresenter).searchFriend(searchType, searchContent)
        }
    }

    override fun setListener() {
        searchAdapter.setOnFollowListener(object : ImSearchAdapter.OnFollowListener{
            override fun onFollow(index: Int, id: Long) {
                // Sets status 1 for the user id through the IM basic ops; the row index is not
                // used.
                ServiceManager.get(ImProvider::class.java).iImBasicMgr.basicOps.setStatus(id, 1)
            }
        })
        searchAdapter.setOnTitleClickListener(object : ImSearchAdapter.OnTitleClickListener{
            override fun onTitleClick(type: Int) {

                // The host is identified by its class's simple name; any other host is cast to
                // SupportActivity and the fragment is started on it.
                if(mActivity.javaClass.simpleName == "RoomActivity"){
                    EventBus.post(ImEvents.ShowFragmentEvent(newInstance(type, searchContent)))
                }else{
                    (mActivity as com.dalvenix.core.ui.baseview.SupportActivity)
                            .start(newInstance(type, searchContent))
                }
            }

        })
    }

    /**
     * Each non-empty page adds its title and then its users, followed by a divider only when a
     * later page has users. For pages friends (2 users), follow (0) and fans (1), the list becomes
     * title, user, user, divider, title, user.
     */
    override fun showSearchResult(searchResultList: MutableList<ProtoMessages3.SearchResultPage>) {
        var list = ArrayList<Any>()
        for ( i in 0 until searchResultList.size){
            var searchResult = searchResultList[i]
            var title = buildTitle(searchResult.searchType, searchResult.hasMore)
            var friendList = searchResult.friendList
            if(friendList.size == 0){
                // An empty page is skipped; later pages that contain users are still shown.
                continue
            }
                list.add(title)
                for( friend in searchResult.friendList){
                    list.add(friend)
                }
            // Scanning all remaining pages, not just the next one, keeps a divider from trailing
            // when every later page is empty.
            if(searchResultList.subList(i + 1, searchResultList.size).any { it.friendList.size > 0 }){
                list.add(ImSearchPlaceholder())
            }
        }
        // The empty view appears only when every page had no users.
        if(list.isEmpty()){
            emptyView.visibility = View.VISIBLE
        }else{
            emptyView.visibility = View.GONE
        }
        searchAdapter.setItems(list)

    }

    /**
     * Maps page types 2, 3 and 4 to a titled SearchState whose tabIndex is the same code; any
     * other code yields a SearchState left at its defaults.
     */
    private fun buildTitle(searchType: Int, hasMore: Boolean): SearchState{
        when(searchType){
            2 ->{
                val title = SearchState()
                title.tabIndex = 2
                title.keyword = getString(R.string.im_friend)
                title.isSearching = hasMore
                return title
            }

            3 ->{
                val title = SearchState()
                title.tabIndex = 3
                title.keyword = getString(R.string.im_follow)
                title.isSearching = hasMore
                return title
            }

            4 ->{
                val title = SearchState()
                title.tabIndex = 4
                title.keyword = getString(R.string.im_fans)
                title.isSearching = hasMore
                return title
            }
        }
        return SearchState()
    }

}
