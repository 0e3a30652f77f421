/*
 * Shows one gift's picture, name, price and availability badge in a ContentDialog. setGift stores
 * the values. bindContent takes the layout's ViewHolder, looks up the views, writes those values
 * and loads the image, so setGift has to be called before the content is bound. The close icon
 * only dismisses the dialog.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalsarel.Kerry;

public class GiftInfoDialog extends ContentDialog {
    private ImageView giftImage;
    private ImageView deleteButton;
    private TextView nameText;
    private TextView priceText;
    private TextView typeText;
    private String giftName;
    private int price;
    private String giftImageUrl;
    private int status;
    /**
     * Kept for the colour lookups in bindContent.
     */
    private Context context;

    public GiftInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    /** The gift the dialog shows next (status as bindContent reads it). */
    public void setGift(String giftName, int price, String giftImageUrl, int status) {
        this.giftName = giftName;
        this.price = price;
        this.giftImageUrl = giftImageUrl;
        this.status = status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mwo_gift_info;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        giftImage = (ImageView) holder.getView(R.id.iv_img);
        nameText = (TextView) holder.getView(R.id.tv_name);
        priceText = (TextView) holder.getView(R.id.tv_price);
        typeText = (TextView) holder.getView(R.id.tv_type);
        deleteButton = (ImageView) holder.getView(R.id.iv_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        nameText.setText(giftName);
        // The int is turned into a String first, because TextView.setText(int) would treat it as a
        // string resource id.
        priceText.setText(""+price);
        // Status 0, 1 and 2 each pick a badge text, colour and background; any other value leaves
        // the badge as the layout defines it.
        if(status==0){
            typeText.setText("礼物已下架");
            typeText.setTextColor(context.getResources().getColor(R.color.color_424242));
            typeText.setBackgroundResource(R.drawable.shape_gift_dialog_btn_hide);
        }else if(status==1){
            typeText.setText("礼物热售中");
            typeText.setTextColor(context.getResources().getColor(R.color.color_ffa20d));
            typeText.setBackgroundResource(R.drawable.shape_gift_dialog_btn_show);
        }else if(status==2){
            typeText.setText("限定礼物");
            typeText.setTextColor(context.getResources().getColor(R.color.color_ffa20d));
            typeText.setBackgroundResource(R.drawable.shape_gift_dialog_btn_show);
        }
        // Disk caching is turned off, so nothing is written to or read from Glide's disk cache for
        // this image.
        Glide.with(Kerry.getContext()).load(giftImageUrl
        ).diskCacheStrategy(DiskCacheStrategy.NONE).into(giftImage);
    }
}
