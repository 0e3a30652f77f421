/*
 * Mutable gift description holder: title is required, while the image and link strings may be
 * null.
 */
package com.galdador.xhx.serviceapi.gift.data

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class GiftDescBean(
        var title: String,
        var titleimg: String?,
        var urlimg: String?,
        var urltitle: String?,
        var url: String?
)
