/*
 * Wraps nullable text; isEmpty is true for both null and empty strings.
 */
package com.galdador.xhx.serviceapi.user.model

class TextHolder {

    class TextValue (val text: String?) {
        val isEmpty: Boolean
            get() = text.isNullOrEmpty()
    }
}
