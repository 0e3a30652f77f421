/*
 * Callbacks for closing the nickname screen after a save and refreshing its lock state.
 */
package com.dream.toffee.user.ui.personal.name;

public interface NameView {
    /**
     * 昵称保存回调
     */
    void onNameSaved();

    void refreshSaveState();
}
