/*
 * Alert dialog fragment base holding default Chinese texts for the positive, negative and neutral
 * choices, which subclasses may reassign.
 */
package com.dalsarel.widgets.dialog;

import com.dream.toffee.widgets.dialog.BaseDialogFragment;
import com.dream.toffee.widgets.dialog.DialogContent;

/**
 * 消息提示对话框
 */
public abstract class AlertDialogFragment<T extends AlertDialogFragment<T>> extends BaseDialogFragment<T> implements DialogContent {
    protected String positiveText = "确定";
    protected String negativeText = "取消";
    protected String neutralText = "继续";
}
