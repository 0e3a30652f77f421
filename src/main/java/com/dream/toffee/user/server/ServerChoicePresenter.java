/*
 * Presenter that tells the attached ServerChoiceView which server environment AppConfig currently
 * holds, and turns environment values into display labels for itself and the activity.
 */
package com.dream.toffee.user.server;

import com.dalvenix.core.AppConfig;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MvpPresenter;

public class ServerChoicePresenter extends MvpPresenter {

    private String tag = ServerChoicePresenter.class.getName();

    @Override
    public void attachView(Object view) {
        // A view that is not a ServerChoiceView fails the cast here. On success, the current label
        // is sent to the view straight after attaching.
        attachChoiceView((ServerChoiceView) view);
    }

    public void attachChoiceView(ServerChoiceView view) {
        super.attachView(view);
        showCurrentServer();
    }

    private void showCurrentServer() {
        if (isViewAttached()) {
            AppConfig.EnvType choice = AppConfig.getServerEnv();
            String choiceStr = getServerName(choice);
            ((ServerChoiceView) getView()).setServerChoice(choiceStr);
        } else {
            Logger.error(tag, "emptyView");
        }
    }

    public String getServerName(AppConfig.EnvType choice) {
        // Product and Test get their own labels. Debug, null or any other value falls through to
        // this default. The constant is the receiver of equals, so a null choice is handled.
        String choiceStr = "内网";
        if (AppConfig.EnvType.Product.equals(choice)) {
            choiceStr = "正式服";
        } else if (AppConfig.EnvType.Test.equals(choice)) {
            choiceStr = "测试服";
        }
        return choiceStr;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    private boolean isViewAttached() {
        return getView() != null;
    }
}
