/*
 * Sends room-search requests to the hall service and turns its main-thread event replies into
 * calls on the room search view. A request only starts the search; the result comes back later as
 * a HallItemsHolder event, which becomes showResults for a non-empty page or finishLoad otherwise.
 * The presenter also persists the search history for the signed-in user.
 */
package com.dream.toffee.hall.search.fragment;

import android.content.Context;

import com.dream.serviceapi.hall.HallService;
import com.dream.serviceapi.hall.wrapper.HallListHolder;
import com.dream.serviceapi.hall.bean.HallItemBean;
import com.dalsarel.data.SharedData;
import com.dalsarel.util.StringUtil;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class FindByHousePresenter extends MvpPresenter<FindByHouseView> {
    private Context context;

    public FindByHousePresenter(Context context) {
        this.context = context;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void requestSearch(int page,String text) {
        Logger.info("HallService_", "SearchPresenter requestSearch begin");
        // Returns at once; the outcome arrives through the onEvent handlers below.
        ServiceManager.getService(HallService.class).getSearchManager().onPosition(text, page);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallListHolder.HallItemsHolder evt) {
        if (getView() != null) {
            // An empty page and a failed load both end loading the same way, leaving the view to
            // choose between clearing rows and showing the end footer.
            if (evt.isLoaded()) {
                List<HallItemBean> items = evt.getItems();
                if (items.size() > 0) {
                    getView().showResults(items);
                } else {
                    getView().finishLoad();
                }
            } else {

                getView().finishLoad();
            }
        }

    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallListHolder.HallCountHolder evt) {
        if (getView() != null) {
            Logger.info("hall_log","SearchPresenter showNoResult type="+ evt.getCount());
            getView().showNoResult();
        }
    }

    public void saveHistory(int type,Map<Long,String> historyMap){
        if (historyMap!=null){
            List<String> info = new ArrayList<>();
            // Values are joined in the map's iteration order; for the fragment's TreeMap that is
            // oldest first, the order loadHistory reads back.
            for (Map.Entry<Long, String> entry : historyMap.entrySet()) {
                info.add(entry.getValue());
            }
            String infoStr = StringUtil.join(info);

            // An empty history writes nothing, so the previously stored value stays.
            if (infoStr!=null && !infoStr.equals("")){
                SharedData.getInstance().putString("SEARCH_ROOM_HISTORY_WORD" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId(),infoStr);
            }


        }

    }
}
