/*
 * Describes a user's profile as other code reads it: identity and room ids, wealth and charm
 * figures, age and sex, registration and phone binding, and protobuf-typed details such as gift
 * ranks and audit data.
 */
package com.galdador.xhx.serviceapi.user;

import app.proto2.ProtoMessages;
import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;

public interface UserProfile
{
    String getCity();

    long getClanId();

    int getCreateAt();

    int getExp();

    int getFansNum();

    long getFlag();

    String getFriendAlias();

    ProtoMessages2.GiftRankItem[] getGiftRanks();

    String getIcon();

    long getId();

    /**
     * getId and getId2 are separate longs; nothing here links one to the other.
     */
    long getId2();

    String getName();

    long getFlag2();

    String getRoomName();

    long getRoomId();

    long getSelfRoomId();

    long getShowRoomId();

    String getSignature();

    long getWealth();

    int getWeathWeekRank();

    ProtoMessages.BillStatus getBillPlayerCard();

    boolean isHasPasswd();

    String getBirthday();

    int getAge();

    int getWealthLevel();

    long getSelfRoomOnline();

    String getSelfRoomName();

    long getCharm();

    int getCharmLevel();

    int getCharmWeekRank();

    int getSex();

    int getRegisterType();

    String getBindphone();

    /**
     * Besides clearEggSetting, only the bound phone and the three egg prompt flags can be written;
     * every other member is a getter.
     */
    void setBindphone(String bindphone);

    boolean isPhoneRegister();

    ProtoMessages5.PlayerProfile getUserAuditDetail();

    void clearEggSetting();

    boolean isEggPromptOtherUserSet();

    void setEggPromptOtherUserSet(boolean enabled);

    boolean isEggPromptOtherRoomSet();

    void setEggPromptOtherRoomSet(boolean enabled);

    boolean isEggPromptSet();

    void setEggPromptSet(boolean enabled);
}
