/*
 * resolvePath chooses a route path from the simple class name of the current top activity and
 * records that choice in inDialog. fillPostcard then wraps the "playerid" extra in a
 * FriendBean.SimpleBean. In the dialog case it also builds the chat dialog fragment and shows it
 * on the current activity directly. Because the flag is instance state, both calls must run in
 * that order on the same object.
 */
package com.dream.toffee.im.router;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.router.action.RouterAction;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

public class ChatRouter extends RouterAction {

    /**
     * When there is no current activity, resolvePath does not assign this flag, so it keeps the
     * value from the previous resolution.
     */
    private boolean inDialog;

    /**
     * Opened from RoomActivity, chat shows as a dialog over the room; elsewhere it opens as a full
     * activity. The flag set here is read later by fillPostcard.
     */
    @Override
    protected String resolvePath(String action) {
        Activity activity = BaseApp.gStack.getCurrentActivity();
        String targetPath = "";
        if (activity != null) {
            if (activity.getClass().getSimpleName().equals("RoomActivity")) {
                targetPath = "/im/ui/ChatDialog";
                inDialog = true;
            } else {
                targetPath = "/im/ui/ChatActivity";
                inDialog = false;
            }
        } else {
            targetPath = "/im/ui/ChatActivity";
        }
        return targetPath;
    }

    @Override
    protected void fillPostcard(com.alibaba.android.arouter.facade.Postcard postcard, Uri uri) {
        // Only the player id comes from the extras; the other two bean fields are passed as empty
        // strings.
        String playerId = postcard.getExtras().getString("playerid");
        FriendBean.SimpleBean friendBean = FriendBean.createSimpleBean(playerId, "", "");
        postcard.withSerializable("FriendBean", friendBean);
        if (inDialog) {
            Activity activity = BaseApp.gStack.getCurrentActivity();
            if (activity != null) {
                FragmentActivity getActivity = ((FragmentActivity)activity);
                // Builds the dialog route a second time through ARouter, casts the result to
                // DialogFragment, and shows it with the tag "ImDialogFragment" on the current
                // activity's support fragment manager.
                DialogFragment dialog = (DialogFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/im/ui/ChatDialog").withSerializable("FriendBean", friendBean).navigation();
                dialog.show(getActivity.getSupportFragmentManager(), "ImDialogFragment");
            }
        }
    }
}
