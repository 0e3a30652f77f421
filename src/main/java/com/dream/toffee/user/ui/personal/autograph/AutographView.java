/*
 * Callbacks the presenter uses to finish the signature screen after a save and to refresh its lock
 * state.
 */
package com.dream.toffee.user.ui.personal.autograph;

import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;

public interface AutographView {
    /**
     * 修改个性签名回调
     */
    void onSignatureModified(UserInfoEvents.SignatureModifyResult result);

    void refreshSignState();
}
