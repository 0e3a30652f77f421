/*
 * Groups small event classes about gift animation state. GiftTickEvent, GiftResetEvent,
 * GiftClearEvent, GiftSyncEvent and GiftStopEvent carry no data. GiftAnimEvent wraps one
 * GiftAnimBean and GiftFlagEvent wraps one boolean, each set in its constructor and exposed only
 * through a getter.
 */
package com.dream.toffee.gift.service;

import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;

public class GiftEventBeans {

    public static class GiftTickEvent {

    }

    public static class GiftResetEvent {

    }

    public static class GiftClearEvent {

    }

    public static class GiftSyncEvent {

    }

    public static class GiftAnimEvent {
        private GiftAnimBean giftAnim;

        public GiftAnimEvent(GiftAnimBean item) {
            this.giftAnim = item;
        }

        public GiftAnimBean getGiftAnim() {
            return giftAnim;
        }
    }

    public static class GiftFlagEvent {
        private boolean flag;

        public GiftFlagEvent(boolean flag) {
            this.flag = flag;
        }

        public boolean getFlag() {
            return flag;
        }
    }

    public static class GiftStopEvent {

    }
}
