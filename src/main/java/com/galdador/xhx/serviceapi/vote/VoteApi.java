/*
 * Declares voting actions: starting a vote with a title, due time and options, casting a vote,
 * fetching vote info and publishing.
 */
package com.galdador.xhx.serviceapi.vote;

public interface VoteApi {
    void startVote(String title, int dueTime, long[] options);
    void vote(long optionid);
    void getVoteInfo();
    void publishVote();

}
