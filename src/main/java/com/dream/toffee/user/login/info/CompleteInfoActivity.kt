/*
 * Screen where a user completes their profile with a name, sex, optional invite code and avatar
 * before going on. The profile is pre-filled from the user session's master profile, and an invite
 * code is read from a link on the clipboard. The avatar flows from the gallery (request 1) or the
 * camera (request 2) into a square uCrop crop, whose result goes to the presenter for upload. The
 * presenter then calls updateAvatar, which reloads the icon from the session. The back key is
 * swallowed so the screen cannot be left without submitting.
 */
package com.dream.toffee.user.login.info

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.view.KeyEvent
import android.view.View
import com.dream.toffee.LightActivity
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.modules.user.R
import com.dream.toffee.widgets.dialog.SelectImageDialog
import com.dream.toffee.widgets.toast.ToastUtils
import com.lansabex.utils.ActivityStatusBar
import com.dalvenix.core.ErrorReporter
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.tencent.qcloud.timchat.utils.FileUtil
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.galdador.xhx.serviceapi.user.model.ResponseModels
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_complete_info.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class CompleteInfoActivity : LightActivity<CompleteInfoView, CompleteInfoPresenter>(), CompleteInfoView {


    /**
     * Camera output file; it is saved in the instance state because the activity may be recreated
     * while the camera app runs.
     */
    private var tempImageFile: File? = null
    /**
     * Crop destination, set before each crop and later uploaded as a URI string.
     */
    private var imageUri: Uri? = null

    override fun createPresenter(): CompleteInfoPresenter? {
        return newPresenterInstance()
    }

    protected fun newPresenterInstance(): CompleteInfoPresenter? {
        return CompleteInfoPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_complete_info
    }

    override fun setView() {
        loadUserProfile()
        fillInviteCodeFromClipboard()
    }

    private fun fillInviteCodeFromClipboard() {
        try {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (null != clipboardManager) {
                // The clipboard text is parsed as a URI and its inviteCode query parameter fills
                // the field; any exception is reported and leaves the field unchanged.
                val uri = Uri.parse(clipboardManager.text.toString())
                val code = uri.getQueryParameter("inviteCode")
                Logger.logFormat("CompleteInfoActivity", "invite code: %s", code)
                etModifyInviteCode.setText(code)
            }
        } catch (e: Exception) {
            ErrorReporter.report("CompleteInfoActivity", e.toString())
        }

    }

    override fun findView() {
        ActivityStatusBar.setStatusTranslucent(this)
    }

    override fun setListener() {
        ivModifyUserProfile.setOnClickListener { showPortraitDialog() }
        btnComplete.setOnClickListener {
            val name = etModifyUserName.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showToast("")
                return@setOnClickListener
            }
            // Sex is encoded only by which check icon is visible; if neither is visible,
            // submission is refused.
            val sex = ivSexBoySelected.visibility == View.GONE && ivSexGirlSelected.visibility == View.GONE
            if (sex) {
                ToastUtils.showToast("")
                return@setOnClickListener
            }
            if (ivSexBoySelected.visibility == View.VISIBLE) {
                //1为男,2为女
                (mPresenter as CompleteInfoPresenter).submitInfo(name, 1, etModifyInviteCode.text.toString().trim())
            } else if (ivSexGirlSelected.visibility == View.VISIBLE) {
                (mPresenter as CompleteInfoPresenter).submitInfo(name, 2, etModifyInviteCode.text.toString().trim())
            }

        }
        // The two handlers keep at most one check icon visible, so the branches below are
        // exclusive.
        layoutSexBoy.setOnClickListener {
            ivSexBoySelected.visibility = View.VISIBLE
            ivSexGirlSelected.visibility = View.GONE
        }
        layoutSexGirl.setOnClickListener {
            ivSexBoySelected.visibility = View.GONE
            ivSexGirlSelected.visibility = View.VISIBLE
        }
    }


    private fun showPortraitDialog() {
        val dialog = SelectImageDialog(this, R.string.modify_portrait)
        dialog.setListener(object : SelectImageDialog.SelectImageCallback {
            override fun onAlbum() {
                pickImageFromGallery()
            }

            override fun onTakePicture() {
                takePhoto()
            }
        })
        dialog.show()
    }

    /**
     * 打开相册
     */
    private fun pickImageFromGallery() {
        // Nothing happens if permissions are missing; checkPermissions has already requested them.
        if (checkPermissions()) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, 1)
        }

    }

    /**
     * 调用相机
     */
    private fun takePhoto() {
        if (checkPermissions()) {
            tempImageFile = FileUtil.getTempFile(FileUtil.FileType.IMG)
            if (tempImageFile != null) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The FileProvider authority is the package name plus ".fileprovider", so it must
                // match the provider declared for the app; the camera writes straight into
                // tempImageFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, packageName + ".fileprovider", tempImageFile!!))
                startActivityForResult(intent, 2)
            }

        }

    }

    private fun checkPermissions(): Boolean {
        // From API 23 on, the first missing permission triggers a request for all three (request
        // code 0) and returns false; below 23 the result is always true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            for (permission in PERMISSIONS_STORAGE) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 0)
                    return false
                }
            }
        }
        return true

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tempImageFile?.let { outState.putString("tempImageFile", it.absolutePath) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString("tempImageFile")?.let { tempImageFile = File(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {//拍照结果
                // Crop destination is a new .jpg at the external storage root; the source is the
                // camera's temp file.
                imageUri = Uri.parse("file://" + Environment.getExternalStorageDirectory().path + "/" + generateFileName() + ".jpg")
                startCrop(Uri.fromFile(tempImageFile), imageUri)
            } else if (requestCode == 1) {//相册选择结果
                imageUri = Uri.parse("file://" + Environment.getExternalStorageDirectory().path + "/" + generateFileName() + ".jpg")
                // Gallery results carry the picked image in data.data; a null value makes
                // startCrop do nothing.
                startCrop(data?.data, imageUri)
            } else if (requestCode == 3 || requestCode == UCrop.REQUEST_CROP) {//裁切结果
                uploadAvatar()

            }
        }
    }

    /**
     * 上传用户头像
     */
    private fun uploadAvatar() {
        if (null != imageUri) {
            (mPresenter as CompleteInfoPresenter).uploadAvatar(imageUri.toString())
        }
    }

    private fun generateFileName(): String {
        val date = Date(System.currentTimeMillis())
        val format = SimpleDateFormat("")
        return format.format(date)
    }

    //裁切使用uCrop库
    private fun startCrop(uri: Uri?, destinationUri: Uri?) {
        val options = UCrop.Options()
        //设置图片压缩质量
        options.setCompressionQuality(100)
        //不显示裁剪框
        options.setShowCropGrid(false)
        //设置其他颜色
        //标题栏背景色
        options.setToolbarColor(ContextCompat.getColor(this, android.R.color.black))
        //状态栏色
        options.setStatusBarColor(ContextCompat.getColor(this, android.R.color.black))
        //隐藏底部布局
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // Without both a source and a destination, the crop is skipped silently, so no upload
        // follows.
        if (null != uri && null != destinationUri) {
            //启动裁切，并生成目标地址 destinationUri
            UCrop.of(uri, destinationUri)
                    .withOptions(options)
                    .withAspectRatio(1f,1f)
                    .withMaxResultSize(800, 800)
                    .start(this)
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key keeps the user here until they complete the info.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不允许返回
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * The response is not read; the avatar is reloaded from the session's master profile.
     */
    override fun updateAvatar(res: ResponseModels.FlagTextResult) {
        val mgr = SC.get(IUserService::class.java)
        val userSession = mgr.userSession
        val userProfile = userSession.masterProfile

        ImageLoader2.loadAvatar(this, userProfile.icon, ivModifyUserProfile, true)
    }


    override fun finish() {
        super.finish()
    }

    private fun loadUserProfile() {
        val mgr = SC.get(IUserService::class.java)
        val userSession = mgr.userSession
        val userProfile = userSession.masterProfile
        ImageLoader2.loadAvatar(this, userProfile.icon, ivModifyUserProfile, true)
        // Sex is pre-selected only for register types 1 and 2: both labels are cleared, then sex 1
        // selects male and sex 2 female. This sets the labels' selected state, not the check icons
        // that submission reads.
        if (userProfile.registerType == 1 || userProfile.registerType == 2) {
            tvMale.isSelected = false
            tvFemale.isSelected = false
            if (userProfile.sex == 1) {
                tvMale.isSelected = true
                tvFemale.isSelected = false
            } else if (userProfile.sex == 2) {
                tvMale.isSelected = false
                tvFemale.isSelected = true
            }
        }
        etModifyUserName.setText(userProfile.name)
    }

}
