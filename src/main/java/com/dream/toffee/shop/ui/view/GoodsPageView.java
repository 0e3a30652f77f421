/*
 * A grid that shows one goods group. It builds its own GoodsAdapter, and setView replaces the
 * adapter's list with a single-element list that holds just that group.
 */
package com.dream.toffee.shop.ui.view;

import android.content.Context;
import android.widget.GridView;

import com.dream.toffee.shop.ui.adapter.GoodsAdapter;

import java.util.Collections;

import app.proto2.ProtoMessages3.GoodsGroup;

/**
 * 商城的一页：展示一组商品
 */
public class GoodsPageView extends GridView {
    private final GoodsAdapter adapter;

    public GoodsPageView(Context context) {
        super(context);
        adapter = new GoodsAdapter(context);
        setAdapter(adapter);
    }

    public void setView(GoodsGroup goods) {
        adapter.setGoodsList(Collections.singletonList(goods));
    }
}
