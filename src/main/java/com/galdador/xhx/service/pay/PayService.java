/*
 * Hands out one fixed PayManager whose init ignores the given context and posts an
 * EventPay.PaymentEvent on the EventBus, carrying the quick-recharge URL that WebUrlProvider gives
 * at that moment.
 */
package com.galdador.xhx.service.pay;

import android.content.Context;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.BaseService;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;
import com.galdador.xhx.serviceapi.pay.EventPay;
import com.galdador.xhx.serviceapi.pay.PayManager;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;

/**
 * Recharge entry: opens the quick-recharge page through EventPay.PaymentEvent, which CommonInit
 * turns into the web view.
 */
public class PayService extends BaseService implements PayManagerProvider {

    private final PayManager payManager = new PayManager() {
        @Override
        public void init(Context context) {
            // The URL is read on each call, and each call posts a new event.
            EventBus.post(new EventPay.PaymentEvent(WebUrlProvider.INSTANCE.getQuickRechargeUrl()));
        }
    };

    @Override
    public PayManager getPayManager() {
        return payManager;
    }
}
