/*
 * Immutable result objects that carry the outcome of each profile request from the service to
 * whoever receives them. Each sets its final fields once in the constructor, so a result cannot
 * change after it is posted, and exposes them through plain getters. Most pair a success flag with
 * either the changed value or a message. Some add an int status or type, which the code stores and
 * returns without interpreting.
 */
package com.galdador.xhx.serviceapi.user.event;

import com.galdador.xhx.serviceapi.user.bean.UserBean;

import java.util.List;

import app.proto2.ProtoMessages5;

/**
 * Results of the profile requests: a success flag, then the new value or the error message.
 */
public class UserInfoEvents {

    /**
     * Outcome of a single-user query; type and userId are stored as given and returned unchanged.
     */
    public static class UserInfoResult {
        private final int type;
        private final long userId;
        private final UserBean user;
        private final String error;

        public UserInfoResult(int type, long userId, UserBean user, String error) {
            this.type = type;
            this.userId = userId;
            this.user = user;
            this.error = error;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the userId passed to the constructor; the getter's name says player, but it is
         * the same value.
         */
        public long getPlayerId() {
            return userId;
        }

        public UserBean getUserBean() {
            return user;
        }
    }

    /**
     * The list is stored by reference without a copy, so changes the sender makes after building
     * the result show through getUsers.
     */
    public static class UserListResult {
        private final List<UserBean> users;

        public UserListResult(List<UserBean> users) { this.users = users; }
        public List<UserBean> getUsers() { return users; }
    }

    /**
     * Pairs the success flag with the proto UserLevelInfo from the response; getBean returns that
     * object unchanged.
     */
    public static class MasterLevelResult {
        private final boolean success;
        private final ProtoMessages5.UserLevelInfo level;

        public MasterLevelResult(boolean success, ProtoMessages5.UserLevelInfo level) {
            this.success = success;
            this.level = level;
        }

        public boolean isSuccess() {
            return success;
        }

        public ProtoMessages5.UserLevelInfo getBean() {
            return level;
        }
    }

    /**
     * One text field serves both outcomes, so a receiver must check isSuccess before treating
     * getMessage as a nickname; status is returned by getStatus without being read here.
     */
    public static class NicknameModifyResult {
        private final boolean success;
        private final String text;
        private final int status;

        public NicknameModifyResult(boolean success, String text, int status) {
            this.success = success;
            this.text = text;
            this.status = status;
        }

        public boolean isSuccess() {
            return success;
        }

        /** The nickname, or the error on failure. */
        public String getMessage() {
            return text;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Has the same shape as the nickname result: getSignature returns the single text field
     * whatever the flag, so on failure it yields whatever text the sender put there.
     */
    public static class SignatureModifyResult {
        private final boolean success;
        private final String text;
        private final int status;

        public SignatureModifyResult(boolean success, String text, int status) {
            this.success = success;
            this.text = text;
            this.status = status;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getSignature() {
            return text;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Unlike the nickname and signature results, this keeps the new birthday and the error in
     * separate fields, and each has its own getter.
     */
    public static class BirthdayModifyResult {
        private final boolean success;
        private final String birthday;
        private final String error;

        public BirthdayModifyResult(boolean success, String birthday, String error) {
            this.success = success;
            this.birthday = birthday;
            this.error = error;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getError() {
            return error;
        }
    }

    /**
     * Sex is an int code passed through as given; the class does not tie the flag to the value.
     */
    public static class SexModifyResult {
        private final boolean success;
        private final int sex;

        public SexModifyResult(boolean success, int sex) {
            this.success = success;
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static class AreaModifyResult {
        private final boolean success;
        private final String text;

        public AreaModifyResult(boolean success, String text) {
            this.success = success;
            this.text = text;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * The message is whatever text the sender supplied for either outcome.
     */
    public static class AvatarUploadResult {
        private final boolean success;
        private final String message;

        public AvatarUploadResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Has the same shape as the avatar result, used for zone photo uploads.
     */
    public static class ZonePhotoUploadResult {
        private final boolean success;
        private final String message;

        public ZonePhotoUploadResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Carries the list position the sender gave, alongside the image id of the deleted photo;
     * getPosition returns the position unchanged.
     */
    public static class ZonePhotoDeleteResult {
        private final boolean success;
        private final String message;
        private final int position;
        private final long imageId;

        public ZonePhotoDeleteResult(boolean success, String message, int position, long imageId) {
            this.success = success;
            this.message = message;
            this.position = position;
            this.imageId = imageId;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getPosition() {
            return position;
        }
    }
}
