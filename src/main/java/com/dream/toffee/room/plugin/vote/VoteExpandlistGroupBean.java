/*
 * Data holder for one group of vote records, with a timestamp, a vote name, a count kept as text,
 * and the group's child entries in a list.
 */
package com.dream.toffee.room.plugin.vote;

import com.dalvenix.core.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class VoteExpandlistGroupBean {
    private long time;
    private String voteName;
    private String count;
    private List<VoteExpandlistChildBean> vote;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getVoteName() {
        return voteName;
    }

    public void setVoteName(String voteName) {
        this.voteName = voteName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<VoteExpandlistChildBean> getVote() {
        return vote;
    }

    public void setVote(List<VoteExpandlistChildBean> vote) {
        this.vote = vote;
    }
}
