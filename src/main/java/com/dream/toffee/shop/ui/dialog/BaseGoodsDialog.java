/*
 * Base for the shop's pay dialogs. It binds the image, price, level and info views that both pay
 * layouts share, and colours the two price texts with color_575757. Subclasses call bindContent
 * first so these protected fields are set before they use them.
 */
package com.dream.toffee.shop.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.shop.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalvenix.core.app.BaseApp;

public abstract class BaseGoodsDialog extends ContentDialog {
    protected ImageView goodsImage;
    protected ImageView goldIcon;
    protected ImageView heartIcon;
    protected TextView priceText;
    protected TextView levelText;
    protected LinearLayout infoLayout;

    public BaseGoodsDialog(Context context) {
        super(context);
    }

    @Override
    public void bindContent(ViewHolder holder) {
        goodsImage = (ImageView)holder.getView(R.id.goods_image);
        goldIcon = (ImageView)holder.getView(R.id.gold);
        heartIcon = (ImageView)holder.getView(R.id.heart);
        infoLayout = (LinearLayout)holder.getView(R.id.shop_info_layout);
        priceText = (TextView)holder.getView(R.id.tv_price);
        levelText = (TextView)holder.getView(R.id.tv_level);
        priceText.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_575757));
        levelText.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_575757));
    }

    /**
     * Dismisses only when showing, so calling it on a closed dialog does nothing.
     */
    protected void initWindow(){
        if(isShowing()){
            dismiss();
        }
    }
}
