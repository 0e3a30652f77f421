/*
 * Pages a fixed list of PageItem objects in a ViewPager, each page being the item's own prebuilt
 * GoodsPageView.
 */
package com.dream.toffee.shop.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dream.toffee.shop.ui.page.PageItem;

import java.util.List;

public class GoodsPagerAdapter extends PagerAdapter {
    private List<PageItem> pageItems;

    public GoodsPagerAdapter(List<PageItem> pageItems){
        this.pageItems = pageItems;
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every instantiation rebinds the page view with its GoodsGroup before attaching it. The
        // view itself is returned as the page key that isViewFromObject compares by identity.
        PageItem item = pageItems.get(position);
        item.getView().setView(item.getGoods());
        container.addView(item.getView());
        return item.getView();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored view rather than the passed object. Both are the same view, because
        // instantiateItem returns it.
        container.removeView(pageItems.get(position).getView());
    }
}
