package com.galdador.xhx.serviceapi.user.model;

import app.proto2.GameMessages.Currency;
import app.proto2.ProtoMessages5;

import com.dalvenix.core.data.exception.RequestError;
import com.galdador.xhx.serviceapi.user.UserProfile;

import java.util.List;

/**
 * 返回结果的类
 */
public class ResponseModels {


    /**
     * Has the same simple name as AccountResults.TextResult, which has different fields. Qualify
     * the name by its outer class when both are in reach.
     */
    public static class TextResult {
        private boolean flag;
        private String text;

        public TextResult(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }

        public boolean isFlag() {
            return flag;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Pairs a success flag with the level info. The flag is not derived from the info.
     */
    public static class FlagAndBeanHolder {
        private boolean a;
        private ProtoMessages5.UserLevelInfo b;

        public FlagAndBeanHolder(boolean a, ProtoMessages5.UserLevelInfo b) {
            this.a = a;
            this.b = b;
        }

        public boolean isA() {
            return this.a;
        }

        public ProtoMessages5.UserLevelInfo getB() {
            return this.b;
        }
    }

    public static class NewUserHolder {
        private ProtoMessages5.PlayerWealth a;

        public NewUserHolder(ProtoMessages5.PlayerWealth a) {
            this.a = a;
        }

        public ProtoMessages5.PlayerWealth getA() {
            return this.a;
        }
    }

    public static class CountBeanResult {
        private int a;
        private UserProfile b;
        private long c;

        /**
         * Note the argument order: the long comes second and the profile third. Mixing them up can
         * still compile if the int and long values are swapped.
         */
        public CountBeanResult(int a, long c, UserProfile b, RequestError rb) {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public int getA() {
            return this.a;
        }

        public UserProfile getB() {
            return this.b;
        }

        public long getC() {
            return this.c;
        }
    }

    /**
     * Wraps one Currency, which is fixed at construction.
     */
    public static class RoomHolder {
        private Currency a;

        public RoomHolder(Currency a) {
            this.a = a;
        }

        public Currency getA() {
            return this.a;
        }
    }

    public static class FlagNameResult {
        private boolean a = false;
        private String b;

        /**
         * The false initializer never shows, because this constructor always overwrites it.
         */
        public FlagNameResult(boolean a, String b) {
            this.a = a;
            this.b = b;
        }

        public boolean isA() {
            return this.a;
        }
    }

    public static class FlagTextResult {
        private boolean a;
        private String b;

        public FlagTextResult(boolean a, String b) {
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

    public static class IconHolder {
        private ProtoMessages5.PlayerCharm a;

        public IconHolder(ProtoMessages5.PlayerCharm a) {
            this.a = a;
        }

        public ProtoMessages5.PlayerCharm getA() {
            return this.a;
        }
    }

    public static class CountHolder {
        private int a;

        public int getA() {
            return this.a;
        }
    }

    public static class ExtendedResult {
        private boolean a;
        private String b;
        private int c;
        private long d;

        public ExtendedResult(boolean a, String b, int c, long d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        public boolean isA() {
            return this.a;
        }

        public int getC() {
            return this.c;
        }
    }

    public static class CodeStatusResult {
        private int a;
        private String b;
        private int c;
        private String d;

        /**
         * This form leaves c at 0 and d null, so getD returns null.
         */
        public CodeStatusResult(int a, String b) {
            this.a = a;
            this.b = b;
        }

        public CodeStatusResult(int a, String b, int c, String d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        public int getCode() {
            return this.a;
        }

        /**
         * True only when a is 0. For example, a = 0 gives true, and any other code gives false.
         */
        public boolean isSuccess() {
            boolean a = false;
            if (this.a == 0) {
                a = true;
            }

            return a;
        }

        public int getCountryCode() {
            return this.c;
        }

        public String getPhoneNum() {
            return this.d;
        }
    }

    public static class StatusResult {
        private int a;
        private String b;
        private int c;
        private String d;

        /**
         * Same layout as the four-argument CodeStatusResult, but as a separate type; the two are
         * not interchangeable.
         */
        public StatusResult(int a, String b, int c, String d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        public int getCode() {
            return this.a;
        }

        public String getToken() {
            return this.b;
        }

        public int getC() {
            return this.c;
        }

        /**
         * Same rule as CodeStatusResult.isA: only code 0 counts as success.
         */
        public boolean isSuccess() {
            boolean a = false;
            if (this.a == 0) {
                a = true;
            }

            return a;
        }
    }

    public static class TextCodeResultB {
        private boolean a = false;
        private String b;
        private int c;

        /**
         * The false initializer is always replaced by the constructor.
         */
        public TextCodeResultB(boolean a, String b, int c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public boolean isA() {
            return this.a;
        }

        public String getB() {
            return this.b;
        }

        public int getC() {
            return this.c;
        }
    }

    public static class UserListHolder {
        private List<UserProfile> a;

        /**
         * Keeps the list passed in, not a copy.
         */
        public UserListHolder(List<UserProfile> a) {
            this.a = a;
        }

        public List<UserProfile> getA() {
            return this.a;
        }
    }

    /**
     * Holds no data; only the type carries meaning.
     */
    public static class EmptyModel {
        public EmptyModel() {
        }
    }

    public static class EmptyModelC {
        public EmptyModelC() {
        }
    }

    public static class TextCodeResult {
        private boolean a = false;
        private String b = "";
        private int c;

        /**
         * The "" default is always replaced, so getB returns whatever was passed, including null.
         */
        public TextCodeResult(boolean a, String b, int c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public boolean isA() {
            return this.a;
        }

        public String getB() {
            return this.b;
        }

        public int getC() {
            return this.c;
        }
    }

    public static class IntHolder {
        private int a;

        public IntHolder(int a) {
            this.a = a;
        }
    }

    public static class TextTripleResult {
        private boolean a = false;
        private String b;
        private String c;

        /**
         * The flag comes first, then the two strings in the order given.
         */
        public TextTripleResult(boolean a, String b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public boolean isA() {
            return this.a;
        }

        public String getB() {
            return this.b;
        }

        public String getC() {
            return this.c;
        }
    }

    public static class FlagCountResult {
        private boolean a = false;
        private int b;

        /**
         * The false initializer is always replaced by the constructor.
         */
        public FlagCountResult(boolean a, int b) {
            this.a = a;
            this.b = b;
        }

        public boolean isA() {
            return this.a;
        }

        public int getB() {
            return this.b;
        }
    }

    public static class EmptyModelB {
        public EmptyModelB() {
        }
    }

    public static class BindPhoneGiftUpdate {
    }

    public static class MasterProfileRefreshEvent {
    }
}
