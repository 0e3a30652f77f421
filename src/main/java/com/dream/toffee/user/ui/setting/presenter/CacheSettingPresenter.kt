/*
 * Measures and deletes two cache folders on external storage, and reports the phone-binding state
 * to a settings screen. onCreate must run first. It queries the user's info and starts a
 * background thread. calcCacheSize posts work to that thread, and the formatted size returns to
 * the view through the main-thread handler. onDestroy stops that thread.
 */
package com.dream.toffee.user.ui.setting.presenter

import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import com.dalsarel.data.FileData
import com.dalvenix.core.AppConfig
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.galdador.xhx.serviceapi.user.model.AccountResults
import com.dream.toffee.user.ui.setting.view.CacheSettingView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class CacheSettingPresenter : MvpPresenter<CacheSettingView>() {

    private val cacheDirPath = Environment
        .getExternalStorageDirectory()
        .toString() + File.separator + "19Live"
    private val sharePicDirPath = Environment
        .getExternalStorageDirectory()
        .toString() + File.separator + AppConfig.appDirName + File.separator + "sharePicture"
    /**
     * Bound in onCreate to the looper of the "thread io cache" HandlerThread; because it is
     * lateinit, using it earlier throws.
     */
    lateinit var ioHandler: Handler
    lateinit var mainHandler: Handler

    override fun onCreate() {
        super.onCreate()
        val userBasicMgr = ServiceManager.get(IUserService::class.java).userBasicMgr
        userBasicMgr.profileManager.queryUserInfo(8, view!!.getPlayerId())
        ioHandler = HandlerThread("thread io cache").apply { start() }.let {
            Handler(it.looper)
        }
        // Created on the thread that runs onCreate, so results come back on that thread's looper.
        mainHandler = Handler()
    }

    override fun onResume() {
        super.onResume()
        ServiceManager.get(IUserService::class.java)
            .loginManager.onFollowChanged(view!!.getPlayerId())
        view?.setBindPhoneState(ServiceManager.get(IUserService::class.java).userSession
            .asset.hasFlag(38))

    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops a calculation that is still queued and ends the io thread. A task already
        // running will still post its result.
        ioHandler.removeCallbacks(calcCacheTask)
        ioHandler.looper.quit()
    }

    fun getCacheDirPath(): String {
        return cacheDirPath
    }

    fun getSharePicDirPath(): String {
        return sharePicDirPath
    }

    /**
     * Deletes the files of both folders on the calling thread, not on the io thread.
     */
    fun clearCache() {
        FileData.deleteAllFile(File(cacheDirPath).path)
        FileData.deleteAllFile(File(sharePicDirPath).path)
    }

    fun calcCacheSize() {
        ioHandler.post(calcCacheTask)
    }

    private val calcCacheTask = Runnable {

        // Builds one formatted size for both folders on the io thread and posts it to the main
        // handler; if the view is detached by then, the null-safe call skips it.
        FileData.getFormatCacheSize(File(getCacheDirPath()), File(getSharePicDirPath())).let {cacheSize->
            mainHandler.post { view?.showCacheSize(cacheSize) }
        }
    }

    /**
     * EventBus delivers the bind-phone event on the main thread, and the view hears of it only if
     * it is still attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindPhoneRsp(event: AccountResults.BindPhoneEvent) {
        view?.onBindPhoneDone()
    }
}
