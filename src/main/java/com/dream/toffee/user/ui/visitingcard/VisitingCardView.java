package com.dream.toffee.user.ui.visitingcard;

import com.dream.toffee.me.bean.ImageBean;
import com.lansabex.bridge.ArgList;
import com.galdador.xhx.serviceapi.user.UserProfile;

import java.util.List;

import app.proto2.ProtoMessages2;

/**
 * A player's card: the layout shown by VisitingCard and the older VisitingDialog. The callbacks
 * with a body are ones a card may leave out.
 */
public interface VisitingCardView {
    long getPlayerId();

    void setPlayerView(UserProfile playerInfo);

    void setPlayerEffect(ProtoMessages2.ItemId effect);

    void setCardHeight(ArgList args);

    void onFollowChanged(boolean followed);

    /** A friend request was answered. */
    default void onFollowSuccess() {
    }

    /** The block (blacklist) request was answered. */
    default void onUnfollowed(boolean blocked) {
    }

    /** The card is to close. */
    default void onVisitDialogAction() {
    }

    /** The player's page from the entrance banner. */
    default void onMessageReceived(String url, long playerId) {
    }

    default void showKickDialog(long playerId) {
    }

    /** The player's nice id changed. */
    default void onIdChanged(long niceId, long playerId) {
    }

    default void onRefreshId(boolean open) {
    }

    default void showImages(List<ImageBean> photos) {
    }

    default void onRetry() {
    }
}
