/*
 * Receives a PicList of photos for the view to show.
 */
package com.dream.toffee.user.ui.mewo.view;

import app.proto2.ProtoMessages5;

public interface PhotoViewCallback {
    void setPhotoView(ProtoMessages5.PicList picList);
}
