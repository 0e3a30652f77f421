/*
 * Callbacks for hall preparation, permission results, an availability check, and resume, pause,
 * stop and destroy.
 */
package com.dream.serviceapi.hall.callback

import android.app.Activity
import android.content.Context

interface HallLifecycleListener {
    fun onPrepare()
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray, activity: Activity)
    fun isAvailable(context: Context): Boolean

    fun onResume()
    fun onPause()
    fun onStop()

    fun onDestroy()
}
