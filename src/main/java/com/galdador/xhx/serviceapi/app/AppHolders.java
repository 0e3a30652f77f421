/*
 * Groups small single-value wrappers so that a value or protobuf message can travel as one typed
 * object. Each is filled through its constructor and read through getters. Most keep the reference
 * they are given unchanged. VipFlagsHolder instead turns integers into booleans, and IntListHolder
 * copies its list.
 */
package com.galdador.xhx.serviceapi.app;

import java.util.ArrayList;
import java.util.List;

import app.proto2.ProtoMessages4;
import app.proto2.ProtoMessages5;

public class AppHolders {
    public static class ProfileHolder
    {
        ProtoMessages5.TitledContents profile;
        /**
         * Stores the message reference as given; the holder keeps no copy of it.
         */
        public ProfileHolder(ProtoMessages5.TitledContents profile)
        {
            this.profile = profile;
        }
        public ProtoMessages5.TitledContents getProfile()
        {
            return profile;
        }


    }

    /**
     * Pairs a count with a readiness flag. The no-argument constructor leaves them at 0 and false.
     */
    public static class CountReadyHolder
    {
        private int count;
        private boolean ready;

        public CountReadyHolder()
        {

        }
        public CountReadyHolder(int count, boolean ready)
        {
            this.count = count;
            this.ready = ready;
        }
        public int getCount() {
            return count;
        }
        public boolean isReady() {
            return ready;
        }
    }

    public static class EnabledHolder
    {
        private boolean enabled;

        public EnabledHolder(boolean enabled)
        {
            this.enabled  = enabled;
        }
        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class SessionHolder
    {
        private ProtoMessages4.DialogConfig session;

        public ProtoMessages4.DialogConfig getSession() {
            return session;
        }

        public SessionHolder(ProtoMessages4.DialogConfig session) {
            this.session = session;
        }


    }

    public static class UserIdHolder
    {
        private long userId;

        public long getUserId() {
            return userId;
        }

        public UserIdHolder(long userId) {
            this.userId = userId;
        }

    }

    public static class VipFlagsHolder
    {
        private boolean vipEnabled;
        private boolean loginEnabled;
        /**
         * Any nonzero integer counts as enabled. For example, vip 2 and login 0 give vipEnabled
         * true and loginEnabled false.
         */
        public VipFlagsHolder(int vip, int login)
        {
            vipEnabled = (vip!=0);
            loginEnabled = (login!=0);
        }

        public boolean isVipEnabled() {
            return vipEnabled;
        }

        public boolean isLoginEnabled() {
            return loginEnabled;
        }
    }

    public static class IntListHolder
    {
        private List<Integer> values=new ArrayList();

        /**
         * Copies the elements into the holder's own list, so later changes to args are not seen
         * here. A null args makes addAll throw NullPointerException.
         */
        public IntListHolder(List<Integer> args) {
            values.clear();
            values.addAll(args);
        }
    }

    public static class TimeRangeHolder
    {
        private long startTime;
        private long endTime;

        /**
         * Stores both bounds exactly as passed; no ordering between start and end is imposed here.
         */
        public TimeRangeHolder(long start, long end)
        {
            startTime = start;
            endTime  = end;
        }

        public long getStartTime() {
            return startTime;
        }
    }

    /**
     * Wraps a MessageType message under the rankInfo name, returning the same reference it was
     * given.
     */
    public static class RankInfoHolder
    {
        private ProtoMessages4.MessageType rankInfo;

        public RankInfoHolder(ProtoMessages4.MessageType rankInfo) {
            this.rankInfo = rankInfo;
        }
        public ProtoMessages4.MessageType getRankInfo() {
            return rankInfo;
        }
    }

    public static class OpenFlagHolder
    {
        private boolean open;

        public boolean isOpen() {
            return open;
        }


        public OpenFlagHolder(boolean open) {
            this.open = open;
        }
    }

    public static class BasicInfoHolder
    {
        private  ProtoMessages4.PopupDialog basicInfo;

        public BasicInfoHolder(ProtoMessages4.PopupDialog basicInfo)
        {
            this.basicInfo = basicInfo;
        }

        public ProtoMessages4.PopupDialog getBasicInfo() {
            return basicInfo;
        }
    }

    public  static class TaskInfoHolder
    {
        private ProtoMessages4.DeviceInfo taskInfo;

        public ProtoMessages4.DeviceInfo getTaskInfo() {
            return taskInfo;
        }
        public TaskInfoHolder(ProtoMessages4.DeviceInfo taskInfo) {
            this.taskInfo = taskInfo;
        }

    }
    /**
     * 用户等级信息
     */

    public static class LevelInfoHolder
    {
        /**
         * Holds a LevelBean by reference; its three lists may each still be null if they were
         * never set.
         */
        private LevelBean levelInfo;

        public LevelInfoHolder(LevelBean levelInfo) {
            this.levelInfo = levelInfo;
        }
        public LevelBean getLevelInfo() {
            return levelInfo;
        }
    }






}
