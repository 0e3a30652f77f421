/*
 * Writes a received bitmap as a PNG into the public pictures folder on a background executor, then
 * reports the result through the event bus. The init block maps key 1 to a folder path, and
 * onAvatarReady ignores keys with no mapped path. On success it posts an UploadOptions event with
 * true, the absolute file path and the same key; on an IOException it posts false, an empty path
 * and the key.
 */
package com.galdador.xhx.service.user.action

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.SparseArray
import com.dalvenix.core.AppConfig
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.executor.ExecutorCenter
import com.dalvenix.core.executor.ExecutorTask
import com.dalvenix.core.util.FileUtil2
import com.galdador.xhx.serviceapi.user.avatar.AvatarCallback
import com.galdador.xhx.serviceapi.user.model.UploadParams
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PictureSaver : AvatarCallback{

    companion object

    /**
     * Maps callback keys to target directory paths; only key 1 is filled in.
     */
    private val savePaths = SparseArray<String>()

    init {
        val saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Save directory for key 1
        savePaths.put(
                1,
                saveDir.absolutePath + File.separator + AppConfig.appName + "Pictures"
        )
    }

    override fun onAvatarReady(bitmap: Bitmap, key: Int) {
        // A key without a path is dropped silently, and no event is posted.
        if (savePaths.get(key) != null) {
            ExecutorCenter.getInstance().execute(object : ExecutorTask() {
                override fun name(): String {
                    return "saveBitmap"
                }

                override fun run() {
                    val savePath = savePaths.get(key)
                    FileUtil2.ensureDirectory(savePath)

                    val saveDir = File(savePath)
                    // The millisecond timestamp gives each save its own file name.
                    val imageName = AppConfig.appName + "_" + System.currentTimeMillis() + ".png"
                    val file = File(saveDir, imageName)

                    try {
                        val outputStream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        outputStream.flush()
                        outputStream.close()

                        // Asks the media scanner to index the new file so gallery apps can list
                        // it.
                        BaseApp.getContext().sendBroadcast(
                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                        )

                        EventBus.post(UploadParams.UploadOptions(true, file.absolutePath, key))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        EventBus.post(UploadParams.UploadOptions(false, "", key))
                    }

                }
            })
        }
    }
}
