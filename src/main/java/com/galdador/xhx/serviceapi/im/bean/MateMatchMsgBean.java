/*
 * Holds a match notice (target id and name, card path, tip) and parses one from a custom message
 * string. Each static parser checks that the string begins with the decimal form of one ImConstant
 * code, cuts that prefix off and reads the rest as JSON with Gson. All three return null rather
 * than throwing when input is empty, has the wrong prefix, carries nothing after the prefix or
 * fails to parse.
 */
package com.galdador.xhx.serviceapi.im.bean;

import com.google.gson.Gson;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.StringUtil;

public class MateMatchMsgBean {

    private long targetId;
    private String targetName;
    private String cardPath;
    private String tip;

    public MateMatchMsgBean(long targetId, String targetName, String cardPath, String tip) {
        this.targetId = targetId;
        this.targetName = targetName;
        this.cardPath = cardPath;
        this.tip = tip;
    }

    /**
     * Leaves targetName and cardPath null.
     */
    public MateMatchMsgBean(long targetId, String tip) {
        this.targetId = targetId;
        this.tip = tip;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getCardPath() {
        return cardPath;
    }

    public void setCardPath(String cardPath) {
        this.cardPath = cardPath;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        return "MateMatchMsgBean{" +
                "targetId=" + targetId +
                ", targetName='" + targetName + '\'' +
                ", cardPath='" + cardPath + '\'' +
                ", tip='" + tip + '\'' +
                '}';
    }

    /**
     * Example: "100137{\"targetId\":5,\"tip\":\"hi\"}" passes the prefix check, becomes
     * "{\"targetId\":5,\"tip\":\"hi\"}", and yields a bean with targetId 5 and tip "hi".
     */
    public static MateMatchMsgBean parseMateMatchMsgMessage(String customStr) {

        MateMatchMsgBean bean = null;

        try {

            if (StringUtil.isEmpty(customStr)) {
                return bean;
            }

            String remindSign = String.valueOf(ImConstant.SYSTEM_ACCESSORY_MATE_MATCH_MSG);

            if (!customStr.startsWith(remindSign)) {
                return bean;
            }

            // A string that is exactly the prefix, such as "100137", has no JSON body, so it
            // returns null instead of handing Gson an empty string.
            if (customStr.length() <= remindSign.length()) {
                return bean;
            }

            String content = customStr.substring(remindSign.length(), customStr.length());
            bean = new Gson().fromJson(content, MateMatchMsgBean.class);

        } catch (Exception e) {
            e.printStackTrace();

            Logger.e(ImConstant.TAG, "parseMateMatchMsgMessage() has exception :  " + e.getMessage());
        }

        return bean;
    }

    /**
     * Same steps as parseMateMatchMsgMessage but keyed on the STORE_BUY_GIFT prefix "301001".
     */
    public static MateMatchMsgBean parseMateMatchOnlyBijouMessage(String customStr) {

        MateMatchMsgBean bean = null;

        try {

            if (StringUtil.isEmpty(customStr)) {
                return bean;
            }

            String remindSign = String.valueOf(ImConstant.STORE_BUY_GIFT);

            if (!customStr.startsWith(remindSign)) {
                return bean;
            }

            if (customStr.length() <= remindSign.length()) {
                return bean;
            }

            String content = customStr.substring(remindSign.length(), customStr.length());
            bean = new Gson().fromJson(content, MateMatchMsgBean.class);

        } catch (Exception e) {
            e.printStackTrace();

            Logger.e(ImConstant.TAG, "parseMateMatchOnlyBijouMessage() has exception :  " + e.getMessage());
        }

        return bean;

    }

    /**
     * Keyed on "33301001"; a string starting with that does not start with "301001", so the two
     * gift parsers never accept the same input.
     */
    public static MateMatchMsgBean parseMateMatchOnlyBijouReceiveMessage(String customStr) {

        MateMatchMsgBean bean = null;

        try {

            if (StringUtil.isEmpty(customStr)) {
                return bean;
            }

            String remindSign = String.valueOf(ImConstant.STORE_BUY_GIFT_RECEIVE);

            if (!customStr.startsWith(remindSign)) {
                return bean;
            }

            if (customStr.length() <= remindSign.length()) {
                return bean;
            }

            String content = customStr.substring(remindSign.length(), customStr.length());
            bean = new Gson().fromJson(content, MateMatchMsgBean.class);

        } catch (Exception e) {
            e.printStackTrace();

            Logger.e(ImConstant.TAG, "parseMateMatchOnlyBijouReceiveMessage() has exception :  " + e.getMessage());
        }

        return bean;
    }
}
