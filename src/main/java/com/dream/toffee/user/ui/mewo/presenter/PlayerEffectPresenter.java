/*
 * Shows a player's effects. loadEffects reads the cached asset items from EffectProvider. If they
 * are cached, each is turned into an EffectBean and shown. If not, an empty list is shown and a
 * query is sent. The PlayerEffects event for that player calls loadEffects again once the cache
 * has data. mEffects is reused across loads.
 */
package com.dream.toffee.user.ui.mewo.presenter;

import com.dream.toffee.user.ui.mewo.view.TaillightListView;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.effect.EffectModels;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.effect.bean.EffectBean;

import java.util.ArrayList;
import java.util.List;

import app.proto2.ProtoMessages2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * presenter for a master's effects
 */
public class PlayerEffectPresenter extends MvpPresenter<TaillightListView> {

    private List<EffectBean> mEffects = new ArrayList<>();

    private long playerId;

    public void loadEffects(long playerId) {
        // With no view, nothing is stored and no query is sent.
        if (getView() == null) {
            return;
        }

        this.playerId = playerId;

        List<ProtoMessages2.AssetItem> list = ServiceManager.getService(EffectProvider.class).getPlayerEffects(playerId);
        if (list != null) {
            // Cleared so that a repeat load replaces the list instead of adding to it.
            mEffects.clear();
            convertEffects(list);

        } else {
            if (getView() != null) {
                getView().showEffects(new ArrayList<>());
            }
            // Another player's effects are not cached: ask for them; onPlayerEffects shows them.
            ServiceManager.getService(EffectProvider.class).queryPlayerEffect(playerId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEffects(EffectModels.PlayerEffects event) {
        // The cache is checked again here. If it were still empty, loadEffects would only send
        // another query.
        if (event.getPlayerId() == playerId && ServiceManager.getService(EffectProvider.class).getPlayerEffects(playerId) != null) {
            loadEffects(playerId);
        }
    }

    private void convertEffects(List<ProtoMessages2.AssetItem> items) {
        for (int i = 0; i < items.size(); i++) {
            // Each item is looked up with type 1. Items with no match are skipped, so 3 items with
            // 1 unknown give 2 beans.
            ProtoMessages2.ItemId itemId = ServiceManager.getService(EffectProvider.class).getEffectByType(items.get(i).id, 1);
            if (itemId != null) {
                EffectBean effectBean = new EffectBean();
                // The numeric id is turned into a string.
                effectBean.setId(itemId.id + "");
                effectBean.setName(itemId.name);
                effectBean.setIconUrl(itemId.url);
                effectBean.setEndTime(items.get(i).endTime);
                effectBean.setShowUrl(itemId.showUrl);
                effectBean.setSvgaUrl(itemId.bgUrl);
                effectBean.setTimeType(itemId.timeType);
                effectBean.setRouterUrl(itemId.routerUrl);
                mEffects.add(effectBean);
            }
        }
        if (getView() != null) {
            // The view gets mEffects itself, which the next load clears.
            getView().showEffects(mEffects);
        }
    }
}
