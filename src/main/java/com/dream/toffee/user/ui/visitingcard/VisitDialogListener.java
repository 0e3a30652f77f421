package com.dream.toffee.user.ui.visitingcard;

/**
 * Closes the dialog that hosts a VisitingCardLayout.
 */
public interface VisitDialogListener {
    void dismissDialog();
}
