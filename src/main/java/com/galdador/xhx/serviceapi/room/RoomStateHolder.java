/*
 * Keeps the latest exposure info. The field is package-private and has a setter only.
 */
package com.galdador.xhx.serviceapi.room;

import app.proto2.ProtoMessages;

public class RoomStateHolder {

    ProtoMessages.ExposureInfo state ;

    public void setState(ProtoMessages.ExposureInfo state) {
        this.state = state;
    }
}
