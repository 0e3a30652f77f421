/*
 * Bottom sheet for room settings: it shows the room's current name and announcement, opens small
 * input dialogs to change either one, and links to the admin screen and the theme picker. Edits
 * are sent as PlayerAction messages through the room message callback rather than applied locally.
 * The shown text changes only when the presenter forwards a SettingSuccessEvent with a RoomAction
 * of type 3, for the name, or type 4, for the announcement. The binding class attaches the name
 * and announcement views to their click methods.
 */
package com.dream.toffee.room.setting.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.home.theme.RoomThemeDialog;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.ToastUtils;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import app.proto2.RoomProtos2;

public class RoomSettingDialog extends RoomBottomDialogFragment<RoomSettingView, RoomSettingPresenter> implements RoomSettingView {

    /**
     * Holds the password from the last PasswordSuccessEvent; it stays null until that event
     * arrives.
     */
    private String password;
    /**
     * Cached in setView for the admin screen navigation; it is 0 until setView has run.
     */
    private long roomId;

    @BindView(R.id.edt_room_name_set)
    TextView mEdtRoomName;
    @BindView(R.id.edt_room_announce)
    TextView mEdtRoomAnnounce;
    @BindView(R.id.room_manager)
    TextView mRoomAdmin;
    @BindView(R.id.room_theme)
    TextView mRoomTheme;
    @BindView(R.id.save_btn)
    Button mSaveBtn;

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    public static RoomSettingDialog newInstance(Bundle bundle) {
        return new RoomSettingDialog();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_setting_dialog;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        ButterKnife.bind(this, mContentView);

    }

    @Override
    public void setView() {
        // All three values are read from the session's base room info when the view is set up.
        // Later changes reach the sheet only through onSettingSuccess.
        roomId = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
        mEdtRoomAnnounce.setText(ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getNotice());
        mEdtRoomName.setText(ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomName());
        // Asks for the room password. The dialog receives the result only through
        // onPasswordSuccess, which the presenter calls on a PasswordSuccessEvent.
        requestRoomInfo();
    }

    private void requestRoomInfo() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().getRoomPassword();
    }

    @Override
    public void setListener() {
        // Save only closes the sheet, because name and announcement edits are already sent from
        // their own dialogs.
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        mRoomAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes roomId as the mRoomId extra; greenChannel makes ARouter skip its
                // interceptors for this navigation.
                ARouter.getInstance().build("/room/settings/RoomAdminActivity")
                        .withLong("mRoomId", roomId).greenChannel().navigation();
            }
        });
        mRoomTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first. The theme dialog then opens on the top activity,
                // but only if that activity is a FragmentActivity that can supply a support
                // FragmentManager; otherwise nothing opens.
                dismissAllowingStateLoss();
                Activity activity = BaseApp.gStack.getTopActivity();
                if (activity instanceof FragmentActivity) {
                    // The object returned for this route is cast directly, so it must be a
                    // RoomThemeDialog or the cast throws.
                    RoomThemeDialog roomThemeDialog = (RoomThemeDialog) ARouter.getInstance().build("/room/theme/RoomThemeActivity").navigation();
                    roomThemeDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "roomThemeDialog");
                }
            }
        });
    }

    @Override
    public void onPasswordSuccess(RoomEvents.PasswordSuccessEvent event) {
        password = event.getPassword();
    }

    @Override
    public void onSettingSuccess(RoomEvents.SettingSuccessEvent event) {
        // Events without a RoomAction are ignored. Type 3 replaces the shown name and type 4 the
        // shown announcement, matching the PlayerAction types sent by setRoomName and
        // showGreetingSetting. Any other type changes nothing.
        if (event.getRoomAction() != null) {
            RoomProtos2.RoomAction roomAction = event.getRoomAction();
            if (roomAction.type == 3) {
                mEdtRoomName.setText(roomAction.str);
            } else if (roomAction.type == 4) {
                mEdtRoomAnnounce.setText(roomAction.str);
            }
        }
    }

    /**
     * Reached through the click wiring on the announcement view. Opens an input dialog filled in
     * with the session's current notice and accepts at most 200 characters on confirm.
     */
    @OnClick
    public void showGreetingSetting() {

        // Built on the host activity's context. The background is replaced only when the dialog
        // has a window.
        final AlertDialog greetingDialog = new AlertDialog.Builder(mActivity).create();
        Window window = greetingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.room_secret_bg);
        }
        View dialogView = View.inflate(mActivity, R.layout.room_greeting_setting_dialog, null);
        final TextView tvNum = (TextView) dialogView.findViewById(R.id.tv_num);
        final EditText edtRoomAnnounce = (EditText) dialogView.findViewById(R.id.edt_room_announce);
        final TextView btnSure = (TextView) dialogView.findViewById(R.id.btn_dialog_secret_yes);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_dialog_secret_cancel);

        // Keeps the counter and the confirm button in step with the text. For example, 12
        // characters show 12/200 and enable confirm, while an empty field shows 0/200 and disables
        // it.
        edtRoomAnnounce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                int length = s == null ? 0 : s.toString().length();
                tvNum.setText(length + "/" + 200);
                btnSure.setEnabled(s != null && s.toString().length() > 0);
            }
        });

        // The watcher is registered before this setText, so setText already updates the counter
        // and the confirm state for the filled-in notice. The cursor is then moved to the end of
        // the text.
        edtRoomAnnounce.setText(ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getNotice());
        edtRoomAnnounce.setSelection(edtRoomAnnounce.getText().length());


        // Sets the counter again for non-empty text. An empty notice keeps the 0/200 that the
        // watcher set.
        if (!TextUtils.isEmpty(edtRoomAnnounce.getText().toString())) {
            tvNum.setText(edtRoomAnnounce.getText().toString().length() + "/" + 200);
        }
        greetingDialog.setView(dialogView);
        greetingDialog.show();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String regex = edtRoomAnnounce.getText().toString();

                // Empty text shows a toast and keeps the dialog open. Text over the limit, for
                // example 201 characters, also shows a toast and keeps the dialog open so it can
                // be shortened.
                if (TextUtils.isEmpty(regex)) {
                    ToastUtils.show("公告不能为空");
                } else {
                    if (regex.length() > 200) {
                        ToastUtils.show("亲，公告太长了~");
                    } else {
                        // Type 4 marks an announcement change. The input dialog closes right after
                        // sending, and the sheet's announcement updates only when the matching
                        // SettingSuccessEvent comes back.
                        RoomProtos2.PlayerAction playerAction = new RoomProtos2.PlayerAction();
                        playerAction.type = 4;
                        playerAction.str = edtRoomAnnounce.getText().toString();
                        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().setRoomSetting(playerAction);
                        greetingDialog.dismiss();
                    }

                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                greetingDialog.dismiss();
            }
        });
    }

    /**
     * Reached through the click wiring on the name view. Follows the same flow as
     * showGreetingSetting for the room name, with a counter out of 20 and a minimum length checked
     * on confirm.
     */
    @OnClick
    public void setRoomName() {
        final AlertDialog pswdDialog = new AlertDialog.Builder(mActivity).create();
        Window window = pswdDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.room_secret_bg);
        }
        View dialogView = View.inflate(mActivity, R.layout.room_name_setting_dialog, null);
        final EditText edtRoomName = (EditText) dialogView.findViewById(R.id.edt_room_name);
        final TextView tvNum = (TextView) dialogView.findViewById(R.id.tv_num);
        final TextView btnSure = (TextView) dialogView.findViewById(R.id.btn_dialog_secret_yes);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_dialog_secret_cancel);
        edtRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s == null ? 0 : s.toString().length();
                tvNum.setText(length + "/20");
                btnSure.setEnabled(s != null && s.toString().length() >= 0);
            }
        });
        if (!TextUtils.isEmpty(edtRoomName.getText().toString())) {
            tvNum.setText(edtRoomName.getText().toString().length() + "/20");
        }

        // This setText fires the watcher, so a 6-character name shows 6/20. The cursor is then
        // placed after the last character.
        edtRoomName.setText(ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomName());
        edtRoomName.setSelection(edtRoomName.getText().length());
        pswdDialog.setView(dialogView);
        pswdDialog.show();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a minimum is checked here: a 1-character name shows a toast and leaves the
                // dialog open.
                if (edtRoomName.getText().toString().length() < 2) {
                    ToastUtils.show("房名不可低于2个字");
                    return;
                }
                RoomProtos2.PlayerAction playerAction = new RoomProtos2.PlayerAction();
                // Type 3 marks a name change, which onSettingSuccess matches when the reply
                // arrives.
                playerAction.type = 3;
                playerAction.str = edtRoomName.getText().toString();
                ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().setRoomSetting(playerAction);
                pswdDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pswdDialog.dismiss();
            }
        });
    }

    /**
     * Used by createPresenter; each call builds a new presenter.
     */
    public RoomSettingPresenter buildPresenter() {
        return new RoomSettingPresenter();
    }
}
