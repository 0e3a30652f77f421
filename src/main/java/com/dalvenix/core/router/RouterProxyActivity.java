package com.dalvenix.core.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Activity that routes the Uri it was opened with (intent data) and closes itself, first: what the route shows without
 * a screen of its own (a player's card) goes on the screen below.
 */
public abstract class RouterProxyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent() == null ? null : getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        finish();
        route(uri);
    }

    protected abstract void route(Uri routeUri);
}
