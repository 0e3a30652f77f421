/*
 * Immutable pair of a display name and the web address it opens.
 */
package com.dream.toffee.user.ui.web

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class H5Info(val name: String, val url: String)
