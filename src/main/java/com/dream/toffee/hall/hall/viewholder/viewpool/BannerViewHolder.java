/*
 * Renders a hall module as an auto-playing image carousel and routes a tap on a slide to that
 * slide's link. bindViews looks up the banner views. bindFooter then sets the content margins and
 * calls setupBanner, which converts the module's data items into the banners list and starts the
 * carousel. onBannerClick reads the same list, so it only acts after setupBanner has filled it.
 * Subclasses change only the layout, through getBannerLayoutRes, and this card creates no inner
 * adapter or recycler setup.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.dream.module.hallpage.card.BaseCardAdapter;
import com.dream.module.hallpage.card.CardActions;
import com.dream.module.hallpage.model.HallMod;
import com.dream.serviceapi.hall.bean.AdPrctrueBean;
import com.dream.toffee.common.router.RouterHelper;
import com.dream.toffee.hall.hall.yule.adapter.YuleModAdapter;
import com.dream.toffee.hall.view.BannerImageLoader;
import com.dream.toffee.modules.hall.R;
import com.dalsarel.DensityUtil;
import com.dalvenix.core.ErrorReporter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.util.List;

public class BannerViewHolder extends YuleModAdapter {
    Banner banner;
    BannerViewPager bannerPager;
    List<AdPrctrueBean> banners;


    @Override
    protected int getLayoutRes() {
        // Delegates to getBannerLayoutRes so a subclass can swap the layout without overriding
        // this method.
        return getBannerLayoutRes();
    }

    @Override
    protected int getBackgroundColor() {
        return this.context.getResources().getColor(R.color.white);
    }

    @Override
    protected void bindViews(View rootView, final CardActions.HallCardHolder holder) {
        banner = rootView.findViewById(R.id.banner);
        bannerPager = rootView.findViewById(R.id.bannerViewPager);
    }

    @Override
    protected void bindFooter(HallMod mod, CardActions.HallCardHolder holder) {
        // The cast requires the content layout's params to be LinearLayout params. The margins are
        // 15 dp at the bottom and 20 dp on each side.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(15);
        layoutParams.leftMargin = DensityUtil.dip2px(20);
        layoutParams.rightMargin = DensityUtil.dip2px(20);
        holder.contentLayout.setLayoutParams(layoutParams);
        setupBanner(mod);
    }

    private void setupBanner(HallMod mod) {
        // Rebuilt on every bind, so a click always indexes the list of the most recently bound
        // module.
        banners = AdPrctrueBean.toBannerList(mod.getDataItems());
        // 显示指示器且居中
        banner.setBannerStyle(1);
        // 设置Banner加载器
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(banners);
        // 设置动画效果
        banner.setBannerAnimation(Transformer.Default);
        // 设置bannner是都是轮播
        banner.isAutoPlay(true);
        // 设置轮播间隔时间
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                onBannerClick(position);
            }
        });
        banner.setIndicatorGravity(6);
        banner.start();
    }

    public void onBannerClick(int position) {

        // Returns before indexing when no banners are loaded or there is no context.
        if (banners == null || banners.size() == 0 || context == null) {
            return;
        }
        AdPrctrueBean bean = banners.get(position);
        {
            // A slide without a link does nothing when tapped. The URL is trimmed before parsing,
            // and any exception from routing is reported, not rethrown, so the click handler
            // returns normally.
            if (!TextUtils.isEmpty(bean.getTranUrl())) {
                try {
                    RouterHelper.route(Uri.parse(bean.getTranUrl().trim()), context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } catch (Exception e) {
                    ErrorReporter.report(e.getMessage());
                }
            }
        }
    }

    /**
     * The default layout; BannerCardViewHolder02 overrides this to use its own.
     */
    protected int getBannerLayoutRes() {
        return R.layout.hall_card_banner;
    }

    @Override
    public BaseCardAdapter createAdapter() {
        // No card adapter is created, because the slides come from the Banner view.
        return null;
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {

    }
}
