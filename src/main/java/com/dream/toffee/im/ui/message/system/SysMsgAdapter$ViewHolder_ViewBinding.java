/*
 * Binds each row view of the system-message list into the fields of SysMsgAdapter.ViewHolder,
 * covering both the ordinary message card and the room panel. The constructor looks up fourteen
 * ids in the item view and throws if any is missing or has the wrong type. unbind nulls every
 * field and refuses to run twice.
 */
package com.dream.toffee.im.ui.message.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;
import com.dream.toffee.widgets.button.GradientButton;

/**
 * Holds the target only until unbind, which is how a repeated unbind is detected.
 */
public class SysMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SysMsgAdapter.ViewHolder target;

  @UiThread
  public SysMsgAdapter$ViewHolder_ViewBinding(SysMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup both finds the view and casts it; a layout change to another widget class
    // fails here, at bind time, rather than later.
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.im_sys_msg_time, "field 'msgTime'", TextView.class);
    target.sysHeadImage = Utils.findRequiredViewAsType(source, R.id.im_sys_msg_head_iv, "field 'sysHeadImage'", ImageView.class);
    target.sysTitle = Utils.findRequiredViewAsType(source, R.id.im_sys_msg_title, "field 'sysTitle'", TextView.class);
    target.sysMessage = Utils.findRequiredViewAsType(source, R.id.im_sys_msg_content, "field 'sysMessage'", TextView.class);
    target.sysImg = Utils.findRequiredViewAsType(source, R.id.im_sys_msg_img, "field 'sysImg'", ImageView.class);
    target.sysLookMore = Utils.findRequiredViewAsType(source, R.id.im_look_more, "field 'sysLookMore'", TextView.class);
    target.mFunctionBtn = Utils.findRequiredViewAsType(source, R.id.im_sys_msg_receive, "field 'mFunctionBtn'", GradientButton.class);
    // The bubble and the room panel are bound as plain View, since the adapter only toggles their
    // visibility.
    target.sysBunble = Utils.findRequiredView(source, R.id.sys_bubble, "field 'sysBunble'");
    target.sysRoom = Utils.findRequiredView(source, R.id.room_panel, "field 'sysRoom'");
    target.roomTitle = Utils.findRequiredViewAsType(source, R.id.sys_title, "field 'roomTitle'", TextView.class);
    target.roomLogo = Utils.findRequiredViewAsType(source, R.id.room_logo, "field 'roomLogo'", ImageView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.roomId = Utils.findRequiredViewAsType(source, R.id.room_id, "field 'roomId'", TextView.class);
    target.onlineCount = Utils.findRequiredViewAsType(source, R.id.online_count, "field 'onlineCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgAdapter.ViewHolder target = this.target;
    // The target is nulled just below, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTime = null;
    target.sysHeadImage = null;
    target.sysTitle = null;
    target.sysMessage = null;
    target.sysImg = null;
    target.sysLookMore = null;
    target.mFunctionBtn = null;
    target.sysBunble = null;
    target.sysRoom = null;
    target.roomTitle = null;
    target.roomLogo = null;
    target.roomName = null;
    target.roomId = null;
    target.onlineCount = null;
  }
}
