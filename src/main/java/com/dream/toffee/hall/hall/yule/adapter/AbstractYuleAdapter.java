/*
 * Shared click handling for hall entertainment card adapters. enterRoom debounces the tap, then
 * opens a room in one of two ways, chosen by the card model's route type: through a route URI or
 * through the room-entry service. It then reports a "selected" exposure event tagged with the
 * current hall nav tags and the model title.
 */
package com.dream.toffee.hall.hall.yule.adapter;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.dream.module.hallpage.card.BaseCardAdapter;
import com.dream.module.hallpage.card.BaseCardViewHolder;
import com.dream.module.hallpage.hallapi.api.HallConfig;
import com.dream.module.hallpage.hallapi.api.bean.HallModParam;
import com.dream.toffee.common.router.RouterHelper;
import com.dream.toffee.hall.hall.statistics.ExposureStatistics;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;

public abstract class AbstractYuleAdapter<VH extends BaseCardViewHolder, T> extends BaseCardAdapter<VH, T> {

    public AbstractYuleAdapter(Context context, int type) {
        super(context, type);
    }

    /**
     * Route type 1 uses only roomId, while route type 0 uses all four arguments. Any other route
     * type navigates nowhere but still reports the event.
     */
    protected void enterRoom(long roomId, long uid, String randomId, int gender) {
        // ignore repeated clicks within 1000 ms
        if (dataHelper.isFastClick(this, 1000)) {
            return;
        }
        if (hallModel.getRouteType() == 1) {
            //路由模式
            Uri uri = Uri.parse(hallModel.getRoute().replace("_playid_", roomId + ""));
            RouterHelper.route(uri, context, new NavCallback() {

                @Override
                public void onArrival(Postcard bookmark) {

                }
            });
        } else if (hallModel.getRouteType() == 0) {
            // Gender 1 enters through the greet path with the card's title and follow message, and
            // gender 2 enters the room directly. Any other value enters nothing.
            switch (gender) {
                case 1:
                    ServiceManager.getService(RoomEnterService.class).enterGreetRoom(uid, roomId, randomId, hallModel.getTitle(), hallModel.getFollowMsg(), 3);
                    break;
                case 2:
                    ServiceManager.getService(RoomEnterService.class).enterRoom(roomId);
                    break;
                default:
                    break;
            }
        }
        ExposureStatistics.reportModel("selected",
                new HallModParam(HallConfig.navTag, HallConfig.subNavTag, hallModel.getTitle()));
    }
}
