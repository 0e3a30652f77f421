package com.dream.toffee.room.home.chair;

import android.support.v4.app.DialogFragment;

/**
 * The dialog that holds a user while they are being seated; the chair grid only keeps and drops it.
 */
public class HoldUserSitChairDialog extends DialogFragment {
}
