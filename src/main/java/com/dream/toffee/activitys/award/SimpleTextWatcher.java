/*
 * Leaves beforeTextChanged and afterTextChanged empty, so a subclass writes only onTextChanged,
 * which stays abstract here.
 */
package com.dream.toffee.activitys.award;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心 onTextChanged 的输入监听
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
