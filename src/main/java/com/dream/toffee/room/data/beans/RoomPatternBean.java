/*
 * Holds a room mode number, a title and a description, plus a mutable selected flag. The
 * three-argument constructor sets only the first three, so selection always starts false.
 */
package com.dream.toffee.room.data.beans;

/**
 * 房间模式Bean
 */

public class RoomPatternBean {
    private int mRoomMode;
    private String mTitle;
    private String mDescription;
    /**
     * This flag is never set by either constructor; only setSelected changes it.
     */
    private boolean isSelected;


    /**
     * The no-argument form leaves the mode at 0 and both strings null until setters run.
     */
    public RoomPatternBean(){}

    public RoomPatternBean(int mRoomMode, String mTitle, String mDescription) {
        super();
        this.mRoomMode = mRoomMode;
        this.mTitle = mTitle;
        this.mDescription = mDescription;
    }

    public int getRoomMode() {
        return mRoomMode;
    }

    public void setRoomMode(int mRoomMode) {
        this.mRoomMode = mRoomMode;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
