package com.galdador.xhx.serviceapi.luckydraw;

import app.proto2.RoomProtos2;

/**
 * Room lucky draw: sign up, start, stage, result and end.
 */
public interface LuckyDrawService {

    void luckyDrawSignUp();

    void luckyDrawCancel();

    void luckyDrawEnd(int option);

    void luckyDrawMakeResult();

    void luckyDrawStart(int type, RoomProtos2.OptionItem[] options);

    void luckyDrawStage();

    void getDrawCount();
}
