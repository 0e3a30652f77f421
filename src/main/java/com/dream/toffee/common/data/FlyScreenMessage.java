/*
 * Room chat message that carries a FlyScreenBean: the room id goes to TalkMessage, and setBean
 * attaches the bean afterwards.
 */
package com.dream.toffee.common.data;

import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

public class FlyScreenMessage extends TalkMessage {
    private FlyScreenBean bean;

    public FlyScreenBean getBean() {
        return bean;
    }

    public void setBean(FlyScreenBean bean) {
        this.bean = bean;
    }

    public FlyScreenMessage(long pRoomId) {
        super(pRoomId);
    }
}
