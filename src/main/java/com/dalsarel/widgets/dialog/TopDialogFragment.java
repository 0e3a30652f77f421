/*
 * Dialog fragment base that, right after the inherited onCreate, passes the inherited pageLayout
 * to setBackgroundRes, the same creation step ShowDialogFragment uses.
 */
package com.dalsarel.widgets.dialog;

import android.os.Bundle;

import com.dream.toffee.widgets.dialog.BaseDialogFragment;
import com.dream.toffee.widgets.dialog.DialogContent;

public abstract class TopDialogFragment<T extends TopDialogFragment<T>> extends BaseDialogFragment<T> implements DialogContent {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackgroundRes(pageLayout);
    }
}
