/*
 * Contract for building the music module's view for a given Context.
 */
package com.dream.toffee.music.api;

import android.content.Context;
import android.view.View;

public interface MusicViewFactory {

    View createMusicView(Context context);
}
