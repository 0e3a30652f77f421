/*
 * Shows the nice-ID grid as a full-width popup over the top activity and tears it down again.
 * showDialog builds the HolderDialog once and reuses it while it exists. The NiceIdLayout created
 * inside it is set to dialog mode and gets this object back, so the layout's error path can call
 * onClear, which dismisses the popup and destroys the layout.
 */
package com.dream.toffee.user.ui.goodaccount;

import android.view.View;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.dialog.HolderDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalvenix.core.app.BaseApp;
import com.galdador.xhx.serviceapi.user.LoginModels;

public class NiceIdDialog {

    private HolderDialog dialog;
    NiceIdLayout layout;

    public void showDialog() {
        // A second call while the popup is visible does nothing, so repeated taps never stack
        // popups.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new HolderDialog(BaseApp.gStack.getTopActivity()) {
                @Override
                public int getLayoutId() {
                    return R.layout.nice_id_dialog;
                }

                @Override
                public void bindContent(ViewHolder holder) {
                }

                @Override
                public View createContentView() {
                    layout = new NiceIdLayout(BaseApp.gStack.getTopActivity());
                    // OFFSET selects dialog mode in the layout (back button hidden, fixed height),
                    // and passing this object lets NiceIdLayout.onError close the popup.
                    layout.setup(LoginModels.OFFSET, NiceIdDialog.this);
                    return layout;

                }
            };
        }
        dialog.setDimBehind(false);
        dialog.show();
        dialog.setWidthRatio(1.0f);
    }


    public void onClear() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Dropping the instance makes the next showDialog build a new dialog with a new
            // layout.
            dialog = null;
        }
        if (layout != null) {
            layout.onDestroy();
        }
    }
}
