package com.dream.toffee.user.ui.personal.autograph;

import com.galdador.xhx.serviceapi.user.model.ResponseModels;

public interface AutographView {
    /**
     * 修改个性签名回调
     */
    void onSignatureModified(ResponseModels.TextCodeResult result);

    /**
     * Reads the audit detail again and locks or unlocks the editor to match.
     */
    void refreshSignState();
}
