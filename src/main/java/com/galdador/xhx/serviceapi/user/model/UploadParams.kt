/*
 * Groups upload settings as read-only constructor properties of one nested class.
 */
package com.galdador.xhx.serviceapi.user.model

class UploadParams {

    class UploadOptions(val enabled: Boolean, val savePath: String, val retryCount: Int)
}
