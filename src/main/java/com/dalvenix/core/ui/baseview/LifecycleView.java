/*
 * Callbacks a view receives from its host activity and from its own window attachment;
 * getLifecycleDelegate gives the object that a registry should store and call.
 */
package com.dalvenix.core.ui.baseview;

import android.content.Intent;

public interface LifecycleView {
    LifecycleView getLifecycleDelegate();

    void onCreate();

    void onNewIntent(Intent intent);

    void onCreateView();

    void onDestroyView();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onWindowFocusChanged(boolean hasFocus);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
