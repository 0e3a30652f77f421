/*
 * Collects more result holders and events for the user services as static nested classes:
 * flag-and-text results, code results where success means code 0, wrappers around protobuf
 * messages, profile lists and empty marker classes. None has a setter, so what a receiver reads is
 * what the sender built.
 */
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
     * Shares its simple name with AccountResults.TextResult, which holds an int and a String
     * instead; qualify it through ResponseModels when both are in scope.
     */
    public static class TextResult {
        private boolean flag;
        private String text;

        /**
         * Flag first, then text; isFlag and getText return them unchanged.
         */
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
     * The flag and the level info are independent; nothing stops a false flag from arriving with
     * level info, or a true one with null.
     */
    public static class FlagAndBeanHolder {
        private boolean success;
        private ProtoMessages5.UserLevelInfo levelInfo;

        public FlagAndBeanHolder(boolean success, ProtoMessages5.UserLevelInfo levelInfo) {
            this.success = success;
            this.levelInfo = levelInfo;
        }

        public boolean isSuccess() {
            return this.success;
        }

        public ProtoMessages5.UserLevelInfo getLevelInfo() {
            return this.levelInfo;
        }
    }

    public static class NewUserHolder {
        private ProtoMessages5.PlayerWealth wealth;

        /**
         * Keeps the PlayerWealth reference passed in; getWealth returns that same object.
         */
        public NewUserHolder(ProtoMessages5.PlayerWealth wealth) {
            this.wealth = wealth;
        }

        public ProtoMessages5.PlayerWealth getWealth() {
            return this.wealth;
        }
    }

    public static class CountBeanResult {
        private int type;
        private UserProfile profile;
        private long userId;

        /**
         * Arguments come as type, userId, profile, which differs from the field order; getType,
         * getUserId and getProfile return each one unchanged.
         */
        public CountBeanResult(int type, long userId, UserProfile profile, RequestError error) {
            this.type = type;
            this.profile = profile;
            this.userId = userId;
        }

        public int getType() {
            return this.type;
        }

        public UserProfile getProfile() {
            return this.profile;
        }

        public long getUserId() {
            return this.userId;
        }
    }

    public static class RoomHolder {
        private Currency currency;

        /**
         * Keeps the Currency message passed in; getCurrency returns that same object.
         */
        public RoomHolder(Currency currency) {
            this.currency = currency;
        }

        public Currency getCurrency() {
            return this.currency;
        }
    }

    public static class FlagNameResult {
        private boolean a = false;
        private String b;

        /**
         * The false initializer on a runs first and is then overwritten, so a always equals the
         * constructor argument.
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

        /**
         * Same fields as FlagNameResult, but with a getter for b and no initializer on a.
         */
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
        private ProtoMessages5.PlayerCharm charm;

        /**
         * Holds a PlayerCharm message; getCharm returns the reference passed in.
         */
        public IconHolder(ProtoMessages5.PlayerCharm charm) {
            this.charm = charm;
        }

        public ProtoMessages5.PlayerCharm getCharm() {
            return this.charm;
        }
    }

    public static class CountHolder {
        private int status;

        public int getStatus() {
            return this.status;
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
        private int code;
        private String message;
        private int countryCode;
        private String phoneNum;

        /**
         * This form leaves countryCode at 0 and phoneNum null, so getPhoneNum returns null.
         */
        public CodeStatusResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Full form: code, message, country code and phone number, stored in that order.
         */
        public CodeStatusResult(int code, String message, int countryCode, String phoneNum) {
            this.code = code;
            this.message = message;
            this.countryCode = countryCode;
            this.phoneNum = phoneNum;
        }

        /**
         * Returns the raw code; isSuccess below reduces it to a yes or no.
         */
        public int getCode() {
            return this.code;
        }

        /**
         * True only when code is 0. For example, code = 0 gives true, and any other code gives false.
         */
        public boolean isSuccess() {
            boolean success = false;
            if (this.code == 0) {
                success = true;
            }

            return success;
        }

        public int getCountryCode() {
            return this.countryCode;
        }

        public String getPhoneNum() {
            return this.phoneNum;
        }
    }

    public static class StatusResult {
        private int code;
        private String token;
        private int count;
        private String message;

        /**
         * Arguments are code, token, count, message; message comes last here, unlike
         * CodeStatusResult where it is second.
         */
        public StatusResult(int code, String token, int count, String message) {
            this.code = code;
            this.token = token;
            this.count = count;
            this.message = message;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Returns null when the caller passed null; nothing here checks it.
         */
        public String getToken() {
            return this.token;
        }

        /**
         * Stored as passed; no range is enforced.
         */
        public int getCount() {
            return this.count;
        }

        /**
         * Same rule as CodeStatusResult.isSuccess: only code 0 counts as success.
         */
        public boolean isSuccess() {
            boolean success = false;
            if (this.code == 0) {
                success = true;
            }

            return success;
        }
    }

    public static class TextCodeResultB {
        private boolean a = false;
        private String b;
        private int c;

        /**
         * Same shape as TextCodeResult below, except that b has no initializer; since the
         * constructor sets b either way, the two behave alike.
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
        private List<UserProfile> users;

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show through
         * getUsers.
         */
        public UserListHolder(List<UserProfile> users) {
            this.users = users;
        }

        public List<UserProfile> getUsers() {
            return this.users;
        }
    }

    /**
     * Like EmptyModelC, EmptyModelB, BindPhoneGiftUpdate and MasterProfileRefreshEvent, this
     * carries no fields; only its type tells it apart.
     */
    public static class UserAuditDetailChangeEvent {
        public UserAuditDetailChangeEvent() {
        }
    }

    public static class EmptyModelC {
        public EmptyModelC() {
        }
    }

    public static class TextCodeResult {
        private boolean a = false;
        /**
         * This default is replaced by the constructor, so passing null still makes getB return
         * null.
         */
        private String b = "";
        private int c;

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
         * Keeps the flag and both strings in argument order: b is the first string and c the
         * second.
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
         * Flag first, then the int; getB returns the int unchanged.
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

    /**
     * With no constructor written, Java supplies a public no-argument one, so it is built the same
     * way as EmptyModelB.
     */
    public static class BindPhoneGiftUpdate {
    }

    public static class MasterProfileRefreshEvent {
    }
}
