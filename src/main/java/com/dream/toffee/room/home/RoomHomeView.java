package com.dream.toffee.room.home;

import java.util.List;

import app.proto2.RoomProtos;

public interface RoomHomeView {

    void showRightEntrances(List<RoomProtos.Banner2> data);
    void showLeftEntrances(List<RoomProtos.Banner2> data);

    void showMessage(String message);

    void showEgg();

    void showWebDialog();

    void hideEgg();


}
