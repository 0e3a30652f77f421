/*
 * Shows a purchase confirmation for a GoodsGroup without options. It displays the gift icon found
 * by the group's goodsId, plus the title and prices of the group's first item. Confirm always
 * passes a null option adapter to SimplePayConfirmListener, so PayDialogManager buys the first
 * item, and then the dialog dismisses. BaseGoodsDialog.bindContent must have set the shared views
 * first.
 */
package com.dream.toffee.shop.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.shop.R;
import com.dream.toffee.shop.ui.adapter.ShopOptionAdapter;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;

import app.proto2.ProtoMessages3.GoodsGroup;
import app.proto2.ProtoMessages3.GoodsItem;

public class SimplePayDialog extends BaseGoodsDialog {
    private TextView titleText;
    private SimplePayConfirmListener confirmListener;
    private GoodsGroup goods;

    public SimplePayDialog(Context context, GoodsGroup goods) {
        super(context);
        this.goods = goods;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_pay_goods_ltwo_ayout;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        // Must run first: goodsImage, infoLayout and the price views come from the base binding.
        super.bindContent(holder);

        titleText = (TextView)holder.getView(R.id.tv_title);
        holder.getView(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAndNotify();
            }
        });
        holder.getView(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(confirmListener != null){
                    // The adapter argument is always null, because this dialog has no option grid.
                    confirmListener.onConfirm(goods, null);
                }
                dismissAndNotify();
            }
        });

        goodsImage.setVisibility(View.VISIBLE);
        // goodsId is narrowed to int for the gift lookup. No matching gift, or an empty icon URL,
        // leaves goodsImage as laid out.
        int giftId = (int) goods.goodsId;
        if (ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(giftId) != null) {
            String iconUrl = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(giftId).getGiftIcon();
            if (!TextUtils.isEmpty(iconUrl)) {
                loadGiftIcon(iconUrl);
            }
        }

        // Removes the info block's left margin. The cast requires the info layout's parent in this
        // layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)infoLayout.getLayoutParams();
        params.leftMargin = 0;
        infoLayout.setLayoutParams(params);
        if(goods != null && goods.goods != null && goods.goods.length > 0){
            bindGoodsInfo(goods.goods[0]);
        }
    }

    private void bindGoodsInfo(GoodsItem item){
        // Same rule as in BackgroundPayDialog: a price and its icon show only above zero. For
        // example, goldPrice 100 and expPrice 0 show "100" with the gold icon and hide the heart
        // pair.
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

        // Reads the visibility set just above, so the 16sp italic style goes only to prices that
        // are shown.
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

    private void loadGiftIcon(String imgURL) {
        if (context != null) {
            ImageLoader2.loadAvatarFallback(context, imgURL, goodsImage, false);
        }
    }

    /**
     * Dismisses only when showing; on a closed dialog it does nothing.
     */
    protected void scheduleAutoDismiss() {
        if(isShowing()){
            dismiss();
        }
    }

    public void setConfirmListener(SimplePayConfirmListener listener){
        this.confirmListener = listener;
    }

    @Override
    public void initWindow(){
        super.initWindow();
    }

    /**
     * goodsAdapter is always null when called from this dialog.
     */
    public interface SimplePayConfirmListener{
        void onConfirm(GoodsGroup goods, ShopOptionAdapter goodsAdapter);
    }
}
