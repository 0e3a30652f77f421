/*
 * Shows the signed-in user's profile for editing: avatar, nickname, gender, birthday, area,
 * signature and a good-account number. setView fills the views from the master profile, which is
 * fetched from ServiceManager on every access, and then lays any audit-detail values with status 1
 * over it. Clicks open child activities or dialogs. Text edits return through onActivityResult
 * under request codes 1000 to 1002, and the avatar goes from the gallery (code 2) to UCrop and
 * then to the presenter's modifyIcon. Gender and birthday dialogs call the profile manager
 * directly, and presenter callbacks such as showSex, showBirthday and showIcon refresh the views
 * afterwards.
 */
package com.dream.toffee.user.ui.personal

import com.alibaba.android.arouter.facade.annotation.Route

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dream.toffee.modules.user.R
import com.dream.toffee.modules.user.R2
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.user.ui.personal.area.AreaActivity
import com.dream.toffee.user.ui.personal.autograph.AutographActivity
import com.dream.toffee.user.ui.personal.name.NameActivity
import com.dream.toffee.widgets.view.CircleImageView
import com.lansabex.utils.ActivityStatusBar
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.BLog
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.AppHolders as AppEvent
import com.galdador.xhx.serviceapi.app.ServiceProvider as IAppService
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents
import com.galdador.xhx.serviceapi.user.account.UserAsset
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.yalantis.ucrop.UCrop
import com.alibaba.android.arouter.launcher.ARouter
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import app.proto2.ProtoMessages5

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Route(path = "/user/ui/personal/EditMyInfoActivity")
class EditInfoActivity : MVPBaseActivity<PersonalView, PersonalPresenter>(), PersonalView {
    companion object

    /**
     * Set to the window width when a gallery result arrives (request 2) and read by startCrop for
     * request 1; it stays 0 until a gallery pick has come back.
     */
    private var displayWidth = 0
    @BindView(R2.id.btnBack)
    lateinit var mBtnBack: ImageView
    @BindView(R2.id.txtTitle)
    lateinit var mTxtTitle: TextView
    @BindView(R2.id.handle_player)
    lateinit var mPlayerName: TextView
    @BindView(R2.id.playerArea)
    lateinit var mPlayerArea: TextView
    @BindView(R2.id.dicTxt)
    lateinit var mDecTxt: TextView
    @BindView(R2.id.img_avatar)
    lateinit var mImgAvatar: CircleImageView
    @BindView(R2.id.birthday_txt)
    lateinit var mBirthdayTxt: TextView
    @BindView(R2.id.playerSex)
    lateinit var mPlayerSex: TextView

    @BindView(R2.id.playerGoodaccount)
    lateinit var mPlayerGoodAccount: TextView
    @BindView(R2.id.playerLayout_1)
    lateinit var mPlayerLayout1: RelativeLayout
    @BindView(R2.id.playerLayout_2)
    lateinit var mPlayerLayout2: RelativeLayout
    @BindView(R2.id.playerLayout_3)
    lateinit var mPlayerLayout3: RelativeLayout
    @BindView(R2.id.playerLayout_4)
    lateinit var mPlayerLayout4: RelativeLayout
    @BindView(R2.id.playerLayout_5)
    lateinit var mPlayerLayout5: RelativeLayout
    @BindView(R2.id.playerLayout_6)
    lateinit var mPlayerLayout6: RelativeLayout
    @BindView(R2.id.goodaccount_layout)
    lateinit var mGoodAccountLayout: RelativeLayout

    @BindView(R2.id.tv_header_examine)
    lateinit var tvHeaderExamine: TextView
    @BindView(R2.id.tv_nick_name_Examine)
    lateinit var tvNickNameExamine: TextView
    @BindView(R2.id.tv_signature_examine)
    lateinit var tvSignatureExamine: TextView
    @BindView(R2.id.iv_player_sex)
    lateinit var ivSex: ImageView

    /**
     * Crop destination shared across the avatar flow: showPhoto sets it before the picker starts,
     * startUCrop writes the cropped image there, and uploadAvatar sends it. If it is still null at
     * upload, the !! throws and the catch reports the exception.
     */
    private var imageUri: Uri? = null
    private var imageName: String? = null
    /**
     * Cached copy of the master profile, refreshed by setView and by each load method;
     * onViewClicked ignores every click while it is null.
     */
    private var userProfile: UserAsset? = null
    private var auditDetail: ProtoMessages5.PlayerProfile? = null
    /**
     * Index 0 holds the female label and index 1 the male label. setView maps sex 2 to index 0 and
     * sex 1 to index 1, and GenderChoiceListener reverses that mapping. The array is lazy because
     * getString needs the activity to be attached.
     */
    private val genderLabels by lazy { arrayOf(getString(R.string.personal_femail), getString(R.string.personal_mail)) }

    override fun createPresenter(): MvpPresenter<*>? {
        return newPresenter()
    }

    /**
     * Formats the current time with SimpleDateFormat; showPhoto uses the result as the name of the
     * temporary avatar file.
     */
    private fun formatTimestamp(): String {
        val date = Date(System.currentTimeMillis())
        return SimpleDateFormat("").format(date)
    }

    protected fun newPresenter(): PersonalPresenter {
        return PersonalPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_amend_persondatum
    }

    override fun findView() {
        ButterKnife.bind(this@EditInfoActivity)
    }

    /**
     * Sex 1 shows the male label and boy icon and sex 2 the female label and girl icon; any other
     * value leaves both views as laid out.
     */
    override fun setView() {
        ActivityStatusBar.setDrakStatusBar(this@EditInfoActivity)
        mTxtTitle.text = getString(R.string.personal_datum_amend)
        userProfile = masterProfile
        if (userProfile != null && userProfile!!.sex == 1) {
            mPlayerSex.text = genderLabels[1]
            ivSex.setImageResource(R.drawable.skin_ic_boy)
        } else if (userProfile != null && userProfile!!.sex == 2) {
            mPlayerSex.text = genderLabels[0]
            ivSex.setImageResource(R.drawable.skin_ic_girl)
        }
        mBirthdayTxt.text = userProfile?.birthday
        // A null profile or a null city skips this branch and sets the area text to null.
        if ("" == userProfile?.city) {
            mPlayerArea.text = getString(R.string.player_area)
        } else {
            mPlayerArea.text = userProfile?.city
        }
        val sf = ServiceManager.get(IAppService::class.java)
        // The good-account row shows only when the app session reports permission 28;
        // showOnOffStatus toggles the same row later.
        if (sf.appSession.hasPermission(28)) {
            mGoodAccountLayout.visibility = View.VISIBLE
        } else {
            mGoodAccountLayout.visibility = View.GONE
        }
        val masterProfile = masterProfile
        // For example, id 1001 and id2 8888 show "8888". An id2 of 0 or one equal to id leaves the
        // text as laid out.
        if (masterProfile.id2 > 0 && masterProfile.id2 != masterProfile.id) {
            mPlayerGoodAccount.text = masterProfile.id2.toString()
        }
        // Runs last, so values under audit replace the plain profile values set above.
        onAuditDetailChanged()
    }

    override fun onAuditDetailChanged() {
        loadAvatar()
        loadNickname()
        loadSignature()
    }

    override fun showMasterPhotos(imageList: ProtoMessages5.PicList) {

    }

    /**
     * When iconStatus is 1, the audit icon is shown together with the examine label, and the
     * avatar row is made unclickable so no new pick can start. Otherwise the profile icon is
     * loaded.
     */
    private fun loadAvatar() {
        auditDetail = currentAuditDetail
        userProfile = masterProfile
        val detail = auditDetail
        mPlayerLayout1.isClickable = !(detail != null && detail.iconStatus == 1)
        tvHeaderExamine.visibility = if (detail != null && detail.iconStatus == 1) View.VISIBLE else View.GONE
        val avatarFid = if (detail != null && detail.iconStatus == 1) detail.icon else userProfile?.icon
        ImageLoader2.loadLightAvatar(this, avatarFid, mImgAvatar, true)
    }

    /**
     * Same rule as loadAvatar, keyed on nickNameStatus 1. It is also rerun after NameActivity
     * returns, because the name is read back from the profile rather than from the result intent.
     */
    private fun loadNickname() {
        auditDetail = currentAuditDetail
        userProfile = masterProfile
        val detail = auditDetail
        mPlayerName.text = if (detail != null && detail.nickNameStatus == 1) detail.nickName else userProfile?.name
        tvNickNameExamine.visibility = if (detail != null && detail.nickNameStatus == 1) View.VISIBLE else View.GONE
    }

    /**
     * Same rule keyed on signStatus 1; rerun after AutographActivity returns with request 1002.
     */
    private fun loadSignature() {
        auditDetail = currentAuditDetail
        userProfile = masterProfile
        val detail = auditDetail
        mDecTxt.text = if (detail != null && detail.signStatus == 1) detail.sign else userProfile?.signature
        tvSignatureExamine.visibility = if (detail != null && detail.signStatus == 1) View.VISIBLE else View.GONE
    }

    /**
     * Read anew on each access, so each load method sees the latest audit detail.
     */
    private val currentAuditDetail: ProtoMessages5.PlayerProfile?
        get() = masterProfile.userAuditDetail

    /**
     * Looked up through ServiceManager on every read and never cached here; the userProfile field
     * holds the last value read.
     */
    private val masterProfile: UserAsset
        get() {
            val use = ServiceManager.get(IUserService::class.java)
            return use.userSession.masterProfile
        }

    override fun setListener() {

    }

    @OnClick(R2.id.btnBack, R2.id.playerLayout_1, R2.id.playerLayout_2, R2.id.playerLayout_3,
            R2.id.playerLayout_4, R2.id.playerLayout_5, R2.id.playerLayout_6, R2.id.goodaccount_layout)
    /**
     * Returns early until setView has filled userProfile. The request codes used here (1000 name,
     * 1002 signature, 1001 area) are the ones onActivityResult dispatches on.
     */
    fun onViewClicked(view: View) {
        if (userProfile == null) {
            return
        }
        when (view.id) {
            R.id.btnBack -> this.finish()
            R.id.playerLayout_1 -> openPhotoPicker()
            R.id.playerLayout_2 -> {
                val mIntent = Intent(this, NameActivity::class.java)
                // Passes the name currently displayed, which may be the audit value, as the "name"
                // extra.
                startActivityForResult(mIntent.putExtra("name", mPlayerName.text),
                        1000)
            }
            R.id.playerLayout_3 -> showGenderDialog()

            R.id.playerLayout_4 -> {
                val signName = Intent(this, AutographActivity::class.java)
                startActivityForResult(signName.putExtra("mood", mDecTxt.text), 1002)
            }
            R.id.playerLayout_5 -> showBirthdayPicker()
            R.id.playerLayout_6 -> {
                val mCityIntent = Intent(this@EditInfoActivity, AreaActivity::class.java)
                // userProfile is non-null here because of the guard at the top of this method.
                startActivityForResult(mCityIntent.putExtra("city", userProfile!!.city),
                        1001)
            }
            // Navigates by route path using the application context rather than this activity.
            R.id.goodaccount_layout -> ARouter.getInstance().build("/user/ui/goodaccount/NiceNumActivity").navigation(BaseApp.getContext())
        }
    }

    private fun openPhotoPicker() {
        showPhoto()
    }

    /**
     * EasyPermissions calls this method again once request 202 is granted, so the pick resumes
     * without another tap.
     */
    @AfterPermissionGranted(202)
    private fun showPhoto() {
        formatTimestamp()
        try {
            // From Android M on, storage permissions must be granted at runtime before the gallery
            // is opened; below M they are granted at install and the picker starts directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                if (EasyPermissions.hasPermissions(this, *perms)) {
                    val camera_path = "file://" + Environment.getExternalStorageDirectory().path + "/" + formatTimestamp() + ".jpg"
                    imageUri = Uri.parse(camera_path)
                    imageUri = Uri.parse(camera_path)
                    val intent1 = Intent(Intent.ACTION_PICK, null).apply {
                        setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    }
                    // Starts the picker only if some app can handle ACTION_PICK, which avoids
                    // ActivityNotFoundException.
                    if (intent1.resolveActivity(packageManager) != null) {
                        startActivityForResult(intent1, 2)
                    }
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.personal_rationale_camera),
                            202, *perms)
                }
            } else {
                val camera_path = "file://" + Environment.getExternalStorageDirectory().getPath() + "/" + formatTimestamp() + ".jpg"
                imageUri = Uri.parse(camera_path)
                val intent1 = Intent(Intent.ACTION_PICK).apply {
                    setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                }
                if (intent1.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent1, 2)
                }
            }
        } catch (e: Exception) {
            // Any failure in this flow is only logged, and no picker opens.
            BLog.log(e.toString())
        }

    }

    /**
     * Only RESULT_OK results are dispatched, and super is called only on that path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val fileUri = Uri.fromFile(File("/sdcard/fanxin/", imageName!!))
                    startCrop(fileUri, displayWidth)
                }
                // The gallery returns the chosen image's URI in data.data. The screen width is
                // recorded, then UCrop crops into imageUri; its result comes back as
                // UCrop.REQUEST_CROP.
                2 ->
                    if (data != null) {
                        val wm = windowManager
                        displayWidth = wm.defaultDisplay.width
                        startUCrop(data.data, imageUri, this)
                    }
                // Request 3 is the result of startCrop's system crop intent, which writes to
                // imageUri.
                3 ->
                    uploadAvatar()
                UCrop.REQUEST_CROP -> uploadAvatar()
                1000 -> loadNickname()
                // AreaActivity returns the chosen area in the "result" extra; a missing extra
                // leaves the current text.
                1001 -> {
                    val city = data?.getStringExtra("result")
                    if (city != null) {
                        mPlayerArea.text = city
                    }
                }
                1002 -> loadSignature()

                else -> {
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
            return
        } else if (requestCode == 1000 && resultCode == 1001) {
            if (data != null) {
                val nickname = data.getStringExtra("result")
            }
        }
    }

    /**
     * Sends imageUri as a string to the presenter, which answers through showIcon. Exceptions are
     * reported to EventBus rather than thrown.
     */
    private fun uploadAvatar() {

        try {
            val url = imageUri!!.toString()
            mPresenter.modifyIcon(url)

        } catch (e: Exception) {
            EventBus.report(e.message)
        }

    }

    /**
     * The output height is 90% of the width. For example, displayWidth 1080 gives 1080 by 972, and
     * the log line prints "1080972".
     */
    private fun startCrop(uri: Uri, displayWidth: Int) {
        var width = 0
        var high = 0
        val persent = 0.9
        width = displayWidth
        high = (displayWidth * persent).toInt()
        BLog.log("$width$high")
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        if (Build.MODEL.contains("")) {
            intent.putExtra("aspectX", 9998)
            intent.putExtra("aspectY", 9999)
        } else {
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", persent)
        }
        intent.putExtra("outputX", width)// 输出图片大小
        intent.putExtra("outputY", high)
        intent.putExtra("scale", false)
        intent.putExtra("return-data", false)// 若为false则表示不返回数据
        // The cropped image is written to imageUri, and with return-data false the result carries
        // no bitmap, so uploadAvatar reads imageUri instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true) // no face detection
        startActivityForResult(intent, 3)


    }

    /**
     * Crops to a 1:1 square of at most 800 by 800 as JPEG at quality 100, with the grid and bottom
     * controls hidden. Starting with the activity sends the result to this class's
     * onActivityResult. If either URI is null, it only logs a debug line.
     */
    private fun startUCrop(uri: Uri?, destinationUri: Uri?, activity: Activity) {
        val options: UCrop.Options = UCrop.Options()
        options.setCompressionQuality(100)
//是否显示网格
        options.setShowCropGrid(false)
        options.setToolbarColor(ContextCompat.getColor(this, android.R.color.black))
        options.setStatusBarColor(ContextCompat.getColor(this, android.R.color.black))
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)

        if (uri != null && destinationUri != null) {
            UCrop.of(uri, destinationUri)
                    .withOptions(options)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(800, 800)
                    .start(activity)
        } else {
            BLog.debug(
                    "User_personalInfoLog", "sourceUri %s, destinationUri %s",
                    uri,
                    destinationUri)
        }
    }


    /**
     * The checked item is 1 (male label) only for sex 1; sex 2 or any other value pre-selects
     * index 0.
     */
    private fun showGenderDialog() {
        var checkdItem = 0
        if (userProfile != null) {
            if (userProfile!!.sex == 1) {
                checkdItem = 1
            }
        }
        val builder = AlertDialog.Builder(this)
        builder.setSingleChoiceItems(genderLabels, checkdItem, GenderChoiceListener)
        builder.show()
    }

    /**
     * Parses the displayed birthday as year-month-day split on "-". For example, "1995-6-15" gives
     * 1995, 6 and 15. Text with fewer than three parts, or with non-numeric parts, throws.
     */
    private fun showBirthdayPicker() {


        var year = 1900
        var month = 1
        var day = 1
        val timeMin900 = Calendar.getInstance()
        // Lower bound for the picker. Calendar months start at 0, so this date is 1 February 1900.
        timeMin900.set(1900, 1, 1)

        val setDate = Calendar.getInstance()
        val birthData = mBirthdayTxt.text.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(birthData)) {
            val birthList = birthData.split("-".toRegex()).dropLastWhile { it.isEmpty() }

            year = Integer.valueOf(birthList[0])
            month = Integer.valueOf(birthList[1])
            day = Integer.valueOf(birthList[2])
            setDate.set(year, month, day)
        }
        val current = Calendar.getInstance()
        // The dialog opens on today's date with no date-set listener, so the chosen date is read
        // only by the confirm button's listener.
        val dialog = DatePickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT, null, current.get(Calendar.YEAR),
                current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = timeMin900.timeInMillis
        dialog.datePicker.maxDate = System.currentTimeMillis()
        if (!TextUtils.isEmpty(birthData)) {
            val min = dialog.datePicker.minDate
            val max = dialog.datePicker.maxDate
            val goal = setDate.timeInMillis
            // The picker jumps to the stored birthday only if that date falls between the minimum
            // and the current time. updateDate takes month - 1 because DatePicker months start at
            // 0.
            if (min <= goal && max > goal) {
                dialog.datePicker.updateDate(year, month - 1, day)
            }
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Confirm hands the dialog to BirthdayConfirmListener, which reads its picker; cancel runs
        // a listener that does nothing.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), BirthdayConfirmListener(dialog))
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cencle), CancelClickListener)

        dialog.show()
    }

    /**
     * A stateless object that keeps no reference to the activity. Index 0 (female label) sends
     * modifySex(2) and index 1 sends modifySex(1); the new value comes back through showSex.
     */
    private object GenderChoiceListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            if (i == 0) {
                val mgr = ServiceManager.get(IUserService::class.java).userBasicMgr
                mgr.profileManager.modifySex(2)
            } else {
                val mgr = ServiceManager.get(IUserService::class.java).userBasicMgr
                mgr.profileManager.modifySex(1)
            }
            di.dismiss()
        }
    }

    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
        }
    }

    /**
     * Builds the birthday without zero padding. For example, 2000, picker month 0 and day 5 give
     * "2000-1-5", which is the same form showBirthdayPicker parses back.
     */
    private class BirthdayConfirmListener(private val dialog: DatePickerDialog) : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            val dp = dialog.datePicker
            val birth = dp.year.toString() + "-" + (dp.month + 1) + "-" + dp.dayOfMonth
            val mgr = ServiceManager.get(IUserService::class.java).userBasicMgr
            mgr.profileManager.modifyBirthday(birth)
        }
    }

    override fun refreshNickName() {


    }

    /**
     * Reloads from the profile and audit detail instead of reading the upload result.
     */
    override fun showIcon(res: UserInfoEvents.AvatarUploadResult) {
        loadAvatar()
    }

    override fun showSex(res: UserInfoEvents.SexModifyResult) {
        // Sex 2 shows the female label and girl icon; any other value shows the male label and boy
        // icon.
        if (res.sex == 2) {
            mPlayerSex.text = getString(R.string.personal_femail)
            ivSex.setImageResource(R.drawable.skin_ic_girl)
        } else {
            mPlayerSex.text = getString(R.string.personal_mail)
            ivSex.setImageResource(R.drawable.skin_ic_boy)
        }

    }

    override fun showBirthday(res: UserInfoEvents.BirthdayModifyResult) {
        mBirthdayTxt.text = res.birthday

    }

    override fun showGoodAccount(goodAccountId: Long, playerId: Long) {
        val profile = masterProfile

        // Applies only when the event is for the current user and the number is positive and
        // different from the player id. For example, id 1001 with 8888 shows "8888"; anything else
        // clears the text.
        if (profile.id == playerId && goodAccountId > 0 && goodAccountId != playerId) {
            mPlayerGoodAccount.text = goodAccountId.toString()
        } else {
            mPlayerGoodAccount.text = ""
        }
    }

    override fun showOnOffStatus(onOffEvent: AppEvent.CountReadyHolder?) {

        // A null holder throws here. Only a holder with count 28 toggles the row, and its ready
        // flag sets the visibility.
        if (onOffEvent!!.getCount() == 28) {
            if (onOffEvent.isReady()) {
                mGoodAccountLayout.visibility = View.VISIBLE
            } else {
                mGoodAccountLayout.visibility = View.GONE
            }
        }
    }
}
