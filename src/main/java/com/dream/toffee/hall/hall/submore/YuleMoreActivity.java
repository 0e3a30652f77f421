/*
 * Full-page list for one hall module, paged by pulling up to load more. onCreate builds the
 * request module tabBean either from a parcelled "HallTabBean" extra or from string extras.
 * onResume asks YuleMorePresenter to load the first page, and the load-more listener asks HallApi
 * for further pages using the same tabBean. Results come back through showData, showMoreData or
 * showError, and each data callback rebuilds the shared items list from scratch before handing it
 * to the adapter.
 */
package com.dream.toffee.hall.hall.submore;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.module.hallpage.model.HallMod;
import com.dream.module.hallpage.hallapi.api.HallApi;
import com.dream.module.hallpage.style.HallStyleManager;
import com.dream.serviceapi.hall.HallService;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.swiperecyclerview.SwipeRecyclerView;
import com.dream.toffee.widgets.refresh.RefreshFooterView;
import com.dream.toffee.widgets.refresh.RefreshHeaderView;
import com.lansabex.utils.ActivityStatusBar;
import com.velrino.app.hall.ui.home.tab.simple.TabSimpleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.ToastUtils;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.hall.pageui.HallPageStyleFactory;

import app.group.proto.AppMessages;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/hall/YuleMoreActivity")
public class YuleMoreActivity extends MVPBaseActivity implements YuleMoreView {


    public String navId;
    public String modId;
    public String subNavId;
    public String moreRule;
    public String index;
    public String title;
    public String modClassify;

    /**
     * Request descriptor passed to every first-page and next-page load; when it is built from
     * string extras, any field not set stays at the constructor's zeros and empty strings.
     */
    protected HallMod tabBean;

    private ImageView backButton;
    private TextView titleView;

    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private TabSimpleAdapter adapter;

    /**
     * Rows shown by the adapter: an optional link row, then the module itself, then an optional
     * end-of-list row.
     */
    List<HallMod> items = new ArrayList<>();

    private BaseViewStub orderDispatchTip;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            tabBean = getIntent().getParcelableExtra("HallTabBean");
        }
        // The string extras are read only when there is no parcelled bean; otherwise navId and the
        // other string fields stay null.
        if (tabBean == null) {
            navId = getIntent().getStringExtra("navid");
            modId = getIntent().getStringExtra("modid");
            subNavId = getIntent().getStringExtra("subnavid");
            index = getIntent().getStringExtra("index");
            moreRule = getIntent().getStringExtra("morerule");
            modClassify = getIntent().getStringExtra("modclassify");
            title = getIntent().getStringExtra("title");

            tabBean = new HallMod(0, 0, "", "", new AppMessages.ModuleEntry());
            // Missing or non-numeric extras become 0 through parseIntOrZero. modid feeds the
            // module id, navid the group, subnavid the page number, index the last data index and
            // morerule the button rule.
            tabBean.setModId(parseIntOrZero(modId));
            tabBean.setModGroup(parseIntOrZero(navId));
            tabBean.setPageNo(parseIntOrZero(subNavId));
            tabBean.setLastDataIndex(parseIntOrZero(index));
            tabBean.setCtrlBtnRule(parseIntOrZero(moreRule));
            tabBean.setTitle(title);
        }
        // The page style factory is registered on each creation, before the base activity's
        // onCreate runs.
        HallStyleManager.Companion.getInstance().register2(new HallPageStyleFactory());
        super.onCreate(savedInstanceState);
        ActivityStatusBar.setDrakStatusBar(this);
    }

    @NonNull
    protected YuleMorePresenter newPresenter() {
        return new YuleMorePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hall_card_more;
    }

    @Override
    public void findView() {
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setImageResource(R.drawable.homepage_more_back_icon);
        titleView = (TextView) findViewById(R.id.txtTitle);
        orderDispatchTip = findViewById(R.id.order_dispatch_tip);

        if (tabBean != null) {
            titleView.setText(tabBean.getTitle());
        }

        recyclerView = (SwipeRecyclerView) findViewById(R.id.hall_care_more_rv);

        adapter = new TabSimpleAdapter();
        adapter.setRecyclable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // A view cache size of 0 keeps no off-screen rows in RecyclerView's cache, so rows
        // scrolled back into view are bound again.
        recyclerView.setItemViewCacheSize(0);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new RefreshHeaderView(this));
        refreshLayout.setRefreshFooter(new RefreshFooterView(this));
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page for tabBean arrives as an event that the presenter handles, and
                // the presenter then calls showMoreData or showError; both of those end this
                // load-more spinner.
                ServiceManager
                        .getService(HallApi.class)
                        .requestHallModMoreData2(tabBean);
            }
        });
        ActivityStatusBar.setDrakStatusBar(this);
    }

    @Override
    public void setView() {


    }

    @Override
    protected void onResume() {
        // Each resume reloads the first page, and showData then replaces everything that was
        // already loaded.
        super.onResume();
        ((YuleMorePresenter) mPresenter).loadModData(tabBean);

    }

    /**
     * Integer.valueOf does not trim, so " 7", "abc" and null all log the error and give 0, while
     * "7" gives 7.
     */
    private int parseIntOrZero(String integerStr) {

        int integer = 0;
        try {
            integer = Integer.valueOf(integerStr);
        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }
        return integer;
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showData(HallMod data) {

        // The style is chosen from the loaded data's subPageStyle and registered under tabBean's
        // style, only when the data's subPageStyle is not 0.
        if (data.getSubPageStyle() != 0) {
            adapter.registerFactory(tabBean.getStyle(),
                    HallStyleManager.Companion.getInstance().getStyle(data.getSubPageStyle()));
        }

        // A fresh first page reopens paging: the footer stops, the no-more state is cleared and
        // load more is enabled again.
        refreshLayout.finishLoadMore(true);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableLoadMore(true);
        items.clear();
        // The module's own title row is hidden here, and the toolbar shows tabBean's title
        // instead.
        data.setShowTitle(false);
        addLinkedItems(data);
        items.add(data);
        adapter.setItems(items);
    }

    @Override
    public void showError(String msg) {
        // Only the spinner and a toast change; the rows already shown stay as they are.
        refreshLayout.finishLoadMore(true);
        ToastUtils.show(msg);
    }

    @Override
    public void showMoreData(HallMod data, boolean hasMore) {
        refreshLayout.finishLoadMore(true);
        // When hasMore is false, paging turns off and an end-of-list row goes last. For example,
        // an empty next page yields the rows [link row if any, module, end row].
        refreshLayout.setNoMoreData(!hasMore);
        refreshLayout.setEnableLoadMore(hasMore);

        items.clear();
        addLinkedItems(data);
        items.add(data);
        if (!hasMore) {
            items.add(createBottomItem());
        }
        adapter.setItems(items);

    }

    /**
     * Called by the presenter after a location report, so the first page is requested again.
     */
    @Override
    public void reloadData() {
        ((YuleMorePresenter) mPresenter).loadModData(tabBean);
    }

    public HallMod createBottomItem() {
        HallMod hallTabBean = new HallMod(0, 0, "", "", new AppMessages.ModuleEntry());
        // A blank module whose only content is style 99 and the fixed end-of-list title.
        hallTabBean.setStyle(99);
        hallTabBean.setTitle("我们是有底线的");
        return hallTabBean;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also passed to the hall location manager together with this
        // activity.
        ServiceManager.getService(HallService.class).getHallLocationMgr().onRequestPermissionsResult(requestCode, grantResults, this);
    }

    private void addLinkedItems(HallMod hallTabBean) {
        // Only a module with sub-page style 24 or 25 and a non-empty top picture gets a link row
        // placed before it. For example, style 25 with a picture gives [link, module], and style
        // 25 without one gives [module].
        if (hallTabBean.getSubPageStyle() == 25 || hallTabBean.getSubPageStyle() == 24) {

            if (!StringUtil.isEmpty(hallTabBean.getTopPic())){
                items.add(createLinkItem(hallTabBean));
            }

        }
    }

    public HallMod createLinkItem(HallMod hallTabBean) {
        // Copies only the top picture and the top string into a blank module marked style 26.
        HallMod hallLiveDatingItemBean = new HallMod(0, 0, "", "", new AppMessages.ModuleEntry());
        hallLiveDatingItemBean.setStyle(26);
        hallLiveDatingItemBean.setTopPic(hallTabBean.getTopPic());
        hallLiveDatingItemBean.setTopString(hallTabBean.getTopString());
        return hallLiveDatingItemBean;
    }
}
