/*
 * Keeps one process-wide table that maps integer keys to layout delegate classes, copied in from a
 * HallStyleRegister. register2 must run before getStyles, which throws otherwise. getStyle does no
 * such check and returns null for an absent key or an empty table.
 */
package com.dream.module.hallpage.style

import android.util.SparseArray
import com.dream.module.hallpage.hallapi.api.HallViewHolder

class HallStyleManager private constructor() {

    companion object {

        /**
         * Resolved once through SingletonHolder when the companion loads, so every getInstance
         * call returns the same manager.
         */
        private val instance = SingletonHolder.getInstance().getManager()

        fun getInstance(): HallStyleManager {
            return instance
        }

        private class SingletonHolder {

            private val manager = HallStyleManager()

            fun getManager(): HallStyleManager {
                return manager
            }

            companion object {

                private val _instance = SingletonHolder()

                fun getInstance(): SingletonHolder {
                    return _instance
                }
            }

        }
    }

    private var register: HallStyleRegister? = null

    /**
     * Holds its own copy of the register's entries, filled by register2.
     */
    private val styles = SparseArray<Class<out HallViewHolder.LayoutDelegate<*>>>()

    /**
     * Clears the table before copying, so a second call replaces the earlier set. The copy is
     * taken now, so later changes to what the register returns are not seen until this runs again.
     */
    fun register2(hallStyleRegister: HallStyleRegister) {
        register = hallStyleRegister
        val array = hallStyleRegister.getStyles()
        val size = array.size()
        styles.clear()
        for (i in 0 until size) {
            val keyAt = array.keyAt(i)
            styles.put(keyAt, array[keyAt])
        }
    }

    /**
     * The check is on register, not on the table, so a register with no styles still passes and
     * returns an empty array.
     */
    fun getStyles(): SparseArray<Class<out HallViewHolder.LayoutDelegate<*>>> {
        if (register == null) throw RuntimeException("you must call register() first...")
        return styles
    }

    fun getStyle(key: Int): Class<out HallViewHolder.LayoutDelegate<*>>? {
        return styles[key]
    }
}
