/*
 * A banner card that differs from BannerViewHolder only in the layout it inflates.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool;

import com.dream.toffee.modules.hall.R;

public class BannerCardViewHolder02 extends BannerViewHolder {

    @Override
    protected int getBannerLayoutRes() {
        return R.layout.hall_card_banner02;
    }
}
