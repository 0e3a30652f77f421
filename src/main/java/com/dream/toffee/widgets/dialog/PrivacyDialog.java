/*
 * Shows a privacy consent dialog that the user cannot close. Its body text carries three tappable
 * protocol links. A four-entry ButtonConfig array can drive its two text links and two buttons.
 * Callers set the title, content, texts, flag, listener and buttons first; bindContent then finds
 * the views, locks the window and binds the data. Every click first lands in onClick, which maps
 * the view to a button index. bindData replaces the browse, agree and privacy-link handlers when
 * their text or flag is set, so those views then call the PrivacyCallback or open the protocol
 * page instead.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.R;
import com.dream.toffee.widgets.button.GradientButton;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.router.RouterRequest;
import com.dalvenix.core.router.UriRouter;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.app.ServiceProvider;

import app.proto2.ProtoMessages4;

public class PrivacyDialog extends ContentDialog implements View.OnClickListener {

 private TextView titleText;
 private TextView contentText;
 private GradientButton browseButton;
 private GradientButton agreeButton;
 private TextView checkPrivacyText;
 private TextView clickPrivacyText;

 private String title;
 private String content;
 private String browseText;
 private String agreeText;
 private boolean showPrivacyLink = false;
 public static final String TAG = PrivacyDialog.class.getSimpleName();

 private PrivacyCallback listener;

 /**
  * Expected order: index 0 is the check link, 1 the click link, 2 the browse button and 3 the
  * agree button.
  */
 private ProtoMessages4.ButtonConfig[] buttons;

 public PrivacyDialog(Context context) {
  super(context);
 }

 @Override
 public int getLayoutId() {
  return R.layout.privacy_dialog_layout;
 }

 @Override
 public void bindContent(ViewHolder holder) {
  // initViews must come before bindData, which writes into the fields initViews fills.
  initViews();
  setupWindow();
  bindData();
 }

 private void initViews() {
  titleText = (TextView) findViewById(R.id.tv_privacy_title);
  contentText = (TextView) findViewById(R.id.tv_privacy_content);
  browseButton = (GradientButton) findViewById(R.id.tv_browse);
  agreeButton = (GradientButton) findViewById(R.id.tv_agree);
  checkPrivacyText = (TextView) findViewById(R.id.tv_check_privacy);
  clickPrivacyText = (TextView) findViewById(R.id.tv_click_privacy);

  // Each of these views first routes to onClick; bindData may replace some of these handlers.
  browseButton.setOnClickListener(this);
  agreeButton.setOnClickListener(this);
  checkPrivacyText.setOnClickListener(this);
  clickPrivacyText.setOnClickListener(this);
 }

 private void setupWindow() {
  Window window = getWindow();
  if (window != null) {
   setCancelable(false);
   setCanceledOnTouchOutside(false);

   // Makes the window background transparent, so only the inflated layout draws.
   window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

   // swallow the back key so the dialog can't be closed with it
   setOnKeyListener(new DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
     // Returning true only for back consumes that key; other keys fall through to normal handling.
     return keyCode == KeyEvent.KEYCODE_BACK;
    }
   });
  }
 }

 private void bindData() {
  titleText.setText(title);

  // With empty content only the title is applied. None of the links, custom texts, button config
  // or replacement handlers below are set.
  if (!StringUtil.isEmpty(content)) {
   contentText.setText(buildProtocolText());

   // LinkMovementMethod is what lets the ClickableSpans in the text respond to taps.
   contentText.setMovementMethod(LinkMovementMethod.getInstance());

   if (browseText != null && !browseText.isEmpty()) {
    browseButton.setText(browseText);
   }

   if (agreeText != null && !agreeText.isEmpty()) {
    agreeButton.setText(agreeText);
   }

   // The flag only makes the links visible; when false, the layout's own visibility applies.
   if (showPrivacyLink) {
    checkPrivacyText.setVisibility(View.VISIBLE);
    clickPrivacyText.setVisibility(View.VISIBLE);
   }

   // The config applies only when exactly four entries are present, and it runs after the custom
   // texts. If browseText is set and four buttons are given, buttons[2].text wins because
   // bindButton writes last.
   if (buttons != null && buttons.length == 4) {
    bindTextView(checkPrivacyText, 0);
    bindTextView(clickPrivacyText, 1);
    bindButton(browseButton, 2);
    bindButton(agreeButton, 3);
   }

   // Replaces the onClick routing. With a browse text, the button calls onBrowse and never reaches
   // handleButtonAt with index 2.
   if (browseText != null && !browseText.isEmpty()) {
    browseButton.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
      // Copied to a local so the null check and the call use the same reference.
      PrivacyCallback l = listener;
      if (l != null) {
       l.onBrowse();
      }
     }
    });
   }

   if (agreeText != null && !agreeText.isEmpty()) {
    agreeButton.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
      PrivacyCallback l = listener;
      if (l != null) {
       l.onAgree();
      }
     }
    });
   }
   if (showPrivacyLink) {
    clickPrivacyText.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
      // Opens the protocol page with user value 1, the same value the privacy span uses.
      ARouter.getInstance().build("/login/UserProtocolActivity")
        .withInt("user", 1)
        .greenChannel()
        .navigation(getContext());
     }
    });
   }
  }
 }

 private SpannableStringBuilder buildProtocolText() {
  // Each link range starts where its resource string first occurs in content and covers that
  // string's length. A 4-character phrase found at index 10 spans 10 to 14.
  int userStart = content.indexOf(getContext().getString(R.string.common_login_protocol_user));
  int userEnd = userStart + getContext().getString(R.string.common_login_protocol_user).length();

  int privacyStart = content.indexOf(getContext().getString(R.string.common_login_protocol_privacy));
  int privacyEnd = privacyStart + getContext().getString(R.string.common_login_protocol_privacy).length();

  int childrenStart = content.indexOf(getContext().getString(R.string.common_login_protocol_children));
  int childrenEnd = childrenStart + getContext().getString(R.string.common_login_protocol_children).length();

  SpannableStringBuilder style = new SpannableStringBuilder(content);
  // The three spans differ only in the user value passed to the protocol page: 0, 1 and 4.
  style.setSpan(new ClickableSpan() {
   @Override
   public void onClick(@NonNull View widget) {
    ARouter.getInstance().build("/login/UserProtocolActivity")
      .withInt("user", 0)
      .greenChannel()
      .navigation(BaseApp.gContext);
   }

   @Override
   public void updateDrawState(@NonNull TextPaint ds) {
    // Colours the link text with COLOR_T9 and removes the default underline.
    ds.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_T9));
    ds.setUnderlineText(false);
   }
  }, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  style.setSpan(new ClickableSpan() {
   @Override
   public void onClick(@NonNull View widget) {
    ARouter.getInstance().build("/login/UserProtocolActivity")
      .withInt("user", 1)
      .greenChannel()
      .navigation(BaseApp.gContext);
   }

   @Override
   public void updateDrawState(@NonNull TextPaint ds) {
    ds.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_T9));
    ds.setUnderlineText(false);
   }
  }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  style.setSpan(new ClickableSpan() {
   @Override
   public void onClick(@NonNull View widget) {
    ARouter.getInstance().build("/login/UserProtocolActivity")
      .withInt("user", 4)
      .greenChannel()
      .navigation(BaseApp.gContext);
   }

   @Override
   public void updateDrawState(@NonNull TextPaint ds) {
    ds.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_T9));
    ds.setUnderlineText(false);
   }
  }, childrenStart, childrenEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

  return style;
 }

 private void bindTextView(TextView view, int index) {
  view.setText(buttons[index].text);
  view.setClickable(buttons[index].canPress);
  // Empty colour strings fall back to fixed defaults. Non-empty ones go to Color.parseColor, which
  // throws IllegalArgumentException on text it cannot parse.
  view.setTextColor(Color.parseColor(buttons[index].textColor.isEmpty() ? "#515151"
    : buttons[index].textColor));
  view.setBackgroundColor(Color.parseColor(buttons[index].backgroundColor.isEmpty() ? "#FFFFFF"
    : buttons[index].backgroundColor));
 }

 /**
  * Unlike bindTextView, this leaves the background untouched.
  */
 private void bindButton(GradientButton button, int index) {
  button.setText(buttons[index].text);
  button.setClickable(buttons[index].canPress);
  button.setTextColor(Color.parseColor(buttons[index].textColor.isEmpty() ? "#515151"
    : buttons[index].textColor));
 }

 /**
  * Maps each view id to its index in buttons, in the same order bindData uses.
  */
 @Override
 public void onClick(View v) {
  if (v.getId() == R.id.tv_check_privacy) {
   handleButtonAt(0);
  } else if (v.getId() == R.id.tv_click_privacy) {
   handleButtonAt(1);
  } else if (v.getId() == R.id.tv_browse) {
   handleButtonAt(2);
  } else if (v.getId() == R.id.tv_agree) {
   handleButtonAt(3);
  }
 }

 private void handleButtonAt(int index) {
  // Does nothing when no config was set or the entry is null.
  if (buttons == null || buttons[index] == null) {
   return;
  }

  // buttonType 4 routes to the entry's route URI and never dismisses. Type 3 first sends
  // callbackData along with the type. For any type other than 4, a buttonStyle of 1 then closes
  // the dialog.
  if (buttons[index].buttonType == 4) {
   UriRouter.route(new RouterRequest(getContext(), Uri.parse(buttons[index].route), null));
  } else {
   if (buttons[index].buttonType == 3) {
    ServiceManager.getService(ServiceProvider.class)
      .getAppBasicMgr().getByteSender()
      .send(buttons[index].callbackData, buttons[index].buttonType);
   }
   if (1 == buttons[index].buttonStyle) {
    dismissIfShowing();
   }
  }
 }

 private void dismissIfShowing() {
  if (isShowing()) {
   dismiss();
  }
 }

 /**
  * These setters only store values. bindData reads them, so they must be set before the content is
  * bound.
  */
 public void setTitle(String title) {
  this.title = title;
 }

 public void setContent(String content) {
  this.content = content;
 }

 public void setBrowseText(String browseText) {
  this.browseText = browseText;
 }

 public void setAgreeText(String agreeText) {
  this.agreeText = agreeText;
 }

 public void setShowPrivacyLink(boolean showPrivacyLink) {
  this.showPrivacyLink = showPrivacyLink;
 }

 public void setListener(PrivacyCallback listener) {
  this.listener = listener;
 }

 public void setButtons(ProtoMessages4.ButtonConfig[] buttons) {
  this.buttons = buttons;
 }

 public interface PrivacyCallback {
  void onBrowse();
  void onAgree();
 }
}
