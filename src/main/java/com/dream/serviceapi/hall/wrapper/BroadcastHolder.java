/*
 * Groups small carrier classes, each holding the one or two values given to its constructor. These
 * values are broadcast list beans, proto gold tip messages, primitives, a string or a string
 * array. Several classes wrap the same GetBroadcastListBean, so only the class type tells a
 * receiver which list it got. The empty classes carry no data, so creating one signals something
 * by its type alone.
 */
package com.dream.serviceapi.hall.wrapper;

import com.dream.serviceapi.hall.bean.GetBroadcastListBean;

import app.proto2.BroadcastProtos;
import app.proto2.RoomProtos;
import app.proto2.RoomProtos2;

public class BroadcastHolder {
    /**
     * Exposes the list through both the public field and the getter, and both return the same
     * reference.
     */
    public static class BroadcastListHolder {
        public GetBroadcastListBean getBroadcastList() {
            return broadcastList;
        }
        public GetBroadcastListBean broadcastList;
        public BroadcastListHolder(GetBroadcastListBean broadcastList) {
            this.broadcastList = broadcastList;
        }
    }

    public static class BroadcastListHolderC {
        public GetBroadcastListBean getBroadcastList() {
            return broadcastList;
        }
        public GetBroadcastListBean broadcastList;
        public BroadcastListHolderC(GetBroadcastListBean broadcastList) {
            this.broadcastList = broadcastList;
        }
    }

    /**
     * Same shape as BroadcastListHolder but without a getter, so code reads the public field
     * directly.
     */
    public static class BroadcastListHolderB {
        public GetBroadcastListBean broadcastList;
        public BroadcastListHolderB(GetBroadcastListBean broadcastList) {
            this.broadcastList = broadcastList;
        }
    }

    public static class BroadcastListHolderD {
        public GetBroadcastListBean broadcastList;
        public BroadcastListHolderD(GetBroadcastListBean broadcastList) {
            this.broadcastList = broadcastList;
        }
    }

    public static class IntHolder {
        private int value;

        public IntHolder(int value) {
            this.value = value;
        }
    }

    public static class LongHolder {
        public long getValue() {
            return value;
        }

        private long value;

        public LongHolder(long value) {
            this.value = value;
        }
    }

    public static class CuHolder {
        public RoomProtos2.GoldTipMessage getCu() {
            return cu;
        }

        private RoomProtos2.GoldTipMessage cu;

        public CuHolder(RoomProtos2.GoldTipMessage cu) {
            this.cu = cu;
        }
    }

    public static class FgHolder {
        private RoomProtos2.GoldTipInfo fg;

        public FgHolder(RoomProtos2.GoldTipInfo fg) {
            this.fg = fg;
        }
    }

    public static class IntPairHolder {
        /**
         * Package-private, so only code in this package can read or change first and second.
         */
        int first;
        int second;

        public IntPairHolder(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class StringHolder {
        public String getText() {
            return text;
        }

        private String text;

        public StringHolder(String text) {
            this.text = text;
        }

    }

    public static class EmptyHolderI {
    }

    public static class IntPairBean {
        int left;
        int right;

        public IntPairBean(int left, int right) {
            this.left = left;
            this.right = right;
        }

        public boolean isZero() {
            return left == 0;
        }
    }

    public static class StringArrayHolder {
        String[] values;

        public StringArrayHolder(String[] values) {
            this.values = values;
        }
    }

    public static class EmptyHolderN {
    }

    /**
     * Keeps the list in a final field. MakeFriendBroadcastListHolder inherits it, so a make-friend
     * holder is also a BroadcastListRsp wherever that type is checked.
     */
    public static class BroadcastListRsp {
        public final GetBroadcastListBean list;

        public BroadcastListRsp(GetBroadcastListBean list) {
            this.list = list;
        }
    }

    /** The make-friend broadcast list, shown by the broadcast screen. */
    public static class MakeFriendBroadcastListHolder extends BroadcastListRsp {
        public MakeFriendBroadcastListHolder(GetBroadcastListBean list) {
            super(list);
        }
    }

    public static class MainBroadcastListHolder {
        public final GetBroadcastListBean list;

        public MainBroadcastListHolder(GetBroadcastListBean list) {
            this.list = list;
        }
    }

    /**
     * Keeps the list in a final field. BroadcastPushHolder inherits it, so a pushed holder is also
     * a BroadcastListPush.
     */
    public static class BroadcastListPush {
        public final GetBroadcastListBean list;

        public BroadcastListPush(GetBroadcastListBean list) {
            this.list = list;
        }
    }

    /** A pushed broadcast, prepended to the list on screen. */
    public static class BroadcastPushHolder extends BroadcastListPush {
        public BroadcastPushHolder(GetBroadcastListBean list) {
            super(list);
        }
    }

    public static class GoldTipHolder {
        public final RoomProtos.GoldTipMessage goldTip;

        public GoldTipHolder(RoomProtos.GoldTipMessage goldTip) {
            this.goldTip = goldTip;
        }
    }

    /**
     * As a subclass of the empty SendSuccessHolder, an instance also counts as a SendSuccessHolder
     * while carrying the gold tip info.
     */
    public static class TopLineResultHolder extends SendSuccessHolder {
        private final BroadcastProtos.GoldTipInfo goldTipInfo;

        public TopLineResultHolder(BroadcastProtos.GoldTipInfo goldTipInfo) {
            this.goldTipInfo = goldTipInfo;
        }
    }

    public static class HeadlineBaseHolder extends GoldTipHolder {
        /**
         * Hands the response to GoldTipHolder, which stores it in the final goldTip field.
         */
        public HeadlineBaseHolder(BroadcastProtos.HeadlineBaseResponse response) {
            super(response);
        }
    }

    /**
     * Carries no data; TopLineResultHolder extends it.
     */
    public static class SendSuccessHolder {
    }

    /**
     * Has no fields, so only its type conveys anything.
     */
    public static class BanBroadcastEvent {
    }
}
