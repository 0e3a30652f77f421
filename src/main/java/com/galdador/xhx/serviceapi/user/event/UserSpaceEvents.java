/*
 * Result objects for zone photos, visitor counts, statistics and lists, visitor options and
 * privacy settings. Most pass their data up through super(...) to a UserModels holder, so the
 * holder type is what carries the data. ImageDataResult and VisitorNumResult also keep their own
 * private copies of the data and the user id. VisitorOptionLimitResult and UserInfoModifyResult
 * extend nothing and store their fields directly.
 */
package com.galdador.xhx.serviceapi.user.event;

import com.galdador.xhx.serviceapi.user.model.UserModels;

import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;

/**
 * Results of the zone, visitor and privacy requests. Those the screens read extend the
 * UserModels holder they subscribe to.
 */
public class UserSpaceEvents {

    /**
     * Passes the picture list and the user id to AfTimeHolder, and also keeps both in its own
     * fields.
     */
    public static class ImageDataResult extends UserModels.AfTimeHolder {
        private final ProtoMessages5.PicList images;
        private final long userId;

        public ImageDataResult(ProtoMessages5.PicList images, long userId) {
            super(images, userId);
            this.images = images;
            this.userId = userId;
        }
    }

    /**
     * Passes the visit count and the user id to BuTimeHolder, and keeps its own copies as well.
     */
    public static class VisitorNumResult extends UserModels.BuTimeHolder {
        private final ProtoMessages5.VisitCount count;
        private final long userId;

        public VisitorNumResult(ProtoMessages5.VisitCount count, long userId) {
            super(count, userId);
            this.count = count;
            this.userId = userId;
        }
    }

    public static class VisitorStatResult extends UserModels.VisitStatisticsHolder {
        public VisitorStatResult(ProtoMessages5.VisitStatistics statistics) { super(statistics); }
    }

    /**
     * Takes a user id along with the visitor list; MyVisitorListResult below takes only the list.
     */
    public static class VisitorListResult extends UserModels.TimedListHolder {
        public VisitorListResult(List<ProtoMessages2.VisitorItem> visitors, long userId) { super(visitors, userId); }
    }

    public static class MyVisitorListResult extends UserModels.RoomListHolder {
        public MyVisitorListResult(List<ProtoMessages2.VisitorItem> visitors) { super(visitors); }
    }

    /**
     * Forwards the result code together with the type and value ints, unchanged.
     */
    public static class VisitorOptionResult extends UserModels.VisitorOptResultHolder {
        public VisitorOptionResult(ProtoMessages5.ResultCode result, int type, int value) { super(result, type, value); }
    }

    public static class VisitorOptionLimitResult {
        private final ProtoMessages5.VisibilityLimit limit;

        public VisitorOptionLimitResult(ProtoMessages5.VisibilityLimit limit) { this.limit = limit; }
    }

    public static class PrivacySettingResult extends UserModels.AuditHolder {
        public PrivacySettingResult(ProtoMessages5.OnOffListInfo settings) { super(settings); }
    }

    /**
     * Has two constructors: one takes only the success flag, and the other also hands the type and
     * value to FlagCountHolder.
     */
    public static class PrivacySettingChangeResult extends UserModels.FlagCountHolder {
        public PrivacySettingChangeResult(boolean success) { super(success); }

        public PrivacySettingChangeResult(boolean success, int type, int value) { super(success, type, value); }
    }

    public static class UserInfoModifyResult {
        private final String error;
        private final String iconUrl;

        public String getError() { return error; }

        public UserInfoModifyResult(String error, String iconUrl) {
            this.error = error;
            this.iconUrl = iconUrl;
        }
    }
}
