/*
 * Holds payment event types. PaymentEvent carries one payload string, fixed at construction and
 * read through its getter.
 */
package com.galdador.xhx.serviceapi.pay;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class EventPay {

    public static class PaymentEvent {
        private String payload ;

        public PaymentEvent(String payload) {
            this.payload = payload;
        }

        public String getPayload() {
            return payload;
        }

    }
}
