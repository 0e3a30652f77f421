/*
 * Builds a gift view from a stub, reports whether the award pool and egg are open, and shows the
 * egg panel.
 */
package com.dream.toffee.egg.serviceapi;

import android.content.Context;
import android.view.View;

import com.dalvenix.core.ui.widget.BaseViewStub;

/**
 * 奖池的api
 *
 **/
public interface AwardPoolService {

    View createGiftView(Context context, BaseViewStub bindingHolder);

    boolean isAwardPoolOpen();

    void showEggPanel();

    boolean isEggOpen();
}
