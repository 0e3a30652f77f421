/*
 * Pairs a prebuilt GoodsPageView with the GoodsGroup it displays; GoodsPagerAdapter binds the
 * group into that view whenever the page is instantiated.
 */
package com.dream.toffee.shop.ui.page;

import com.dream.toffee.shop.ui.view.GoodsPageView;

import app.proto2.ProtoMessages3.GoodsGroup;

public class PageItem {
    private GoodsPageView view;
    private GoodsGroup goods;

    public PageItem( GoodsPageView view, GoodsGroup goods){
        this.view = view;
        this.goods = goods;
    }

    public GoodsPageView getView() {
        return view;
    }

    public GoodsGroup getGoods(){
        return goods;
    }
}
