/*
 * Keeps the user's latest currency snapshot and rebroadcasts it. Snapshots arrive two ways: server
 * pushes with message id 300101, watched from onStart(), and the on-demand queryAssetsMoney()
 * request. Both paths replace mAssetsMoney and post a Score.Bonus with gold and a Score.Points
 * with gift tickets, so listeners see the same events whichever source delivered the data.
 */
package com.galdador.xhx.service.assets;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.assets.QueryAssetsMoneyFunction;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.galdador.xhx.serviceapi.score.Score;
import com.galdador.xhx.serviceapi.score.ScoreMarker;

import app.proto2.GameMessages;

import java.util.Map;

/**
 * 游戏资产服务
 */
public class AssetsService extends BaseService implements ConnectListener, ScoreMarker {

    private static final String TAG = "AssetsService";

    /**
     * Null until the first push or successful query; each update replaces the whole object.
     */
    private GameMessages.Currency mAssetsMoney;

    @Override
    public void onStart(ManagedService... mds) {
        super.onStart(mds);
        Logger.info(TAG, "AssetsService start");
        MarsDispatcher.getInstance().registerPushWatcher(this, 300101, GameMessages.Currency.class);
    }

    @Override
    public void onLogin() {
        super.onLogin();
        Logger.info(TAG, "AssetsService onLogin");
    }

    @Override
    public void onPush(int msg, MessageNano payload, Map<String, String> extras) {
        Logger.info(TAG, "AssetsService push msg " + msg);
        // Id and type are checked before the cast; any other message or an empty payload is only
        // logged.
        if (msg == 300101 && payload != null && (payload instanceof GameMessages.Currency)) {
            mAssetsMoney = (GameMessages.Currency) payload;
            Logger.info(TAG, "money " + mAssetsMoney.toString());
            postEvent(new Score.Bonus(mAssetsMoney.gold));
            postEvent(new Score.Points(mAssetsMoney.giftTicket));
        }
    }

    public void queryAssetsMoney() {
        Logger.info(TAG, "queryAssetsMoney");
        final GameMessages.EmptyAck request = new GameMessages.EmptyAck();
        new QueryAssetsMoneyFunction(request) {
            @Override
            public void onResponse(GameMessages.MoneyUpdate res, boolean fromCache) {
                super.onResponse(res, fromCache);
                Logger.info(TAG, "queryAssetsMoney response=" + (res.money == null ? " is null" : res.money.gold));
                // A response without money leaves the cached snapshot unchanged and posts nothing.
                if (res.money != null) {
                    mAssetsMoney = res.money;
                    postEvent(new Score.Bonus(mAssetsMoney.gold));
                    postEvent(new Score.Points(mAssetsMoney.giftTicket));
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // Errors are only logged; the cached snapshot is kept.
                Logger.error(TAG, "queryAssetsMoney error =" + error.getMessage());
            }
        }.execute();
    }

    /**
     * May return null before any push or query result has arrived.
     */
    public GameMessages.Currency getAssetsMoney() {
        return mAssetsMoney;
    }
}
