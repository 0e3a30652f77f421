/*
 * Renders each goods group as a large preview card in a RecyclerView. setGoods replaces the
 * backing list, onCreateViewHolder inflates shop_big_background_layout and bindHolder fills a
 * ShopBigBackgroundViewHolder from the group's item flagged isIndex: name, prices, tag, button
 * colours, a gradient background and a preview image sized from the screen width. Tapping the
 * image opens the preview screen through ARouter, while the preview button reports the group to
 * the BigBackgroundPreviewListener. Every bind reads the constructor's context, so binding must
 * end before release clears it.
 */
package com.dream.toffee.shop.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.dream.toffee.shop.R;
import com.dream.toffee.shop.ui.view.LabelImageView;
import com.dream.toffee.shop.ui.view.XCRoundRectImageView;
import com.dream.toffee.widgets.button.GradientButton;
import com.dalsarel.Kerry;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.proto2.ProtoMessages3;

public class ShopBigBackgroundAdapter extends RecyclerView.Adapter {

    /**
     * Supplies colours, strings, display metrics and the Glide scope; release sets it to null.
     */
    private Context context;
    private ShopBigBackgroundAdapter.BigBackgroundPreviewListener listener;
    private List<ProtoMessages3.GoodsGroup> goods = new ArrayList<>();


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ShopBigBackgroundAdapter.ShopBigBackgroundViewHolder) holder, position);
    }

    public ShopBigBackgroundAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * After this call no row may be bound or loaded, because bindHolder and loadAvatar use context
     * without a null check.
     */
    public void release() {
        if (context != null) {
            context = null;
        }
    }

    /**
     * Clears the list, copies goodsList in and redraws every row; a null goodsList throws after
     * the old items are gone.
     */
    public void setGoods(List<ProtoMessages3.GoodsGroup> goodsList, int mode) {
        goods.clear();
        goods.addAll(goodsList);
        this.notifyDataSetChanged();
    }

    @NonNull
    public ShopBigBackgroundAdapter.ShopBigBackgroundViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.shop_big_background_layout, parent, false);
        return new ShopBigBackgroundAdapter.ShopBigBackgroundViewHolder(rootView);
    }

    /**
     * Fills one card from goods.get(position); it returns before touching any view when the group
     * has no items or none is flagged isIndex.
     */
    public void bindHolder(@NonNull ShopBigBackgroundAdapter.ShopBigBackgroundViewHolder holder, int position) {
        ProtoMessages3.GoodsGroup group = goods.get(position);
        List<ProtoMessages3.GoodsItem> goodsItems = Arrays.asList(group.goods);
        ProtoMessages3.GoodsItem goodsItem = null;
        if (goodsItems.size() > 0) {
            goodsItem = findIndexGoods(goodsItems);
        }
        if (goodsItem == null) {
            return;
        }
        holder.nameView.setText(goodsItem.goodsName);
        holder.nameView.setTextColor(ContextCompat.getColor(context,
                goodsItem.type2 == 2003 ? R.color.color_FFFFFF : R.color.color_575757));
        // A gold price of zero or below hides both price and gold icon; the hidden text is still
        // updated.
        if (goodsItem.goldPrice > 0) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.goldIcon.setVisibility(View.VISIBLE);
            holder.priceView.setText(String.valueOf(goodsItem.goldPrice));
            if (goodsItem.type == 2003) {
                holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            } else {
                holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.color_575757));
            }
        } else {
            holder.goldIcon.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.priceView.setText(String.valueOf(goodsItem.goldPrice));
        }

        // expPrice follows the same rule for the heart icon and levelView.
        if (goodsItem.expPrice > 0) {
            holder.heartIcon.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);
            holder.levelView.setText(String.valueOf(goodsItem.expPrice));
            if (goodsItem.type == 2003) {
                holder.levelView.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            } else {
                holder.levelView.setTextColor(ContextCompat.getColor(context, R.color.color_575757));
            }
        } else {
            holder.heartIcon.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
            holder.levelView.setText(String.valueOf(goodsItem.expPrice));
        }

        // setTextSize(float) takes sp, so both prices are 12 sp and italic sans-serif on every
        // bind.
        holder.priceView.setTextSize(12);
        holder.levelView.setTextSize(12);
        holder.levelView.setText(String.valueOf(goodsItem.expPrice));
        holder.priceView.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
        holder.levelView.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));

        // Type 3000 selects the unlimited tag image; any other type gets the plain tag.
        if (goodsItem.type == 3000) {
            holder.labelView.setImageResource(R.drawable.shop_bg_tag_unlimited);
        } else {
            holder.labelView.setImageResource(R.drawable.shop_bg_tag);
        }

        // The text colour and the enabled-state background come from the item's colour strings,
        // with white as the fallback from parseColor.
        holder.previewButton.setTextColor(parseColor(goodsItem.buttonTitleColor));
        int[] s = {parseColor(goodsItem.buttonBackColor)};
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{{android.R.attr.state_enabled}}, s);
        holder.previewButton.setBackgroundColorStateList(colorStateList);
        // Replaced on every bind so a recycled holder reports its current group; listener is read
        // only when the button is tapped.
        holder.previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPreviewClick(group);
                }
            }
        });
        // Corners are rounded by the image view itself with the radius from Kerry.dipTopx(context,
        // 5f), not by a Glide transform.
        holder.backgroundView.setRadius(Kerry.dipTopx(context, 5f));
        loadAvatar(holder, String.valueOf(goodsItem.goodsId));
        // 修改view宽高比例
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.backgroundView.getLayoutParams();
        // The cast needs backgroundView's parent to be a RelativeLayout. Width is the screen width
        // minus Kerry.dip2px(39); the height keeps a fixed ratio, so a 1000 px width gives (int)
        // 467.08 = 467 px.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - Kerry.dip2px(39);
        layoutParams.height = (int) (0.46708465f * layoutParams.width);
        holder.backgroundView.setLayoutParams(layoutParams);
        // Opens /shop/ui/ShopPreviewActivity directly with extras goods_id (the group's goodsId)
        // and pos (the bound position); this click never reaches listener.
        holder.backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long goodsId = group.goodsId;
                ARouter.getInstance()
                        .build("/shop/ui/ShopPreviewActivity")
                        .withLong("goods_id", goodsId)
                        .withInt("pos",position)
                        .navigation();
            }
        });

        // Light colour on the left, dark on the right; an unparsable string turns that end white.
        int[] colors = new int[2];
        colors[0] = parseColor(goodsItem.backgroundLightColor);
        colors[1] = parseColor(goodsItem.backgroundDarkColor);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(DensityUtil.dipToPx(context, 10f));
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        holder.rootView.setBackgroundDrawable(drawable);
        // Falls back to the meownest_friend string when no title style exists for type2.
        ProtoMessages3.TitleStyle titleStyle = ServiceManager.getService(IntimateService.class).getIntimateByType(goodsItem.type2);
        holder.labelView.setTextContent(titleStyle != null ? titleStyle.name : context.getString(R.string.meownest_friend));
    }

    /**
     * Color.parseColor throws on text it cannot read; any such exception is logged at debug level
     * and opaque white is used so the bind can go on.
     */
    private int parseColor(String colorString) {
        int colorStr = 0;
        try {
            colorStr = Color.parseColor(colorString);
        } catch (Exception e) {
            Logger.d("ShopBigBackgroundAdapter", "Parse color error: %s, %s", colorString, e.getMessage());
            colorStr = Color.parseColor("#FFFFFF");
        }
        return colorStr;
    }

    /**
     * The id is turned into a URL by ImageUrls.getFriendShowUrl and loaded as a Bitmap, with
     * skin_ic_default_round_dark_head shown meanwhile. Overriding onResourceReady puts the bitmap
     * straight into the view, so the target's default handling and the GlideAnimation argument are
     * skipped.
     */
    private void loadAvatar(ShopBigBackgroundAdapter.ShopBigBackgroundViewHolder holder, String avatar) {
        String avatarUrl = ImageUrls.getFriendShowUrl(avatar);
        Glide.with(context)
                .load(avatarUrl)
                .asBitmap()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.skin_ic_default_round_dark_head)
                .into(new BitmapImageViewTarget(holder.backgroundView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setAvatarBitmap(resource, glideAnimation);
                    }

                    public void setAvatarBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.backgroundView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Returns the first item flagged isIndex, or null when none is.
     */
    private ProtoMessages3.GoodsItem findIndexGoods(List<ProtoMessages3.GoodsItem> goodsItems) {
        for (ProtoMessages3.GoodsItem goods : goodsItems) {
            if (goods.isIndex) {
                return goods;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    /**
     * backgroundView is typed as XCRoundRectImageView because bindHolder calls its setRadius; all
     * ids must exist in shop_big_background_layout.
     */
    public static class ShopBigBackgroundViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public XCRoundRectImageView backgroundView;
        private GradientButton previewButton;
        private TextView priceView;
        private TextView levelView;
        private ImageView goldIcon;
        private ImageView heartIcon;
        private RelativeLayout rootView;
        private LabelImageView labelView;

        public ShopBigBackgroundViewHolder(View rootView) {
            super(rootView);
            nameView = (TextView) rootView.findViewById(R.id.tv_name);
            backgroundView = rootView.findViewById(R.id.background_view);
            previewButton = (GradientButton) rootView.findViewById(R.id.tv_preview);
            priceView = (TextView) rootView.findViewById(R.id.tv_price);
            levelView = (TextView) rootView.findViewById(R.id.tv_level);
            goldIcon = rootView.findViewById(R.id.gold);
            heartIcon = rootView.findViewById(R.id.heart);
            this.rootView = (RelativeLayout) rootView.findViewById(R.id.rootView);
            labelView = rootView.findViewById(R.id.label_view);
        }
    }

    /**
     * Only preview button taps reach this listener; it is read at click time and may be null.
     */
    public void setListener(ShopBigBackgroundAdapter.BigBackgroundPreviewListener listener) {
        this.listener = listener;
    }

    public interface BigBackgroundPreviewListener {
        void onPreviewClick(ProtoMessages3.GoodsGroup goodsGroup);
    }
}
