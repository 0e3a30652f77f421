/*
 * Resolves every URI, including null, to the rank-gift second-level activity path and leaves the
 * postcard unchanged.
 */
package com.dream.toffee.hall.hall.router

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.dalvenix.core.router.action.RouterAction

class RankGiftRouter : RouterAction() {

    override fun resolvePath(uri: String?): String {
        return "/hall/RankGiftSecondLevelActivity"
    }

    override fun fillPostcard(postcard: Postcard?, uri: Uri?) {
    }

}
