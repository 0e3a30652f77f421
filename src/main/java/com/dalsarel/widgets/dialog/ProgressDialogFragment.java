package com.dalsarel.widgets.dialog;

import com.dream.toffee.widgets.dialog.BaseDialogFragment;
import com.dream.toffee.widgets.dialog.DialogContent;

/**
 * 转圈对话框
 */
public abstract class ProgressDialogFragment<T extends ProgressDialogFragment<T>> extends BaseDialogFragment<T> implements DialogContent {
}
