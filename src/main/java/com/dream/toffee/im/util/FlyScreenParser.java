/*
 * Builds a FlyScreenBean from a comma-separated string, setting fields from fixed positions.
 */
package com.dream.toffee.im.util;

import android.util.Log;

import com.dream.toffee.common.data.FlyScreenBean;

public class FlyScreenParser {
    /**
     * Expects nine fields, for example "1,2,a,b,3,4,i,j,k". If a number fails to parse or fields
     * are missing, parsing stops there: earlier fields stay set, later ones keep their defaults,
     * and the partly filled bean is still returned. A null msg yields an empty bean.
     */
    public static final FlyScreenBean parse(String msg) {
        Log.i("字符数组", "str = " + msg);
        FlyScreenBean flyScreenBean = new FlyScreenBean();
        if (msg != null) {
            try {
                String[] data = msg.split(",");
                flyScreenBean.setToId(Long.parseLong(data[0]));// toId
                flyScreenBean.setReceiveId(Long.parseLong(data[1]));// receiveId
                flyScreenBean.setFromName(data[2]);// fromName
                flyScreenBean.setToName(data[3]);// toName
                flyScreenBean.setSceneId(Long.parseLong(data[4]));// sceneId
                flyScreenBean.setRoomCornet(Long.parseLong(data[5]));// roomcornet
                flyScreenBean.setIcon(data[6]);// icon
                flyScreenBean.setReceive_icon(data[7]);//receive_icon
                flyScreenBean.setSenderIconUrl(data[8]);//senderIconUrl
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flyScreenBean;
    }
}
