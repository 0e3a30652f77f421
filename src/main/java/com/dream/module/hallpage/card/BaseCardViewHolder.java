/*
 * Abstract card holder that calls initView with the item view during construction; by default
 * bindData does nothing.
 */
package com.dream.module.hallpage.card;

import android.view.View;

import com.dream.module.hallpage.hallapi.api.HallViewHolder;

import java.util.List;

public abstract class BaseCardViewHolder<T> extends HallViewHolder<T> {

    public BaseCardViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View view);

    public void bindData(List<T> data, int postion) {
    }
}
