package com.dream.toffee.room.plugin.vote;

import com.dalvenix.core.util.DontProguardClass;

/**
 * One of my vote records: when, which vote and the player voted for.
 */
@DontProguardClass
public class VoteRecordOwnItemBean {
    private long time;
    private String voteName;
    private String nickName;
    private long playerId;

    public long getTime() {
        return time;
    }

    public String getVoteName() {
        return voteName;
    }

    public String getNickName() {
        return nickName;
    }

    public long getPlayerId() {
        return playerId;
    }
}
