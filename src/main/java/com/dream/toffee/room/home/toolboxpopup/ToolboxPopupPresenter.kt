/*
 * Presenter behind the room toolbox popup: it turns popup actions into room-setting messages,
 * navigation, plugin calls and audio mute toggles, and passes EventBus room events on to the
 * attached RoomToolsView. Lock and password changes all go through messageCallback.setRoomSetting
 * with a RoomProtos2.PlayerAction whose type selects the setting (2 with apply for open/closed, 1
 * with str for the password). The password dialogs are built on demand from the activity passed
 * in; the set-password dialog also posts a delayed keyboard show on the main-looper handler, which
 * onDestroy clears. The self member's isChairMuted flag holds the remote-mute state that
 * toggleMicMute reads and writes.
 */
package com.dream.toffee.room.home.toolboxpopup

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.proto2.RoomProtos2
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.common.RoomPresenter
import com.dream.toffee.room.entry.flow.EnterFlowFlags
import com.dream.toffee.room.entry.flow.IntentFlow
import com.dream.toffee.room.setting.dialog.RoomSettingDialog
import com.qualara.lib.liveapi.LiveApi
import com.dalsarel.Kerry
import com.velrino.app.room.common.view.CustomPasswordInputView
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.baseview.SupportActivity
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter for the room toolbox popup.
 * Handles the room lock and password dialogs, keyboard, remote audio mute and the lucky draw stage.
 */
class ToolboxPopupPresenter : RoomPresenter<RoomToolsView>() {

    /**
     * Set only in init, from the session's roomInfo.ownerId at construction, so it does not follow
     * later session changes.
     */
    private var roomId: Long?
    private var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Reads the RoomContext session while the presenter is being built, so that service must
     * already be available then.
     */
    init {
        val roomSession = ServiceManager.get(RoomContext::class.java).roomSession
        roomId = roomSession.roomInfo.ownerId
    }

    /**
     * 请求抽奖阶段信息，结果由 onLuckyDrawStage 接收
     */
    fun requestLuckyDrawStage() {
        ServiceManager.get(LuckyDrawService::class.java).luckyDrawStage()
    }

    /**
     * 检查房间是否有密码
     */
    fun hasRoomPassword(): Boolean {
        val roomSession = ServiceManager.get(RoomContext::class.java).roomSession
        // TextUtils.isEmpty counts both null and "" as no password, so either opens the
        // set-password dialog in showSecretDialog.
        return !TextUtils.isEmpty(roomSession.roomInfo.password)
    }

    /**
     * Delivered on an EventBus background thread, so it must not touch views; the stage reply
     * reaches the view through onLuckyDrawStage on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRoomJoinSuccess(event: RoomEvents.RoomJoinSuccess?) {
        event?.let {
            // 进房成功且直播时，请求抽奖阶段信息
            if (ServiceManager.get(RoomContext::class.java).roomSession.isPlaying) {
                requestLuckyDrawStage()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyDrawStage(result: RoomEvents.LuckyDrawStageResult) {
        // With no view attached the result is dropped, not queued.
        view?.onResultReceived(result.response)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRootViewClickedAction(action: IntentFlow.IntentEmptyMarker) {
        // Any IntentEmptyMarker post closes the popup; the event's contents are not read.
        view?.dismissDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomOnOffUpdateEvent(event: RoomEvents.RoomOnOffUpdate) {
        // Only on/off updates of type 4 move the red bubble; any other type is ignored.
        if (event.type == 4) {
            view?.setRedBubbleVisible(event.value)
        }
    }

    // 气泡入口的显示隐藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBubbleEntranceVisibleChange(event: RoomEvents.BubbleEntranceVisibleChange) {
        // Shown only when the room info has flag 4 and the event is enabled; e.g. flag set but
        // isEnabled false hides the bubble.
        view?.setRedBubbleVisible(
            ServiceManager.get(RoomContext::class.java)
                    .getRoomSession().getRoomInfo().hasFlag(4)
                    && event.isEnabled()
        )
    }

    /**
     * 设置变更通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingSuccess(event: RoomEvents.RoomStateChanged) {
        getView()?.refreshRoomState(event)
    }

    /**
     * 打开房间中的音乐播放
     */
    fun openMusicSong() {
        ARouter.getInstance().build("/music/song").navigation()
        view?.dismissDialog()
    }

    /**
     * 显示发红包对话框
     */
    fun showSendRedEnvelopeDialog() {
        ServiceManager.get(RoomPluginsHost::class.java).bubbleMgr.showSendRedEnvelopeDialog()
        view?.dismissDialog()
    }

    /**
     * 切换房间锁状态
     */
    fun toggleRoomLock() {
        val action = RoomProtos2.PlayerAction().apply {
            type = 2
            // The value comes from the current session: an open room sends apply 0 and a closed
            // one sends 1; two taps before isOpen changes send the same value twice.
            apply = if (ServiceManager.get(RoomContext::class.java).roomSession.roomInfo.isOpen) 0 else 1
        }
        ServiceManager.get(RoomContext::class.java).roomBasicMgr.messageCallback.setRoomSetting(action)
    }

    /**
     * 显示私密密码对话框
     */
    fun showSecretDialog(activity: SupportActivity) {
        // Branches on the session's current password: one already set offers unlocking (clearing),
        // none offers setting one.
        if (hasRoomPassword()) showUnlockDialog(activity)
        else showSetPasswordDialog(activity)
    }

    /**
     * 显示设置房间密码对话框
     */
    fun showSetPasswordDialog(activity: SupportActivity) {
        val dialog = AlertDialog.Builder(activity).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.room_secret_bg)
        val view = View.inflate(activity as Context, R.layout.dialog_room_secret_confirm, null)
        val tvSecretTitle = view.findViewById<TextView>(R.id.tv_secret_title)
        tvSecretTitle.text = Kerry.getString(R.string.password_set)
        val btnSecretConfirm = view.findViewById<TextView>(R.id.btn_dialog_secret_yes)
        val btnSecretCancel = view.findViewById<TextView>(R.id.btn_dialog_secret_cancel)
        val edtDialogSecret = view.findViewById<CustomPasswordInputView>(R.id.edt_dialog_room_secret)
        // The confirm button's enabled state is driven by the input view through
        // PasswordInputListener.
        edtDialogSecret.setOnCompleteListener(PasswordInputListener(btnSecretConfirm))
        dialog.setView(view)
        dialog.show()
        // Click listeners are attached after show(); clicks are handled on the main thread
        // afterwards, so none can arrive before this.
        btnSecretConfirm.setOnClickListener {
            // The trim drops every char up to a space from both ends, e.g. " 1234\n" becomes
            // "1234".
            val password = edtDialogSecret.text.toString().trim { it <= ' ' }
            val action = RoomProtos2.PlayerAction().apply {
                type = 1
                str = password
            }
            ServiceManager.get(RoomContext::class.java).roomBasicMgr.messageCallback.setRoomSetting(action)
            dialog.dismiss()
            // Hides via the activity's current focus, so it only works if a focused view still
            // exists after dismiss.
            hideKeyboard(activity)
        }
        btnSecretCancel.setOnClickListener {
            dialog.dismiss()
            hideKeyboard(activity)
        }
        // The 200 ms delay gives the dialog time to take focus before showKeyboard checks
        // currentFocus; onDestroy removes this runnable if it is still pending.
        if (handler != null) {
            handler!!.postDelayed(object : Runnable {
                override fun run() {
                    showKeyboard(activity)
                }
            }, 200)
        }
    }

    /**
     * 显示解锁对话框
     */
    fun showUnlockDialog(activity: SupportActivity) {
        val dialog = AlertDialog.Builder(activity).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.room_secret_bg)
        val view = View.inflate(activity as Context, R.layout.dialog_room_unlock_confirm, null)
        val tvSecretTitle = view.findViewById<TextView>(R.id.tv_secret_title)
        tvSecretTitle.text = Kerry.getString(R.string.room_unlock_tips)
        val btnSecretConfirm = view.findViewById<TextView>(R.id.btn_dialog_secret_yes)
        val btnSecretCancel = view.findViewById<TextView>(R.id.btn_dialog_secret_cancel)
        dialog.setView(view)
        dialog.show()
        // This dialog has no input: confirm clears the password via ClearSecretListener and cancel
        // only dismisses.
        btnSecretConfirm.setOnClickListener(ClearSecretListener(dialog))
        btnSecretCancel.setOnClickListener(DismissDialogListener(dialog))
    }

    /**
     * 进入房间
     */
    fun enterRoom() {
        // The pre-enter flag is posted before the click count is incremented.
        EventBus.post(EnterFlowFlags.PreEnterFlag())
        incrementRoomClickCount()
    }

    fun showRoomSettingDialog(activity: SupportActivity) {
        val bundle = Bundle().apply {
            // The id from getRoomClanId goes in under the key mRoomId; the dialog is then shown
            // with the tag RoomSettingDialog through the activity's fragment manager.
            putLong("mRoomId", getRoomClanId())
        }
        val dialog = RoomSettingDialog.newInstance(bundle)
        dialog.show(activity.supportFragmentManager, "RoomSettingDialog")
        incrementRoomClickCount()
    }

    /**
     * 释放资源，包括移除 handler 的回调
     */
    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, including the delayed
        // showKeyboard, so it cannot run after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(activity: SupportActivity?) {
        // Does nothing when no view has focus, e.g. if the dialog's input is not focused by the
        // time the delayed call runs.
        if (activity != null && activity.currentFocus != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInputFromInputMethod(activity.currentFocus?.windowToken, 0)
            // toggleSoftInput flips the current keyboard state, so if the keyboard is already up
            // this call hides it.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(activity: SupportActivity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Needs both an active input method and a focused view, because the window token comes
        // from currentFocus.
        if (inputMethodManager.isActive && activity.currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        }
    }

    /**
     * Read from the plugin host on each call; nothing is cached here.
     */
    fun isDareOn(): Boolean = ServiceManager.get(RoomPluginsHost::class.java).dareMgr.isOn

    fun isPkOn(): Boolean = ServiceManager.get(RoomPluginsHost::class.java).pkMgr.isOn

    /** ---------- 切换全部远端音频静音 ---------- */
    fun toggleMicMute() {
        // The direction comes from isChairMuted, not from LiveApi, so both branches set the stream
        // mute and the flag together; e.g. flag false mutes all remote streams and sets it true.
        if (isAllMuted()) {
            ServiceManager.get(LiveApi::class.java).muteAllRemoteAudioStreams(false)
            ServiceManager.get(RoomContext::class.java).roomSession.getSelfMember().isChairMuted = false
        } else {
            ServiceManager.get(LiveApi::class.java).muteAllRemoteAudioStreams(true)
            ServiceManager.get(RoomContext::class.java).roomSession.getSelfMember().isChairMuted = true
        }
    }

    /**
     * Stands for the mute-all-remote-audio state that toggleMicMute keeps in step with LiveApi.
     */
    fun isAllMuted(): Boolean = ServiceManager.get(RoomContext::class.java).roomSession.getSelfMember().isChairMuted
}
