/*
 * Shows a purchase confirmation dialog for one GoodsGroup. Mode 1 shows a wide background image
 * keyed by the indexed item's goodsId; any other mode shows the gift icon. When the group has more
 * than one item, a ShopOptionAdapter grid lets the user choose, and each choice rebinds the title
 * and prices; the first item is bound initially. Confirm passes the group and the option adapter
 * (null for a single-item group) to BackgroundPayConfirmListener and then dismisses.
 * BaseGoodsDialog.bindContent must run first, because it sets the shared image, price and info
 * views used here.
 */
package com.dream.toffee.shop.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.me.widget.NoScrollGridView;
import com.dream.toffee.shop.R;
import com.dream.toffee.shop.ui.adapter.ShopOptionAdapter;
import com.dream.toffee.shop.ui.view.XCRoundRectImageView;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalsarel.Kerry;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.gift.GiftService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.proto2.ProtoMessages3.GoodsGroup;
import app.proto2.ProtoMessages3.GoodsItem;

public class BackgroundPayDialog extends BaseGoodsDialog {
    private TextView titleText;
    private XCRoundRectImageView backgroundImage;
    private NoScrollGridView goodsGrid;
    private ShopOptionAdapter goodsAdapter;

    private BackgroundPayConfirmListener confirmListener;

    /**
     * Value 1 selects the background-image presentation; any other value selects the gift icon.
     * The constructor always overwrites this default.
     */
    private int mode = 1;
    private GoodsGroup goods;

    public BackgroundPayDialog(Context context, GoodsGroup goods, int mode) {
        super(context);

        this.goods = goods;
        this.mode = mode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_pay_background_ltwo_ayout;
    }

    @Override
    public void bindContent(ViewHolder viewHolder) {
        // Must stay first: goodsImage, the price views and infoLayout are null until the base
        // binding has run.
        super.bindContent(viewHolder);

        titleText = (TextView)viewHolder.getView(R.id.tv_title);
        backgroundImage = (XCRoundRectImageView)viewHolder.getView(R.id.bachground_image);
        backgroundImage.setRadius(Kerry.dipTopx(context, 5));
        goodsGrid = (NoScrollGridView) viewHolder.getView(R.id.goods_grid);

        viewHolder.getView(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAndNotify();
            }
        });
        viewHolder.getView(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismissal and gets the adapter so it can read the
                // selected option. For single-item groups it gets null, and PayDialogManager then
                // buys the first item.
                if(confirmListener != null){
                    if(goodsAdapter == null){
                        confirmListener.onConfirm(goods, null);
                    } else{
                        confirmListener.onConfirm(goods, goodsAdapter);
                    }
                }
                dismissAndNotify();
            }
        });

        // The two branches toggle the same pair of image views in opposite ways, so exactly one of
        // them is visible.
        if (mode == 1) {
            goodsImage.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.VISIBLE);

            List<GoodsItem> goodsItemList = Arrays.asList(goods.goods);
            if (goodsItemList.size() > 0) {
                GoodsItem indexGoods = findIndexGoods(goodsItemList);
                if(indexGoods != null){
                    // The indexed item's goodsId as a decimal string is the key given to
                    // ImageUrls.getFriendShowUrl; for example, goodsId 1024 becomes "1024". With
                    // no flagged item no background is loaded.
                    String url = String.valueOf(indexGoods.goodsId);
                    loadBackground(url);
                }
            }
        } else {
            goodsImage.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.GONE);

            // Same gift lookup as the list adapter. A missing gift or empty icon URL leaves
            // goodsImage as laid out.
            int giftId = (int) goods.goodsId;
            if (ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(giftId) != null) {
                String iconUrl = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(giftId).getGiftIcon();
                if (!TextUtils.isEmpty(iconUrl)) {
                    loadGiftIcon(iconUrl);
                }
            }
        }

        // The option grid appears only for more than one item. Otherwise the grid is hidden and
        // goodsAdapter is set to null, which makes confirm send null.
        if(goods != null && goods.goods.length > 1){
            goodsGrid.setVisibility(View.VISIBLE);
            goodsAdapter = new ShopOptionAdapter(context);

            List<GoodsItem> goodsList = new ArrayList<>();
            goodsList.addAll(Arrays.asList(goods.goods));
            if(goodsList.size() == 1){
                goodsGrid.setNumColumns(1);
            }else if(goodsList.size() == 2){
                goodsGrid.setNumColumns(2);
                goodsGrid.setHorizontalSpacing(Kerry.dip2px(12));
            }else if(goodsList.size() == 3){
                goodsGrid.setNumColumns(3);
                goodsGrid.setHorizontalSpacing(Kerry.dip2px(6));
            }else{
                goodsGrid.setNumColumns(3);
                goodsGrid.setHorizontalSpacing(Kerry.dip2px(6));
                goodsGrid.setVerticalSpacing(Kerry.dip2px(8));
            }
            goodsGrid.setAdapter(goodsAdapter);
            goodsAdapter.setGoods(goodsList);
        } else{
            goodsGrid.setVisibility(View.GONE);
            // The info layout's params are read and set back unchanged, which only requests a new
            // layout pass.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)infoLayout.getLayoutParams();
            goodsAdapter = null;
            infoLayout.setLayoutParams(params);
        }

        // The first item supplies the initial title and prices, even when another item carries the
        // isIndex flag used for the background.
        if(goods != null && goods.goods != null && goods.goods.length > 0){
            bindGoodsInfo(goods.goods[0]);
        }
        if(goodsAdapter != null){
            // Each option tap rebinds the title and prices to the chosen item. A null item leaves
            // the current binding as it is.
            goodsAdapter.setOnOptionSelectListener(new ShopOptionAdapter.OnOptionSelectListener() {
                @Override
                public void onClick(GoodsItem item, int index) {
                    if(item == null){
                        return;
                    }
                    bindGoodsInfo(item);
                }
            });
        }
    }

    private void bindGoodsInfo(GoodsItem item){
        // Each price shows with its icon only when above zero. For example, goldPrice 0 and
        // expPrice 50 hide the gold pair and show "50" beside the heart.
        if (item.goldPrice <= 0) {
            priceText.setVisibility(View.GONE);
            goldIcon.setVisibility(View.GONE);
        }else{
            goldIcon.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(String.valueOf(item.goldPrice));
        }

        if (item.expPrice <= 0) {
            levelText.setVisibility(View.GONE);
            heartIcon.setVisibility(View.GONE);
        }
        else{
            heartIcon.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(String.valueOf(item.expPrice));
        }

        // Styling reads the visibility just set, so it must follow the two blocks above. A hidden
        // price keeps whatever size and face it had.
        if(goldIcon.getVisibility() == View.VISIBLE){
            priceText.setTextSize(16);
            priceText.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
        }
        if(heartIcon.getVisibility() == View.VISIBLE){
            levelText.setTextSize(16);
            levelText.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
        }

        titleText.setText(item.goodsName);
    }

    private GoodsItem findIndexGoods(List<GoodsItem> list){
        // Same rule as the list adapter: the first item flagged isIndex wins, and null means none
        // is flagged.
        Iterator<GoodsItem> iterator = list.iterator();
        while (iterator.hasNext()){
            GoodsItem item = iterator.next();
            if(item.isIndex){
                return item;
            }
        }
        return null;
    }

    private void loadBackground(final String imgURL) {
        if (context != null) {
            // Posted so it runs after layout, when getWidth returns the laid-out width rather than
            // 0.
            backgroundImage.post(new Runnable() {
                @Override
                public void run() {
                    final int width = backgroundImage.getWidth();
                    // The height is the width times 0.46635368, truncated to an int; for example,
                    // a width of 640 px gives 298 px.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)backgroundImage.getLayoutParams();
                    // 背景图高度按固定宽高比计算
                    params.height = (int) (width * 0.46635368F);
                    backgroundImage.setLayoutParams(params);
                    // Loaded as a Bitmap into a SimpleTarget that sets it on the view. The
                    // transformed result is kept in the disk cache, and shop_defaulthead shows
                    // while loading.
                    Glide
                            .with(context)
                            .load(ImageUrls.getFriendShowUrl(imgURL))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.shop_defaulthead)
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    showBitmap(bitmap, glideAnimation);
                                }

                                public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Checked again because the callback arrives later, after the
                                    // request has finished.
                                    if (backgroundImage != null) {
                                        backgroundImage.setImageBitmap(bitmap);
                                    }
                                }
                            });
                }
            });
        }
    }

    private void loadGiftIcon(String imgURL) {
        // Without a context nothing is loaded and goodsImage keeps its current content.
        if (context != null) {
            ImageLoader2.loadAvatarFallback(context, imgURL, goodsImage, false);
        }
    }

    public void setConfirmListener(BackgroundPayConfirmListener listener){
        this.confirmListener = listener;
    }

    /**
     * Made public here, whereas the base method is protected, so that PayDialogManager.dismissAll
     * can close this dialog.
     */
    @Override
    public void initWindow(){
        super.initWindow();
    }
    /**
     * goodsAdapter is null when the group had one item or none.
     */
    public interface BackgroundPayConfirmListener{
        void onConfirm(GoodsGroup goods, ShopOptionAdapter goodsAdapter);
    }
}
