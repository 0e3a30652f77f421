/*
 * Converts TMG event Intents into small typed holders by reading named extras. Each parse method
 * writes into one static instance of its holder type and returns it, so successive calls overwrite
 * the same object and a returned holder stays valid only until the next parse of that type.
 * Missing integer results default to -1 and a missing user event id to 0.
 */
package com.qualara.lib.liveimpl.tmg;

import android.content.Intent;

/**
 * event参数解析类,TMG返回数据都用intent,这边做了转化
 */
public class TmgEventParser
{
    /**
     * Shared mutable holders reused by every parse call; being public static, they also expose the
     * last parsed values to any code.
     */
    public static ResultInfo resultInfo = new ResultInfo();
    public static UserUpdateInfo userUpdateInfo = new UserUpdateInfo();
    /**
     * Not filled by any parse method here.
     */
    public static ConnectLostInfo connectLostInfo = new ConnectLostInfo();
    public static RoomTypeResult roomTypeResult = new RoomTypeResult();
    public static AccompanyResult accompanyResult = new AccompanyResult();
    public static QualityInfo qualityInfo = new QualityInfo();
    
    public static ResultInfo parseResult(Intent intent)
    {
        // -1 when the extra is absent, which the handler then treats as a failure code.
        resultInfo.result = intent.getIntExtra("result", -1);
        resultInfo.errorInfo = intent.getStringExtra("error_info");
        return resultInfo;
    }
    
    public static UserUpdateInfo parseUserUpdate(Intent intent)
    {
        userUpdateInfo.eventId = intent.getIntExtra("event_id", 0);
        userUpdateInfo.userList = intent.getStringArrayExtra("user_list");
        return userUpdateInfo;
    }
    
    public static RoomTypeResult parseRoomTypeResult(Intent intent)
    {
        roomTypeResult.result = intent.getIntExtra("result", -1);
        roomTypeResult.errorInfo = intent.getStringExtra("error_info");
        // -1 when the extra is absent.
        roomTypeResult.roomType = intent.getIntExtra("new_room_type", -1);
        return roomTypeResult;
    }
    
    public static AccompanyResult parseAccompanyResult(Intent intent)
    {
        accompanyResult.result = intent.getIntExtra("result", -1);
        accompanyResult.filePath = intent.getStringExtra("file_path");
        return accompanyResult;
    }
    
    public static QualityInfo parseQuality(Intent intent)
    {
        // weight defaults to -1, and loss and delay to 0, when their extras are absent.
        qualityInfo.weight = intent.getIntExtra("weight", -1);
        qualityInfo.loss = intent.getDoubleExtra("loss", 0);
        qualityInfo.delay = intent.getIntExtra("delay", 0);
        return qualityInfo;
    }
    
    public static class ResultInfo
    {
        public int result;
        public String errorInfo;
    }
    
    public static class ConnectLostInfo
    {
        
    }
    
    public static class UserUpdateInfo
    {
        /**
         * 1 join, 2 leave, 5 mic on and 6 mic off, as TmgEventHandler handles them; 0 when absent.
         */
        public int eventId;
        /**
         * null if the extra is missing.
         */
        public String[] userList;
    }
    
    public static class RoomTypeResult
    {
        public int result;
        public String errorInfo;
        public int roomType;
    }
    
    public static class AccompanyResult
    {
        public int result;
        public String filePath;
    }
    
    public static class QualityInfo
    {
        public int weight;
        public double loss;
        public int delay;
    }
}
