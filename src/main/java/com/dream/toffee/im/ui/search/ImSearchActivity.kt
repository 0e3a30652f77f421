/*
 * Hosts the IM search screen: it inflates the layout, applies the status bar style and places a
 * type 1 search result fragment in the container.
 */
package com.dream.toffee.im.ui.search

import android.os.Bundle
import com.dream.toffee.im.R
import com.lansabex.utils.ActivityStatusBar
import com.dalvenix.core.ui.baseview.SupportActivity

class ImSearchActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity)
        ActivityStatusBar.setDrakStatusBar(this)
        // Loads the fragment only when none is found, so an existing one is not stacked twice.
        if (findFragment(ImSearchResultFragment::class.java) == null) {
            loadRootFragment(R.id.fragment_layout, ImSearchResultFragment.newInstance(1))
        }
    }
}
