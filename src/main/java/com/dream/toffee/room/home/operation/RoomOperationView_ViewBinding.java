/*
 * Connects RoomOperationView's fields and click methods to views found under a source view. The
 * constructor looks up each required id, casts it to the field's type and stores it in the target.
 * For the five clickable ids it installs a DebouncingOnClickListener that forwards to giftClicked,
 * addToolClicked, emojiClicked, chatClicked or talkClicked, and it keeps those five views so
 * unbind can later detach their listeners. unbind clears every bound field on the target and works
 * only once: a second call throws IllegalStateException.
 */
package com.dream.toffee.room.home.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.button.GradientButton;

public class RoomOperationView_ViewBinding implements Unbinder {
  private RoomOperationView target;

  /**
   * The views that carry click listeners, kept only so unbind can detach those listeners.
   */
  private View addToolsView;

  private View chatView;

  private View giftView;

  private View messageView;

  private View emojiView;

  @UiThread
  public RoomOperationView_ViewBinding(final RoomOperationView target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent; the quoted description names the field in that
    // error.
    target.mbottomIcons = Utils.findRequiredViewAsType(source, R.id.room_rlt_bottom_icons, "field 'mbottomIcons'", RelativeLayout.class);
    target.mBroadcastIcon = Utils.findRequiredViewAsType(source, R.id.ibt_broadcast, "field 'mBroadcastIcon'", ImageButton.class);
    // This id feeds both the mGiftView field and the giftClicked method; the field is a plain
    // View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.ibt_gift_icon, "field 'mGiftView' and method 'giftClicked'");
    target.mGiftView = view;
    giftView = view;
    // The debouncing listener drops rapid clicks before forwarding, and giftClicked applies its
    // own clickGuard throttle on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.giftClicked(v);
      }
    });
    // Looked up once and cast separately, so the same view gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ibt_addtools, "field 'ibt_addtools' and method 'addToolClicked'");
    target.ibt_addtools = Utils.castView(view, R.id.ibt_addtools, "field 'ibt_addtools'", ImageButton.class);
    addToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToolClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_emjio, "field 'mRoomEmoji' and method 'emojiClicked'");
    target.mRoomEmoji = Utils.castView(view, R.id.room_emjio, "field 'mRoomEmoji'", ImageButton.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emojiClicked(v);
      }
    });
    // The fields from here to mUpMicTip have no click method, so they are only looked up and cast.
    target.mGbToolsUnread = Utils.findRequiredViewAsType(source, R.id.gb_tools_unread, "field 'mGbToolsUnread'", GradientButton.class);
    target.mOwnerRank = Utils.findRequiredViewAsType(source, R.id.btn_rank_owner_show, "field 'mOwnerRank'", TextView.class);
    target.mRankIcon = Utils.findRequiredViewAsType(source, R.id.ibt_rank_mike, "field 'mRankIcon'", ImageButton.class);
    target.mMikeIcon = Utils.findRequiredViewAsType(source, R.id.ibt_up_mike_cion, "field 'mMikeIcon'", ImageButton.class);
    target.mUpMicTip = Utils.findRequiredViewAsType(source, R.id.ibt_up_mic_tip, "field 'mUpMicTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibt_message_icon, "field 'mMsgIcon' and method 'chatClicked'");
    target.mMsgIcon = Utils.castView(view, R.id.ibt_message_icon, "field 'mMsgIcon'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chatClicked(v);
      }
    });
    target.mFltIconsContainer = Utils.findRequiredViewAsType(source, R.id.room_bottom_icons_lineLayout, "field 'mFltIconsContainer'", LinearLayout.class);
    target.mIvRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'mIvRecharge'", ImageView.class);
    // ll_chat has no field; only its talkClicked listener is installed, and chatView keeps the
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'talkClicked'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.talkClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomOperationView target = this.target;
    // A second unbind, or one after a failed first one, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call sees the bindings as already
    // cleared.
    this.target = null;

    target.mbottomIcons = null;
    target.mBroadcastIcon = null;
    target.mGiftView = null;
    target.ibt_addtools = null;
    target.mRoomEmoji = null;
    target.mGbToolsUnread = null;
    target.mOwnerRank = null;
    target.mRankIcon = null;
    target.mMikeIcon = null;
    target.mUpMicTip = null;
    target.mMsgIcon = null;
    target.mFltIconsContainer = null;
    target.mIvRecharge = null;

    // Removing the listeners ensures these views no longer reach the target through the anonymous
    // listener classes, which capture it.
    giftView.setOnClickListener(null);
    giftView = null;
    addToolsView.setOnClickListener(null);
    addToolsView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
