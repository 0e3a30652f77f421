/*
 * Wraps a RoomProtos2.Chair together with a selection flag, an intimate type and a target id kept
 * beside it; setChair swaps the chair without resetting any of the other fields.
 */
package com.galdador.xhx.serviceapi.room.bean;

import app.proto2.RoomProtos2;

public class ChairBean {

    private int mIntimateType;
    private boolean mIsSelected;
    private RoomProtos2.Chair mChair;
    /**
     * Starts at -1 until setTargetId is called, while intimate type starts at 0 and selection at
     * false.
     */
    private int mTargetId = -1;

    public ChairBean(RoomProtos2.Chair chair) {
        mChair = chair;
    }

    public int getIntimateType() {
        return mIntimateType;
    }

    public void setIntimateType(int intimateType) {
        mIntimateType = intimateType;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public int getTargetId() {
        return mTargetId;
    }

    public void setTargetId(int targetId) {
        mTargetId = targetId;
    }

    public void setChair(RoomProtos2.Chair chair) {
        mChair = chair;
    }

    public RoomProtos2.Chair getChair() {
        return mChair;
    }
}
