/*
 * Shows the messaging screen as a bottom sheet dialog. It stacks child fragments inside its frame
 * container, starting with ImFragment, and more pages arrive through ShowFragmentEvent. Back-key
 * handling reads keyLocked, which a keyboard-visibility callback sets, and pops the child back
 * stack before the dialog itself reacts. Registration with Core runs only between onResume and
 * onPause, which is when the dismiss, show and pop event handlers are meant to fire. The keyboard
 * listener attached in setView is detached in onDestroy.
 */
package com.dream.toffee.im.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dream.toffee.im.R;
import com.dream.toffee.im.util.KeyboardVisibilityListener;
import com.dream.toffee.im.ui.main.fragment.ImFragment;
import com.dalvenix.core.Core;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.baseview.BaseDialogFragment;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/im/ui/ImFragmentDialog")
public class ImFragmentDialog extends BaseDialogFragment {

  private static String TAG = "ImFragmentDialog";

  /**
   * True while the soft keyboard is shown. It is updated 100 ms after each visibility change, so
   * the back press that hides the keyboard still sees the old value and is swallowed.
   */
  boolean keyLocked = false;
  KeyboardVisibilityListener.Callback statusListener;

  @Override
  public int getContentViewId() {
    return R.layout.im_dialog_fragment;
  }

  @Override
  public void initBefore() {
  }

  @Override
  public void findView() {
  }

  @Override
  public void setView() {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The root ImFragment is itself pushed onto the back stack, so the stack count is 1 when only
    // the root is showing.
    showChildFragment(new ImFragment());
    statusListener = new KeyboardVisibilityListener.Callback() {
      @Override
      public void onVisibilityChanged(boolean visible) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            keyLocked = visible;
          }
        }, 100);
      }
    };
    KeyboardVisibilityListener.attach(getActivity(), statusListener);
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only the key-up half of a back press is acted on. Other keys and the key-down event fall
        // through to the dialog's default handling.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
          return false;
        }
        if (i != KeyEvent.KEYCODE_BACK) {
          return false;
        }
        if (keyLocked) {
          // the back key is consumed while the keyboard is shown
          return true;
        }
        // The count must exceed 1 because the root ImFragment holds the first entry. For example,
        // the root plus one page pushed by an event gives a count of 2, which pops back to 1. The
        // next back press returns false and leaves the dialog to its default back behaviour.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
          getChildFragmentManager().popBackStack();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public void setListener() {
    findViewById(R.id.top_close_line).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
      }
    });
  }

  @Override
  public boolean isCanBackDrawView() {
    return false;
  }

  @Override
  public void showNow(FragmentManager manager, String tag) {
    // A null or destroyed manager is logged instead of shown, which avoids committing to a dead
    // activity.
    if (manager != null && !manager.isDestroyed()) {
      super.showNow(manager, tag);
    } else {
      Logger.error(TAG, "activity is not valid when show called!");
    }
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // Any exception thrown while showing is caught and logged, so a failed show does not propagate
    // to the caller.
    try {
      if (manager != null && !manager.isDestroyed()) {
        super.show(manager, tag);
        Logger.info("im_log", "ImFragmentDialog show()");
      } else {
        Logger.error(TAG, "activity is not valid when show called!");
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.warn("im_log", "ImFragmentDialog has exception in show :" + e.getMessage());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ImEvents.DismissEvent dismissEvent) {
    dismissAllowingStateLoss();
  }

  @Override
  public void dismissAllowingStateLoss() {
    super.dismissAllowingStateLoss();
    Logger.info("im_log", "ImFragmentDialog dismissAllowingStateLoss()");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ImEvents.ShowFragmentEvent event) {
    showChildFragment(event.getFragment());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ImEvents.PopBackStackEvent event) {
    getChildFragmentManager().popBackStack();
  }

  /**
   * Each fragment is added on top of the previous one rather than replacing it, and goes on the
   * back stack so back or PopBackStackEvent can remove it. Committing while allowing state loss
   * lets it run even after state has been saved.
   */
  public void showChildFragment(Fragment fragment) {
    FragmentTransaction trans = getChildFragmentManager().beginTransaction();
    trans.add(R.id.frame, fragment);
    trans.addToBackStack(null);
    trans.commitAllowingStateLoss();
  }

  @Override
  public void onResume() {
    super.onResume();
    Core.register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    Core.unregister(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The window is shaped in onStart, once the dialog window exists. It is pinned to the bottom,
    // fills the full width, is 440 dp tall, uses the visitingAnim animations and has a transparent
    // background.
    Window dialogWindow = getDialog().getWindow();
    if (dialogWindow != null) {
      WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
      windowParams.gravity = Gravity.BOTTOM;
      windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      windowParams.height = DensityUtil.dipToPx(mActivity, 440.0F);
      windowParams.windowAnimations = R.style.visitingAnim;
      dialogWindow.setAttributes(windowParams);
      int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
      dialogWindow.setBackgroundDrawable(new ColorDrawable(color));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    KeyboardVisibilityListener.detach(statusListener);
  }
}
