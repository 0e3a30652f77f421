/*
 * Turns a hall module's control-button rule into an action. The action is one of: opening the
 * more-list screen, reloading the module's data, asking to clear the footprint list, opening the
 * make-friend screen, or opening a control screen for the logged-in user. Rules not handled here,
 * such as 4 or 6, do nothing. The broadcast, collection and rule-clean hooks are left empty, and
 * the button background is fixed.
 */
package com.dream.toffee.hall.hall.yule.adapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.module.hallpage.card.CardActions;
import com.dream.module.hallpage.model.HallMod;
import com.dream.module.hallpage.result.HallResult;
import com.dream.module.hallpage.hallapi.api.HallApi;
import com.dream.module.hallpage.hallapi.api.bean.HallFlagParam;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.hall.hall.viewholder.viewpool.widget.CleanConfirmDialog;
import com.dream.toffee.modules.hall.R;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

public abstract class YuleModAdapter extends CardActions {


    @Override
    protected void onRuleCleanData(HallFlagParam wrap) {

    }

    @Override
    public void onBindData(HallMod model) {

        switch (model.getCtrlBtnRule()) {
            case 1:
                // Styles 17 and 27 never open the more-list screen; for other styles the model
                // itself is passed as the "HallTabBean" parcelable.
                if (model.getStyle() != 17 && model.getStyle() != 27) {
                    ARouter.getInstance().build("/hall/YuleMoreActivity")
                            .withParcelable("HallTabBean", model).navigation();
                }
                break;
            // Rules 2 and 3 both ask the hall service to request fresh data for this module.
            case 2:
                ServiceManager.getService(HallApi.class).requestHallModData(model);
                break;
            case 3:
                ServiceManager.getService(HallApi.class).requestHallModData(model);
                break;
            case 5:
                //清空
                showCleanFootPrintDialog();
                break;
            case 7:
                ARouter.getInstance().build("/hall/MakeFriendActivity").navigation();
                break;
            case 8:
                // Passes the current session user's id as playerid, with room id 0 and room type
                // 0, so it needs a logged-in session to read the id.
                ARouter.getInstance().build("/user/ui/MeowControl")
                        .withLong("playerid", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId())
                        .withLong("room_id", 0L)
                        .withInt("room_type", 0).navigation();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onBroadcastPush(HallResult.FriendBroadcast friendBroadcast) {

    }

    @Override
    protected void onCollectionRequest(HallResult.Dismissed item) {

    }

    /**
     * Only a positive answer sends the clean-footprint request; cancelling leaves the data
     * untouched.
     */
    private void showCleanFootPrintDialog() {
        //弹出对话框
        new CleanConfirmDialog(context, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                ServiceManager.getService(HallApi.class).requestCleanMyFootPrint();
            }
        }).show();
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.hall_recommed_onkey_btn_bg;
    }
}
