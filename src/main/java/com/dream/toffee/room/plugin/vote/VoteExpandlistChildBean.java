package com.dream.toffee.room.plugin.vote;

import com.dalvenix.core.util.DontProguardClass;

/**
 * One player of a room vote record (a child of VoteExpandlistGroupBean): the player and the votes
 * received.
 */
@DontProguardClass
public class VoteExpandlistChildBean {
    private String icon;
    private long playerId;
    private String nickName;
    private String vote;

    public String getIcon() {
        return icon;
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVote() {
        return vote;
    }
}
