/*
 * Declares requests on player profiles: looking players up, changing one's own fields, avatar and
 * zone photos, visitors and their options, and privacy switches.
 */
package com.galdador.xhx.serviceapi.user.avatar;

import app.proto2.ProtoMessages5.VisibilityLimit;

/**
 * The player's profile, zone photos, visitors and privacy settings.
 */
public interface ProfileManager {

    void queryUserInfo(int type, long userId);

    void queryUsers(int type, long[] ids);

    void getMasterLevel();

    void queryImageData(long userId);

    void modifyNickname(String nickname);

    void uploadAvatarFromUri(String localUri);

    void uploadZonePhoto(String localPath);

    void deleteZonePhoto(long imageId, String url, int pos);

    void modifySex(int newSex);

    void modifySignature(String newSign);

    void modifyBirthday(String birthday);

    void modifyArea(String newCity);

    void getVisitorNum(long id);

    void getVisitorStat();

    void getVisitorList(long id, int page);

    void changeVisitorOption(long ownId, long id, int type, int page, long visitorId, int value);

    void getMyVisitorList(int page);

    void fetchVisitorOptionLimit();

    /**
     * The only member here that hands back a value; the others return nothing, and
     * fetchVisitorOptionLimit is the matching request.
     */
    VisibilityLimit getVisitorOptionLimit();

    void getPrivacySetting(boolean report);

    void changePrivacySetting(int onOffType, int onOffVal);

    /**
     * Changes nickname, gender and signature in one call, unlike the modify methods above that
     * each change one field.
     */
    void modifyUserInfo(String nickname, int gender, String signature);
}
