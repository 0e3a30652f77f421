package com.galdador.xhx.serviceapi.room.data2;

import com.galdador.xhx.serviceapi.room.bean.ChairBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's mate-choice (dating) round as MateChoiceController keeps it: whether choosing is on,
 * how many choices were made, the player picked, the countdown and the chairs of the round.
 */
public class MateChoiceInfo {
    private boolean choosing;
    private int choiceNum;
    private long selectedPlayerId = -1;
    private long countdownSeconds;
    private List<ChairBean> chairs = new ArrayList<>();

    private long startTime;

    /** When the round started (ms), set on the start push. */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isChoosing() {
        return choosing;
    }

    public void setChoosing(boolean choosing) {
        this.choosing = choosing;
    }

    public int getChoiceNum() {
        return choiceNum;
    }

    public void setChoiceNum(int choiceNum) {
        this.choiceNum = choiceNum;
    }

    public long getSelectedPlayerId() {
        return selectedPlayerId;
    }

    public void setSelectedPlayerId(long selectedPlayerId) {
        this.selectedPlayerId = selectedPlayerId;
    }

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public List<ChairBean> getChairs() {
        return chairs;
    }

    public void setChairs(List<ChairBean> chairs) {
        this.chairs = new ArrayList<>(chairs);
    }
}
