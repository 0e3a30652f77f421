package com.dream.toffee.activitys.award.weight;

import android.support.v4.app.DialogFragment;

/**
 * 新人礼包里弹出的对话框基类
 */
public class CustomDialogFragment extends DialogFragment {
}
