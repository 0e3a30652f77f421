/*
 * Source of the table from integer keys to delegate classes that HallStyleManager copies in
 * register2.
 */
package com.dream.module.hallpage.style

import android.util.SparseArray
import com.dream.module.hallpage.hallapi.api.HallViewHolder

interface HallStyleRegister {
    fun getStyles(): SparseArray<Class<out HallViewHolder.LayoutDelegate<*>>>
}
