/*
 * Coordinates the message page's greeting pre-dialog and greeting fragment, creating each lazily
 * and reusing it while it exists. showPreDialog leads to showGreetFragment through the dialog's
 * setting button; the greetShown flag blocks repeat shows until hideAll clears it, closes both
 * windows and drops their references, so the next show builds them anew. The context is cast to
 * Activity to reach the FragmentManager, so it must be an Activity.
 */
package com.dream.toffee.im.ui.message;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

import com.dream.toffee.im.R;

/**
 * 消息页面欢迎列表管理类
 *
 */
public class MessageGreetController {
    private static String TAG = "MessageGreetController";
    private MessageGreetFragment greetFragment;
    private GreetPreDialog preDialog;

    private boolean greetShown;
    private Context context;

    public MessageGreetController(Context context) {
        this.context = context;
    }

    public void showPreDialog() {
        // The dialog and its listener are built once; the width ratio is reapplied on every show.
        if (preDialog == null) {
            preDialog = new GreetPreDialog(context, new GreetPreDialog.OnPreDialogListener() {
                @Override
                public void onSettingClick() {
                    showGreetFragment();
                }
            });
        }
        preDialog.setWidthRatio(0.8f);
        preDialog.show();
    }

    public void showGreetFragment() {
        // Returning early stops repeated calls from adding the fragment twice.
        if (greetShown) {
            return;
        }
        greetShown = true;
        if (greetFragment == null) {
            greetFragment = new MessageGreetFragment();
            greetFragment.setWidthRatio(1.0f);
            greetFragment.setBackgroundRes(R.drawable.message_greet_shape);
            greetFragment.setContext(context);
        }
        FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
        // The fragment is added under its tag only when it is neither added nor found by that tag;
        // otherwise the existing instance is revealed with a show transaction, and
        // commitAllowingStateLoss lets this run even after the Activity has saved its state.
        if (!greetFragment.isAdded() && fragmentManager.findFragmentByTag("messagegreetframent") == null) {
            greetFragment.show(((Activity) context).getFragmentManager(), "messagegreetframent");
        } else {
            fragmentManager.beginTransaction().show(greetFragment).commitAllowingStateLoss();
        }
    }

    public void hideAll() {
        greetShown = false;
        // The fragment is dismissed and released only while it has a FragmentManager; otherwise
        // its reference is kept and reused by the next showGreetFragment.
        if (greetFragment != null && greetFragment.getFragmentManager() != null) {
            greetFragment.dismissAllowingStateLoss();
            greetFragment = null;
        }
        if (preDialog != null) {
            if (preDialog.isShowing()) {
                preDialog.dismiss();
            }
            preDialog = null;
        }
    }

}
