package com.dream.serviceapi.hall.bean;

import com.dalvenix.core.util.DontProguardClass;

/**
 * Base of the items the hall lists show.
 */
@DontProguardClass
public class CommonRecyclerBaseBean {
    protected String uniqueId;
    protected int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
