/*
 * Hosts the instant-messaging screen in a full activity: it inflates the layout, makes the status
 * bar translucent and places one ImFragment in the fragment_layout container.
 */
package com.dream.toffee.im.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dream.toffee.im.R;
import com.dream.toffee.im.ui.main.fragment.ImFragment;
import com.lansabex.utils.ActivityStatusBar;
import com.dalvenix.core.ui.baseview.SupportActivity;

public class ImActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity);
        ActivityStatusBar.setStatusTranslucent(this);
        // A new ImFragment is added only when findFragment returns null, so a second copy is not
        // stacked onto a fragment that already exists. The new fragment is tagged with its class
        // name.
        ImFragment imFragment = findFragment(ImFragment.class);
        if (imFragment == null) {
            imFragment = new ImFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_layout, imFragment, ImFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }
}
