/*
 * Contract AdverPresenter calls: show one media item or end the ad.
 */
package com.dream.toffee.adver;

import app.proto2.RoomProtos;

public interface AdverView {
    void showAdver(RoomProtos.MediaItem mediaItem);
    void finishAdver();
}
