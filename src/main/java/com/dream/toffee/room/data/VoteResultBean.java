/*
 * Plain data holder for one vote entry, with a getter and setter for each of its five fields.
 */
package com.dream.toffee.room.data;

/**
 * One line of a vote talk message (sent as JSON): who, what, and for a result (type 1) the votes.
 */
public class VoteResultBean {
    private long playerId;
    private String name;
    private String content;
    /**
     * Only stored and returned; no value is checked here.
     */
    private int type;
    private int voteNum;

    /**
     * Leaves every field at its default: 0 for the numbers, null for the strings.
     */
    public VoteResultBean() {
    }

    /**
     * voteNum is not taken here and stays 0 until setVoteNum is called.
     */
    public VoteResultBean(long playerId, String name, String content, int type) {
        this.playerId = playerId;
        this.name = name;
        this.content = content;
        this.type = type;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
