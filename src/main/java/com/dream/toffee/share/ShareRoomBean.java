/*
 * Holds a shared room's owner icon, id and name plus the room's ids and name. getBase64 serializes
 * these public fields to JSON with Gson and URL-encodes the result, returning an empty string
 * after logging if that fails.
 */
package com.dream.toffee.share;

import com.google.gson.Gson;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.util.DontProguardClass;

import java.net.URLEncoder;

@DontProguardClass
public class ShareRoomBean {

    public String playericon;         //房主头像
    public long playerid;            //房主ID
    public String playername;         //房主昵称
    public long roomid;              //房间ID
    public long roomid2;             //房间号
    public String roomname;           //房间名称

    public String getBase64() {
        String result;
        try {
            // Gson uses the field names as JSON keys, so renaming a field changes the encoded
            // output. The one-argument URLEncoder.encode uses the platform's default charset.
            result = URLEncoder.encode(new Gson().toJson(this));
        } catch (Exception e) {
            EventBus.logException(ShareRoomBean.class.getSimpleName(), e);
            result = "";
        }
        return result;
    }

}
