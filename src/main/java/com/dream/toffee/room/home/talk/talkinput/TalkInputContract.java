/*
 * Calls the talk presenter makes on its input view: show, hide, and a picked-photo result.
 */
package com.dream.toffee.room.home.talk.talkinput;

import android.content.Intent;

public interface TalkInputContract {
    void show();

    void hide();

    void onPhotoPicked(Intent intent);
}
