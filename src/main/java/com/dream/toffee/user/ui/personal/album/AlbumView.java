/*
 * Contract through which the presenter passes a loaded photo list to the screen.
 */
package com.dream.toffee.user.ui.personal.album;

import app.proto2.ProtoMessages5;

public interface AlbumView {

    void showPhotoList(ProtoMessages5.PicList photoList);
}
