/*
 * Gathers the small result and event types of the account flow as static nested classes:
 * code-and-message results, success flags, wrappers around protobuf messages, and empty classes
 * whose type alone is the signal. A few extend AccountResults or each other, so an instance also
 * passes instanceof checks for its parents; LongLinkAuthedEvent, for one, is also a
 * LongLoginSuccess, a LongLoginSuccessEvent and an AccountResults. Where a code is checked,
 * success means code 0.
 */
package com.galdador.xhx.serviceapi.user.model;

import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;

/**
 * Has no fields, so subclasses such as FlagResult and DetailResult take only the shared type from
 * it.
 */
public class AccountResults {
    public AccountResults() {
    }

    public static class NameResult {
        private String tag;

        public NameResult() {
        }

        public String getTag() {
            return this.tag;
        }
    }

    /**
     * 返回Code 和 Text信息类
     */
    public static class CodeMessageResult {
        private int code;
        private String message;

        /**
         * getCode returns the code and getMessage returns the text, in the order the values were passed.
         */
        public CodeMessageResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }

        public int getCode() { return this.code; }
    }

    /**
     * 返回结果的类
     */
    public static class ActionResult {
        private boolean success;
        private String message;

        public ActionResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return this.success;
        }
    }

    /**
     * Like the empty classes below, this carries nothing; its type alone is the signal.
     */
    public static class SmsCountDownFinishEvent {
        public SmsCountDownFinishEvent() {
        }
    }

    /**
     * EmptyResultB, BlankResult and MarkerResult carry nothing; only the class itself tells them
     * apart.
     */
    public static class EmptyResultB {
        public EmptyResultB() {
        }
    }

    public static class BlankResult {
        public BlankResult() {
        }
    }

    public static class MarkerResult {
        public MarkerResult() {
        }
    }

    /**
     * Inherits no state from LongLoginSuccess, so constructing it needs no arguments.
     */
    public static class LongLinkAuthedEvent extends LongLoginSuccess {
        public LongLinkAuthedEvent() {
        }
    }

    public static class TextResult {
        private int a;
        private String b;

        public TextResult() {
        }

        public int getA() {
            return this.a;
        }

        public String getB() {
            return this.b;
        }
    }

    /**
     * Same fields and getters as PairResult, but private, so the values stay as constructed.
     */
    public static class FlagResult extends AccountResults {
        private boolean success;
        private String message;

        public FlagResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return this.success;
        }

        public String getMessage() {
            return this.message;
        }
    }

    public static class EmptyResultD extends AccountResults {
        public EmptyResultD() {
        }
    }

    public static class TimestampResult {
        private long seconds;

        public long getSeconds() {
            return this.seconds;
        }

        /**
         * Stores the value exactly as passed; no unit conversion or clock read happens here.
         */
        public TimestampResult(long seconds) {
            this.seconds = seconds;
        }
    }

    /**
     * Its fields are public and not final, so a receiver can change success or message after
     * construction, and the getters then return the new values.
     */
    public static class PairResult {
        public boolean success;
        public String message;

        public PairResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }

        public boolean isSuccess() {
            return this.success;
        }
    }

    /**
     * Each constructor fills one side only. The int form leaves token null, and the KeyValue2 form
     * leaves code at 0 and message null.
     */
    public static class SendRequest {
        public int code;
        public String message;
        public ProtoMessages5.KeyValue2 token;

        public SendRequest(ProtoMessages5.KeyValue2 token) {
            this.token = token;
        }

        public SendRequest(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Unlike SendRequest, both constructors here set code, so isSuccess always tests a value the
     * caller gave.
     */
    public static class SendResult {
        public int code;
        public String message;
        public ProtoMessages5.KeyValue2 token;

        /**
         * This form leaves message null. The other form leaves token null.
         */
        public SendResult(int code, ProtoMessages5.KeyValue2 token) {
            this.code = code;
            this.token = token;
        }

        /**
         * Chosen when a String is the second argument; a bare null there matches both forms, so it
         * must be cast to pick one.
         */
        public SendResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * True only when code is 0. For example, code = 0 gives true, while 1 or -1 gives false.
         */
        public boolean isSuccess() {
            boolean success = false;
            if (this.code == 0) {
                success = true;
            }

            return success;
        }
    }

    public static class ToggleResult {
        private boolean used;

        public boolean isUsed() {
            return this.used;
        }

        /**
         * The flag is fixed at construction; there is no setter.
         */
        public ToggleResult(boolean used) {
            this.used = used;
        }
    }

    public static class RankResult extends AccountResults {
        private int a;
        private ProtoMessages2.PlayerInfo b;

        public RankResult(int a, ProtoMessages2.PlayerInfo b) {
            this.a = a;
            this.b = b;
        }
    }

    public static class DetailResult extends AccountResults {
        private int code;
        private String message;
        private int loginType;

        /**
         * Arguments come as code, message, loginType, the same order as the fields.
         */
        public DetailResult(int code, String message, int loginType) {
            this.code = code;
            this.message = message;
            this.loginType = loginType;
        }
    }

    public static class ResultHolder {
        private ProtoMessages5.SwitchState switchState;

        public ProtoMessages5.SwitchState getSwitchState() {
            return this.switchState;
        }

        /**
         * Keeps the SwitchState reference it is given; getSwitchState returns that same object.
         */
        public ResultHolder(ProtoMessages5.SwitchState switchState) {
            this.switchState = switchState;
        }
    }

    /**
     * getCode returns the raw code. isSuccess only checks whether that code is 0.
     */
    public static class CodeResult {
        private int code;
        private String message;

        /**
         * Arguments are code then message, the same order as CodeMessageResult, which has no
         * isSuccess.
         */
        public CodeResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }

        public boolean isSuccess() {
            boolean success = false;
            if (this.code == 0) {
                success = true;
            }

            return success;
        }
    }

    public static class ProfileHolder {
        private ProtoMessages5.BanInfo banInfo;

        /**
         * Wraps a BanInfo message only; getBanInfo returns the same reference.
         */
        public ProfileHolder(ProtoMessages5.BanInfo banInfo) {
            this.banInfo = banInfo;
        }

        public ProtoMessages5.BanInfo getBanInfo() {
            return this.banInfo;
        }
    }

    /**
     * The long link is logged in (posted as LongLinkAuthedEvent).
     */
    public static class LongLoginSuccessEvent extends AccountResults {
    }

    /**
     * Adds nothing to LongLoginSuccessEvent; it is the link between that class and
     * LongLinkAuthedEvent.
     */
    public static class LongLoginSuccess extends LongLoginSuccessEvent {
    }

    /**
     * Unlike the long-link events, this one does not extend AccountResults, so checks for that
     * type miss it.
     */
    public static class LoginSucceedEvent {
    }

    /** Posted when a phone is bound (read by settings, the phone screens and the bind dialog). */
    public static class BindPhoneEvent {
    }

    /**
     * An empty subclass of the empty Placeholder, so it passes instanceof checks for Placeholder
     * too.
     */
    public static class Unused extends Placeholder {
    }

    public static class Placeholder {
    }
}
