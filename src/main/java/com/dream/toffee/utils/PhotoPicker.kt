/*
 * Lets an activity pick an image, crop it square with UCrop and receive the cropped file's URI.
 * The host must forward its onActivityResult calls here. A gallery pick (request 1) or camera shot
 * (request 2) starts a crop into a new timestamped file, and the crop result then triggers the
 * callback. photoUri carries the crop destination between those two steps.
 */
package com.dream.toffee.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.app.SupportActivity
import android.support.v4.content.ContextCompat
import com.yalantis.ucrop.UCrop
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class PhotoPicker(private val activity: SupportActivity, private val callback: OnPhotoUriListener) {

    /**
     * Set just before a crop starts and read when its result arrives; null until the first pick
     * returns.
     */
    private var photoUri: Uri? = null
    private var photoFile: File? = null

    interface OnPhotoUriListener {
        fun onPhotoUri(uri: Uri)
    }

    fun pickImage() {
        // When any permission is missing, the request is made and this pick is dropped, so
        // pickImage must be called again after granting.
        if (!checkPermissions()) {
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        activity.startActivityForResult(intent, 1)
    }

    private fun checkPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
            for (perm in permissions) {
                // Stops at the first missing permission but requests all three together, with
                // request code 0.
                if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(permissions, 0)
                    return false
                }
            }
        }
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                val sdCard = Environment.getExternalStorageDirectory()
                // The crop output path is chosen here and kept in photoUri for the later crop
                // result.
                photoUri = Uri.parse("file://" + sdCard.path + "/" + createFileName() + ".jpg")
                startCrop(Uri.fromFile(photoFile), photoUri)
            } else if (requestCode == 1) {
                val sdCardDir = Environment.getExternalStorageDirectory()
                photoUri = Uri.parse("file://" + sdCardDir.path + "/" + createFileName() + ".jpg")
                startCrop(data?.data, photoUri)
            } else if (requestCode == UCrop.REQUEST_CROP || requestCode == 3) {
                // Request code 3 is handled the same way as UCrop's own crop code.
                notifyPhotoUri()
            }
        }
    }

    private fun notifyPhotoUri() {
        photoUri?.let {
            callback.onPhotoUri(it)
        }
    }

    private fun startCrop(source: Uri?, destination: Uri?) {
        val options = UCrop.Options()
        options.setCompressionQuality(100)
        options.setShowCropGrid(false)
        options.setToolbarColor(ContextCompat.getColor(activity, android.R.color.black))
        options.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.black))
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // With either URI null, no crop screen opens, so the callback is never reached for this
        // pick.
        if (source != null && destination != null) {
            UCrop.of(source, destination)
                    .withOptions(options)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(800, 800)
                    .start(activity)
        }
    }

    private fun createFileName(): String {
        val date = Date(System.currentTimeMillis())
        // Month through milliseconds with no year: 15 March 14:25:30.123 gives 0315142530123.
        val dateFormat = SimpleDateFormat("MMddHHmmssSS")
        return dateFormat.format(date)
    }

}
