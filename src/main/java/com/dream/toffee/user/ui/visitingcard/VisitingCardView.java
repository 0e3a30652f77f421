package com.dream.toffee.user.ui.visitingcard;

import com.dream.toffee.me.bean.ImageBean;
import com.lansabex.bridge.ArgList;
import com.galdador.xhx.serviceapi.user.UserProfile;

import java.util.List;

import app.proto2.ProtoMessages2;

/**
 * A player's card: the layout shown by VisitingCard and the older VisitingDialog. The callbacks
 * with a body are ones neither card handles; follow results reach onFollowChanged.
 */
public interface VisitingCardView {
    long getPlayerId();

    void setPlayerView(UserProfile playerInfo);

    void setPlayerEffect(ProtoMessages2.ItemId effect);

    void setCardHeight(ArgList args);

    void onFollowChanged(boolean followed);

    default void onFollowResult(boolean followed) {
        onFollowChanged(followed);
    }

    default void onBlockResult(boolean blocked) {
    }

    default void onBeFriend() {
    }

    default void dismissCard() {
    }

    default void openPlayerPage(String url, long playerId) {
    }

    default void showChairDialog(long uid) {
    }

    default void updateGoodAccount(long playerId, long goodAccountId) {
    }

    default void updateSwitchStatus(boolean open) {
    }

    default void setUserPhotos(List<ImageBean> photos) {
    }
}
