/*
 * Shows a report sheet at the bottom of the screen where the user writes a reason, attaches photos
 * and submits the report against a player. findView sizes the window and starts an empty photo
 * list, and setView gives that list to an ImageGridAdapter in the grid. Grid taps either open a
 * photo in ShowBigImage or, through showPhoto, open the Matisse picker, and onActivityResult
 * appends the picked photo. The commit button sends the text and photos to ReportPresenter, which
 * can call back removeSelectedPhoto or finishActivity.
 */
package com.dream.toffee.user.ui.visitingcard

import com.alibaba.android.arouter.facade.annotation.Route

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import butterknife.ButterKnife
import butterknife.OnClick
import com.dream.toffee.me.widget.NoScrollGridView
import com.dream.toffee.modules.user.R
import com.dream.toffee.widgets.adapter.ImageGridAdapter
import com.dream.toffee.widgets.chat.ShowBigImage
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.StringUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/user/ui/visitingcard/ReportActivity")
class ReportActivity : MVPBaseActivity<ReportView, ReportPresenter>(), ReportView {
    private var photoAdapter: ImageGridAdapter? = null
    /**
     * Position of the last tapped grid cell; removeSelectedPhoto deletes at this index, so it must
     * still match the list when that callback comes.
     */
    private var selectedIndex: Int = 0
    /**
     * Paths of the attached photos in the order they were picked; the adapter and the presenter
     * both receive this list.
     */
    private var photoPaths: MutableList<String> = ArrayList()

    /**
     * These are plain fields so the injector in this package can assign them from intent extras;
     * playerId and reportType stay 0 when their extra is absent.
     */
    @JvmField
    var playerName: String? = null

    @JvmField
    var playerId: Long = 0

    @JvmField
    var reportType: Int = 0

    override fun getContentViewId(): Int {
        return R.layout.activity_report
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before content is added to the window, so it
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun findView() {
        ButterKnife.bind(this)
        //获取当前Activity所在的窗体
        val dialogWindow = window
        //获取窗体的属性
        val lp = dialogWindow.attributes
        //宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        //高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Full width, content height and bottom gravity make the window sit as a sheet along the
        // bottom edge.
        lp.gravity = Gravity.BOTTOM
        //设置窗体的属性
        window.attributes = lp
        photoPaths = ArrayList()
    }


    override fun setView() {
        if (reportType == 0)
        else {
        }
        photoAdapter = ImageGridAdapter(this)
        photoAdapter?.setPhotos(photoPaths)

        findViewById<NoScrollGridView>(R.id.report_photo_grids).selector = ColorDrawable(0)
        findViewById<NoScrollGridView>(R.id.report_photo_grids).isFocusable = false
        findViewById<NoScrollGridView>(R.id.report_photo_grids).adapter = photoAdapter
        // Touches outside the window finish the activity, and onTouchEvent does the same for
        // ACTION_OUTSIDE.
        setFinishOnTouchOutside(true)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            finish()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun setListener() {
        findViewById<NoScrollGridView>(R.id.report_photo_grids).setOnItemClickListener { _, _, position, _ ->
            selectedIndex = position
            val intent = Intent(this@ReportActivity, ShowBigImage::class.java)
            // With more than two photos every cell opens the viewer; otherwise a position equal to
            // the photo count opens the picker. With two photos, position 2 calls showPhoto, while
            // 0 and 1 open the viewer.
            if (photoPaths.size > 2) {
                intent.putExtra("bigimag", 1)
                intent.putExtra("picUrl", photoPaths[position])
                intent.putExtra("fileName", "certification")
                intent.putExtra("photoType", "face")
                startActivity(intent)
            } else if (photoPaths.size == position) {
                showPhoto()
            } else {
                intent.putExtra("bigimag", 1)
                intent.putExtra("picUrl", photoPaths[position])
                intent.putExtra("fileName", "certification")
                intent.putExtra("photoType", "face")
                startActivity(intent)
            }
        }
        findViewById<View>(R.id.vTopTab).setOnClickListener { finish() }
    }

    @OnClick(R.id.commit)
    fun onReportCommit() {
        val edt_report = findViewById<EditText>(R.id.edt_room_announce)
        val text = edt_report.text.toString().trim()
        // Text made only of spaces is empty after trim, so nothing is sent and a toast is shown.
        if (StringUtil.isEmpty(text)) {
            ToastUtils.showToast("")
        } else {
            mPresenter.report(playerId, "", text, photoPaths, reportType)
        }
    }

    override fun removeSelectedPhoto() {
        photoPaths.removeAt(selectedIndex)
        photoAdapter?.setPhotos(photoPaths)
    }

    override fun finishActivity() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CHOOSE_PHOTO -> {
                val result = Matisse.obtainPathResult(data)
                if (result != null && result.size > 0) {
                    // Only the first returned path is kept and empty paths are skipped, so each
                    // pick adds at most one photo.
                    val path = result[0]
                    if (!TextUtils.isEmpty(path)) {
                        photoPaths.add(path)
                        photoAdapter?.setPhotos(photoPaths)
                    }
                }
            }
        }
    }

    /**
     * EasyPermissions calls this method again once the permissions are granted, so the picker then
     * opens with no second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_STORAGE_PERMISSION)
    private fun showPhoto() {
        // Runtime permissions exist only from Android M, so older versions open the picker
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(this, *perms)) {
                launchMatisse()
            } else {
                EasyPermissions.requestPermissions(this, "", REQUEST_CODE_STORAGE_PERMISSION, *perms)
            }
        } else {
            launchMatisse()
        }
    }

    private fun launchMatisse() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .imageEngine(GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE_PHOTO)
    }

    override fun createPresenter(): ReportPresenter {
        return ReportPresenter()
    }

    companion object {
        /**
         * These codes tell the picker result apart in onActivityResult and mark the permission
         * request made in showPhoto.
         */
        private const val REQUEST_CODE_CHOOSE_PHOTO = 832
        private const val REQUEST_CODE_STORAGE_PERMISSION = 207
    }
}
