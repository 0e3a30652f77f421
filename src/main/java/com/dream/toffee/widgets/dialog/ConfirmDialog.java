/*
 * Shows a popup from a PopupDialog config, built on TipDialog. The config gives the title,
 * content, outside-touch behaviour and buttons; a type 1 button becomes submit and a type 2 button
 * becomes cancel. A static flag is set in show and cleared by the dismiss listener, so other code
 * can ask whether one of these dialogs is on screen. Each button click follows the button's route,
 * if it has one, and then dismisses.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.dream.toffee.R;
import com.dream.toffee.common.router.RouterHelper;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;

import app.proto2.ProtoMessages4;

public class ConfirmDialog extends TipDialog {

 // whether a confirm dialog is currently on screen
 private static boolean shown = false;
 private ProtoMessages4.PopupDialog info;
 private ProtoMessages4.ButtonInfo[] buttons;
 private ProtoMessages4.ButtonInfo submitButton;
 private ProtoMessages4.ButtonInfo cancelButton;

 public ConfirmDialog(Context context, ProtoMessages4.PopupDialog config) {
  super(context);
  this.info = config;
  this.buttons = info.buttons;

  init();
 }

 private void init() {
  setTitle(info.title);
  setMessage(info.content);

  setCancelListener(new ActionCallback2() {
   @Override
   public void run() {
    dismiss();
   }
  });

  // The back key cannot cancel this dialog. Outside taps close it only when outCanPress is true.
  setCancelable(false);
  setCanceledOnTouchOutside(info.outCanPress);
  // A dialog keeps one dismiss listener, so calling setOnDismissListener again replaces this reset
  // of the shown flag.
  setOnDismissListener(new DialogInterface.OnDismissListener() {
   @Override
   public void onDismiss(DialogInterface dialog) {
    shown = false;
   }
  });

  // A later entry of the same type overwrites an earlier one, and other types are ignored. A type
  // that never appears leaves its field null and its view hidden.
  for (ProtoMessages4.ButtonInfo button : buttons) {
   if (button.type == 1) {
    submitButton = button;
   } else if (button.type == 2) {
    cancelButton = button;
   }
  }
 }

 public static boolean isDialogShown() {
  return shown;
 }

 @Override
 public void show() {
  // The guard stops the flag update and super.show from running again while the dialog is already
  // showing.
  if (!isShowing()) {
   shown = true;
   super.show();
  }
 }

 @Override
 public void onAttachedToWindow() {
  super.onAttachedToWindow();
  // Registered only while attached; the detach hook unregisters, so each registration is paired.
  EventBus.register(this);
 }

 @Override
 public void onDetachedFromWindow() {
  super.onDetachedFromWindow();
  EventBus.unregister(this);
 }

 @Override
 public void bindContent(ViewHolder holder) {
  // super runs first so TipDialog fills in the title and message. bindButtons then overrides the
  // texts, the visibility and the click handlers of the same two views, replacing TipDialog's
  // handlers.
  super.bindContent(holder);
  bindButtons();
 }

 private void bindButtons() {
  final TextView tvCancel = holder.getView(R.id.tv_cancel);
  final TextView tvSubmit = holder.getView(R.id.tv_submit);

  tvCancel.setVisibility(cancelButton != null ? View.VISIBLE : View.GONE);
  tvSubmit.setVisibility(submitButton != null ? View.VISIBLE : View.GONE);

  tvCancel.setText(cancelButton != null ? cancelButton.text : "");
  tvSubmit.setText(submitButton != null ? submitButton.text : "");

  tvCancel.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (cancelButton.route.isEmpty()) {
     dismiss();
    } else {
     // Routes before dismissing. routeTo catches exceptions, so the dialog still closes if routing
     // fails.
     routeTo(cancelButton.route);
     dismiss();
    }
   }
  });

  tvSubmit.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (submitButton.route.isEmpty()) {
     dismiss();
    } else {
     routeTo(submitButton.route);
     dismiss();
    }
   }
  });

 }

 private void routeTo(String route) {
  try {
   // Navigates from whichever activity is on top of the app's stack; the arrival callback does
   // nothing.
   RouterHelper.route(Uri.parse(route), BaseApp.gStack.getTopActivity(), new NavCallback() {
    @Override
    public void onArrival(Postcard postcard) {

    }
   });
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 @Override
 public void dismiss() {
  super.dismiss();
 }

 @Override
 public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
  super.setOnDismissListener(listener);
 }
}
