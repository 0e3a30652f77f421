/*
 * A ConfirmDialog preset with cancel and confirm button labels and the music deletion prompt as
 * its text; the caller's listener is handed straight to ConfirmDialog.
 */
package com.dream.toffee.music.dialog;

import android.content.Context;

import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.music.R;

public class MusicDeleteDialog extends ConfirmDialog {

    public MusicDeleteDialog(Context context, ConfirmDialog.ConfirmListener l) {
        super(context, l);
        setNegativeText(context.getString(R.string.cancel));
        setPositiveText(context.getString(R.string.confirm));
        setContent((CharSequence) context.getString(R.string.music_tips_del_content));

    }
}
