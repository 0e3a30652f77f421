/*
 * Event types posted on the EventBus, mostly by LiveApi, to hand page requests from the web view
 * over to subscribers. Subscribers pick events by class, so each nested class stands for one kind
 * of request. Most carry the page's ArgList untouched and expose it through getaArgList.
 * GetPlayerDataEvent instead carries a parsed id, NativePayEvent exposes its list through
 * getNativePayParams, and ShareWeiboEvent carries a share handler. Classes with no fields, such as
 * GoChargeEvent or FinishWebViewEvent, carry meaning by their type alone.
 */
package com.dream.toffee.activitys.webview;

import com.lansabex.bridge.ArgList;
import com.sina.weibo.sdk.share.WbShareHandler;

public class LiveEvent {

    /**
     * Carries the player id that LiveApi.getPlayerData parsed from the pid argument.
     */
    public static class GetPlayerDataEvent {

        private long mId;

        public GetPlayerDataEvent(long id) {
            this.mId = id;
        }

        public long getId() {
            return mId;
        }
    }

    /**
     * Carries the arguments of the page's share call; shareURL posts ShareUrlEvent instead.
     */
    public static class ShareWebHtmlInfoEvent {

        private ArgList argList;

        public ShareWebHtmlInfoEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class ShareUrlEvent {

        private ArgList argList;

        public ShareUrlEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    /**
     * Posted by initVideo. CloseVideoEvent and VideoWindowSizeEvent likewise carry the arguments
     * of the other video calls.
     */
    public static class VideoInitdataEvent {

        private ArgList argList;

        public VideoInitdataEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class CloseVideoEvent {

        private ArgList argList;

        public CloseVideoEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class VideoWindowSizeEvent {

        private ArgList argList;

        public VideoWindowSizeEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    /**
     * Posted by buyBijou with the purchase arguments from the page.
     */
    public static class PlayerPayEvent {

        private ArgList argList;

        public PlayerPayEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class GetCardHeightEvent {

        private ArgList argList;

        public GetCardHeightEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class HtmlSendFollowEvent {

        private ArgList argList;

        public HtmlSendFollowEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class HtmlSendGiftEvent {

        private ArgList argList;

        public HtmlSendGiftEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    /**
     * Posted by LiveApi.charge with no data, so a subscriber reacts to the type alone.
     */
    public static class GoChargeEvent {

    }

    public static class HtmlWebInfoOpenEvent {

        private ArgList argList;

        public HtmlWebInfoOpenEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    /**
     * Posted by shareForEightChongli after the share flag in PlayerData has been set.
     */
    public static class VelrinoShareEvent {

    }

    /**
     * Posted by closepage. This class and ClearHistoryEvent carry no data.
     */
    public static class FinishWebViewEvent {

    }

    public static class ClearHistoryEvent {

    }

    public static class JumpInternalRouteEvent {

        private ArgList argList;

        public JumpInternalRouteEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class LeftButtonSwitchHiddenEvent {

        private ArgList argList;

        public LeftButtonSwitchHiddenEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class LogoutButtonDidClickEvent {

        private ArgList argList;

        public LogoutButtonDidClickEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    public static class SetCanGoBackEvent {

        private ArgList argList;

        public SetCanGoBackEvent(ArgList argList) {
            this.argList = argList;
        }

        public ArgList getaArgList() {
            return argList;
        }
    }

    /**
     * Shaped like the other argument carriers, but read through getNativePayParams instead of
     * getaArgList.
     */
    public static class NativePayEvent {
        private ArgList argList;

        public NativePayEvent(ArgList argList) {

            this.argList = argList;
        }

        public ArgList getNativePayParams() {
            return argList;
        }
    }

    /**
     * Holds the share handler so a subscriber can use it; no handler in LiveApi posts this event.
     */
    public static class ShareWeiboEvent {
        private WbShareHandler mWbShareHandler;

        public ShareWeiboEvent(WbShareHandler wbShareHandler) {
            mWbShareHandler = wbShareHandler;
        }

        public WbShareHandler getWbShareHandler() {
            return mWbShareHandler;
        }
    }

    /**
     * An empty marker type for a completed share; LiveApi does not post it.
     */
    public static class ShareSuccessEvent {

    }

}
