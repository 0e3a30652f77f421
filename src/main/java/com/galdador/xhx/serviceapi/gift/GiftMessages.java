/*
 * Two small message types: an empty one, and a holder that keeps one TalkMessage with no accessor.
 */
package com.galdador.xhx.serviceapi.gift;

import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class GiftMessages {
    public static class EmptyGiftMessage { }

    public static class TalkMessageHolder {
        private TalkMessage message;

        public TalkMessageHolder(TalkMessage message) {
            this.message = message;
        }
    }
}
