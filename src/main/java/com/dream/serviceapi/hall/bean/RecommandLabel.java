/*
 * A labelled group of hall rooms shown as one recycler item, holding an int mid, a label name, a
 * sex value and a list of HallItemBean.
 */
package com.dream.serviceapi.hall.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class RecommandLabel extends CommonRecyclerBaseBean {

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    private int mid;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    private String labelName;

    public List<HallItemBean> getItemBeans() {
        return mItemBeans;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getItemBeans.
     */
    public void setItemBeans(List<HallItemBean> mItemBeans) {
        this.mItemBeans = mItemBeans;
    }

    private List<HallItemBean> mItemBeans;

    /**
     * 性别
     */
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

}
