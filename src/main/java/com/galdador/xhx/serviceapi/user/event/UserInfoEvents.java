package com.galdador.xhx.serviceapi.user.event;

import com.galdador.xhx.serviceapi.user.bean.UserBean;

import java.util.List;

import app.proto2.ProtoMessages5;

/**
 * Results of the profile requests: a success flag, then the new value or the error message.
 */
public class UserInfoEvents {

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
    }

    public static class UserListResult {
        private final List<UserBean> users;

        public UserListResult(List<UserBean> users) { this.users = users; }
    }

    public static class MasterLevelResult {
        private final boolean success;
        private final ProtoMessages5.UserLevelInfo level;

        public MasterLevelResult(boolean success, ProtoMessages5.UserLevelInfo level) {
            this.success = success;
            this.level = level;
        }
    }

    public static class NicknameModifyResult {
        private final boolean success;
        private final String text;
        private final int status;

        public NicknameModifyResult(boolean success, String text, int status) {
            this.success = success;
            this.text = text;
            this.status = status;
        }
    }

    public static class SignatureModifyResult {
        private final boolean success;
        private final String text;
        private final int status;

        public SignatureModifyResult(boolean success, String text, int status) {
            this.success = success;
            this.text = text;
            this.status = status;
        }
    }

    public static class BirthdayModifyResult {
        private final boolean success;
        private final String birthday;
        private final String error;

        public BirthdayModifyResult(boolean success, String birthday, String error) {
            this.success = success;
            this.birthday = birthday;
            this.error = error;
        }
    }

    public static class SexModifyResult {
        private final boolean success;
        private final int sex;

        public SexModifyResult(boolean success, int sex) {
            this.success = success;
            this.sex = sex;
        }
    }

    public static class AreaModifyResult {
        private final boolean success;
        private final String text;

        public AreaModifyResult(boolean success, String text) {
            this.success = success;
            this.text = text;
        }
    }

    public static class AvatarUploadResult {
        private final boolean success;
        private final String message;

        public AvatarUploadResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    public static class ZonePhotoUploadResult {
        private final boolean success;
        private final String message;

        public ZonePhotoUploadResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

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
    }
}
