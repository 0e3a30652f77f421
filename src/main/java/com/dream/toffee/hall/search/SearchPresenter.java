/*
 * Turns search requests from SearchActivity into calls on one of two services, and keeps the
 * search history as one string in SharedData under a per-user key. The key is a fixed prefix plus
 * the signed-in user's id, built the same way in SearchActivity.loadHistory, so saving, clearing
 * and loading all use one entry.
 */
package com.dream.toffee.hall.search;

import android.content.Context;

import com.dream.serviceapi.hall.HallService;
import com.dalsarel.data.SharedData;
import com.dalsarel.util.StringUtil;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchPresenter extends MvpPresenter<Object> {
    private Context context;

    private int searchType;

    public SearchPresenter(Context context, int searchType) {
        super();
        this.context = context;
        this.searchType = searchType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 请求搜索
     *
     * @param type 搜索类型 0:搜ID 1:搜房间
     */
    public void requestSearch(int type, int page, int size, String keywords) {
        // type is stored even when keywords are empty. Type 0 goes to the room context's keyword
        // search with page and size, type 1 goes to the hall search manager with keywords and page
        // only, and any other value sends nothing.
        this.searchType = type;
        Logger.info("HallService_", "SearchPresenter requestSearch begin");
        if (keywords != null && !keywords.equals("")) {
            if(this.searchType == 0){
                ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().searchByKeyword(page, size, keywords);
            }else if(this.searchType == 1){
                ServiceManager.getService(HallService.class).getSearchManager().onPosition(keywords, page);
            }
        }
    }

    /**
     * 保存历史搜索
     */
    public void saveHistory(int type, Map<Long, String> map) {
        if (map != null) {
            // Values are joined in the map's iteration order; from SearchActivity's TreeMap that
            // is oldest first, the order loadHistory reads back. An empty join result leaves the
            // stored value unchanged.
            List<String> values = new ArrayList<String>();
            Set<Map.Entry<Long, String>> setHistory = map.entrySet();
            for (Iterator<Map.Entry<Long, String>> iter = setHistory.iterator(); iter.hasNext(); ) {
                Map.Entry<Long, String> item = iter.next();
                values.add(item.getValue());
            }
            String vs = StringUtil.join(values);
            if (vs != null && !vs.equals("")) {
                String k = "SEARCH_FRIEND_HISTORY_WORD" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
                SharedData.getInstance().putString(k, vs);
            }
        }
    }

    /**
     * 清空搜索记录
     */
    public void clearHistory() {
        String ks = "SEARCH_FRIEND_HISTORY_WORD" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        // loadHistory treats an empty stored string as no history and returns null.
        SharedData.getInstance().putString(ks, "");
    }

}
