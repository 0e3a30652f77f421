/*
 * A confirm dialog preset for the clean action. It sets the clean-confirmation text as the
 * content, sets the two button labels, and passes the listener on to ConfirmDialog.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.content.Context;

import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.modules.hall.R;

public class CleanConfirmDialog extends ConfirmDialog {
    public CleanConfirmDialog(Context context, ConfirmListener confirmListener) {
        super(context, confirmListener);
        setPositiveText(context.getString(R.string.cancel));
        setNegativeText(context.getString(R.string.confirm));
        setContent((CharSequence) context.getString(R.string.hall_cofirm_clean));
    }
}
