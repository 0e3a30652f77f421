package com.dream.toffee.user.ui.mewo.view;

import com.galdador.xhx.serviceapi.effect.bean.EffectBean;

import java.util.List;

/**
 * View side of the taillight list: receives the effects to display.
 */
public interface TaillightListView {
    void showEffects(List<EffectBean> effectBeans);
}
