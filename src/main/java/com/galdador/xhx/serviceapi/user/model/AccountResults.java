package com.galdador.xhx.serviceapi.user.model;

import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;

/**
 * Result holders for account calls. Most fields are private and have no setter, so they are fixed
 * when the object is built. PairResult, SendRequest and SendResult expose public fields instead.
 * Only the subclasses can be passed where an AccountResults is expected.
 */
public class AccountResults {
    public AccountResults() {
    }

    public static class NameResult {
        private String a;

        public NameResult() {
        }

        public String getTag() {
            return this.a;
        }
    }

    /**
     * 返回Code 和 Text信息类
     */
    public static class CodeMessageResult {
        private int a;
        private String b;

        /**
         * getCode returns the code and getMessage returns the text, in the order the values were passed.
         */
        public CodeMessageResult(int a, String b) {
            this.a = a;
            this.b = b;
        }

        public String getMessage() {
            return this.b;
        }

        public int getCode() { return this.a; }
    }

    /**
     * 返回结果的类
     */
    public static class ActionResult {
        private boolean a;
        private String b;

        public ActionResult(boolean a, String b) {
            this.a = a;
            this.b = b;
        }

        public boolean isSuccess() {
            return this.a;
        }
    }

    /**
     * Holds no data, so only its type tells it apart from the other empty results.
     */
    public static class EmptyResultA {
        public EmptyResultA() {
        }
    }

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
     * Empty, but it is an AccountResults subtype, unlike the empty classes above.
     */
    public static class EmptyResultC extends LongLoginSuccess {
        public EmptyResultC() {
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

    public static class FlagResult extends AccountResults {
        private boolean a;
        private String b;

        public FlagResult(boolean a, String b) {
            this.a = a;
            this.b = b;
        }

        public boolean isA() {
            return this.a;
        }

        public String getB() {
            return this.b;
        }
    }

    public static class EmptyResultD extends AccountResults {
        public EmptyResultD() {
        }
    }

    public static class TimestampResult {
        private long a;

        public long getA() {
            return this.a;
        }

        public TimestampResult(long a) {
            this.a = a;
        }
    }

    /**
     * Fields are public and can be changed after construction, bypassing the getters.
     */
    public static class PairResult {
        public boolean a;
        public String b;

        public PairResult(boolean a, String b) {
            this.a = a;
            this.b = b;
        }

        public String getB() {
            return this.b;
        }

        public boolean isA() {
            return this.a;
        }
    }

    /**
     * Each constructor fills one side only. The int form leaves c null, and the KeyValue2 form
     * leaves a at 0 and b null.
     */
    public static class SendRequest {
        public int a;
        public String b;
        public ProtoMessages5.KeyValue2 c;

        public SendRequest(ProtoMessages5.KeyValue2 c) {
            this.c = c;
        }

        public SendRequest(int a, String b) {
            this.a = a;
            this.b = b;
        }
    }

    public static class SendResult {
        public int a;
        public String b;
        public ProtoMessages5.KeyValue2 c;

        /**
         * This form leaves b null. The other form leaves c null.
         */
        public SendResult(int a, ProtoMessages5.KeyValue2 c) {
            this.a = a;
            this.c = c;
        }

        public SendResult(int a, String b) {
            this.a = a;
            this.b = b;
        }

        /**
         * True only when a is 0. For example, a = 0 gives true, while 1 or -1 gives false.
         */
        public boolean isA() {
            boolean a = false;
            if (this.a == 0) {
                a = true;
            }

            return a;
        }
    }

    public static class ToggleResult {
        private boolean a;

        public boolean isA() {
            return this.a;
        }

        public ToggleResult(boolean a) {
            this.a = a;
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
        private int a;
        private String b;
        private int c;

        public DetailResult(int a, String b, int c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    public static class ResultHolder {
        private ProtoMessages5.SwitchState a;

        public ProtoMessages5.SwitchState getA() {
            return this.a;
        }

        public ResultHolder(ProtoMessages5.SwitchState a) {
            this.a = a;
        }
    }

    /**
     * getA returns the raw code. isA only checks whether that code is 0.
     */
    public static class CodeResult {
        private int a;
        private String b;

        public CodeResult(int a, String b) {
            this.a = a;
            this.b = b;
        }

        public int getA() {
            return this.a;
        }

        public String getB() {
            return this.b;
        }

        /**
         * Same rule as SendResult: true only for code 0.
         */
        public boolean isA() {
            boolean a = false;
            if (this.a == 0) {
                a = true;
            }

            return a;
        }
    }

    public static class ProfileHolder {
        private ProtoMessages5.BanInfo a;

        public ProfileHolder(ProtoMessages5.BanInfo a) {
            this.a = a;
        }

        public ProtoMessages5.BanInfo getBanInfo() {
            return this.a;
        }
    }

    /**
     * The long link is logged in (posted as EmptyResultC).
     */
    public static class LongLoginSuccessEvent extends AccountResults {
    }

    public static class LongLoginSuccess extends LongLoginSuccessEvent {
    }

    public static class LoginSucceedEvent {
    }

    /** Posted when a phone is bound (read by settings, the phone screens and the bind dialog). */
    public static class BindPhoneEvent {
    }

    public static class Unused extends Placeholder {
    }

    public static class Placeholder {
    }
}
