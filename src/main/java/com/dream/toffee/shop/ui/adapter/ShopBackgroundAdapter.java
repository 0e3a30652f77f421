/*
 * Renders each goods group as a card in a RecyclerView. setGoods replaces the backing list and
 * redraws; onCreateViewHolder inflates shop_background_layout into a ShopBackgroundViewHolder, and
 * onBindViewHolder passes each position to bindHolder. bindHolder takes the group's item flagged
 * isIndex and fills the name, the gold and heart prices, the preview button, the preview image,
 * the tag label and a light-to-dark gradient background from it. Clicks go to the one
 * OnItemClickListener set through setOnItemClickListener, and the constructor's context serves
 * colours, strings and image loading on every bind.
 */
package com.dream.toffee.shop.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.toffee.shop.R;
import com.dream.toffee.shop.ui.view.LabelImageView;
import com.dream.toffee.widgets.button.GradientButton;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.dalsarel.util.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.proto2.ProtoMessages3;

public class ShopBackgroundAdapter extends RecyclerView.Adapter {

    private Context context;
    private ShopBackgroundAdapter.OnItemClickListener listener;
    /**
     * Owned by the adapter: setGoods copies elements in rather than keeping the caller's list, so
     * later changes to that list need another setGoods call.
     */
    private List<ProtoMessages3.GoodsGroup> goods = new ArrayList<>();
    private int mode = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ShopBackgroundViewHolder) holder, position);
    }

    public ShopBackgroundAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Clears first, so a null goodsList makes addAll throw after the old items are already gone.
     */
    public void setGoods(List<ProtoMessages3.GoodsGroup> goodsList, int mode) {
        goods.clear();
        this.mode = mode;
        goods.addAll(goodsList);
        this.notifyDataSetChanged();
    }

    @NonNull
    public ShopBackgroundViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.shop_background_layout, parent, false);
        return new ShopBackgroundAdapter.ShopBackgroundViewHolder(rootView);
    }

    /**
     * Called only with positions below getItemCount, so goods.get(position) stays in range.
     */
    public void bindHolder(@NonNull ShopBackgroundViewHolder holder, int position) {
        ProtoMessages3.GoodsGroup group = goods.get(position);
        List<ProtoMessages3.GoodsItem> goodsItems = Arrays.asList(group.goods);
        ProtoMessages3.GoodsItem goodsItem = null;
        if (goodsItems.size() > 0) {
            goodsItem = findIndexGoods(goodsItems);
        }
        // With no items, or with none flagged isIndex, binding stops here and the holder's views
        // are left as they were.
        if (goodsItem == null) {
            return;
        }
        holder.nameView.setText(goodsItem.goodsName);
        holder.nameView.setTextColor(ContextCompat.getColor(context,
                goodsItem.type2 == 2003 ? R.color.color_FFFFFF : R.color.color_575757));
        // A gold price of zero or below hides the price and the gold icon; the text is still set,
        // so the hidden view holds the current value.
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

        // The same rule for the heart price: an expPrice of 0 hides heartIcon and levelView.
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

        // setTextSize(float) uses sp units, so both prices are 12 sp, drawn in italic sans-serif.
        holder.priceView.setTextSize(12);
        holder.levelView.setTextSize(12);
        holder.levelView.setText(String.valueOf(goodsItem.expPrice));
        holder.priceView.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
        holder.levelView.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));

        holder.previewButton.setTextColor(parseColor(goodsItem.buttonTitleColor));
        int[] s = {parseColor(goodsItem.buttonBackColor)};
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{{android.R.attr.state_enabled}}, s);
        holder.previewButton.setBackgroundColorStateList(colorStateList);
        // Listeners are replaced on every bind, so a recycled holder reports the group it was last
        // bound to; listener is read at click time and may be set after binding.
        holder.previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPreviewClick(group);
                }
            }
        });
        // The goods id, not an avatar URL, selects the preview image.
        loadAvatar(holder, String.valueOf(goodsItem.goodsId));
        holder.backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, group.goodsId);
                }
            }
        });
        // Type 3000 gets the unlimited tag image; every other type gets the plain tag.
        if (goodsItem.type == 3000) {
            holder.labelView.setImageResource(R.drawable.shop_bg_tag_unlimited);
        } else {
            holder.labelView.setImageResource(R.drawable.shop_bg_tag);
        }

        // The cast needs rootView's parent to be a FrameLayout. With three groups, positions 0 and
        // 1 get a 12 dp right margin (36 px at density 3.0) and position 2 gets none; with one
        // group the margins are not changed.
        FrameLayout.LayoutParams layoutParams
                = (FrameLayout.LayoutParams) holder.rootView.getLayoutParams();
        if (goods.size() > 1) {
            if (position == goods.size() - 1) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        BaseApp.getContext().getResources().getDisplayMetrics()), 0);
            }
        }
        holder.rootView.setLayoutParams(layoutParams);
        // The light colour sits on the left and the dark one on the right; a colour that fails to
        // parse turns that end white.
        int[] colors = new int[2];
        colors[0] = parseColor(goodsItem.backgroundLightColor);
        colors[1] = parseColor(goodsItem.backgroundDarkColor);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(DensityUtil.dipToPx(context, 10f));
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        holder.rootView.setBackgroundDrawable(drawable);
        // The label shows the title style name for type2, or the meownest_friend string when the
        // service returns null.
        ProtoMessages3.TitleStyle titleStyle = ServiceManager.getService(IntimateService.class).getIntimateByType(goodsItem.type2);
        holder.labelView.setTextContent(titleStyle != null ? titleStyle.name : context.getString(R.string.meownest_friend));
    }

    /**
     * Any exception from Color.parseColor, such as on malformed text, is logged at debug level and
     * opaque white is returned, so one bad colour string does not stop the bind.
     */
    private int parseColor(String colorString) {
        int colorStr = 0;
        try {
            colorStr = Color.parseColor(colorString);
        } catch (Exception e) {
            Logger.d("ShopBackgroundAdapter", "Parse color error: %s, %s", colorString, e.getMessage());
            colorStr = Color.parseColor("#FFFFFF");
        }
        return colorStr;
    }

    /**
     * Builds the URL with ImageUrls.getFriendShowUrl and shows shop_defaulthead until Glide
     * delivers the image. The corner radius is 5 dp in pixels, 15 px at density 3.0;
     * DiskCacheStrategy.RESULT stores the transformed image on disk.
     */
    private void loadAvatar(ShopBackgroundViewHolder holder, String avatar) {
        String avatarUrl = ImageUrls.getFriendShowUrl(avatar);
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics());
        RoundedCornerTransform roundedCornerTransform = new RoundedCornerTransform(context, width);
        Glide.with(context)
                .load(avatarUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .transform(roundedCornerTransform)
                .placeholder(R.drawable.shop_defaulthead)
                .into(holder.backgroundView);

    }

    /**
     * Returns the first item whose isIndex is true, or null if none is; later flagged items are
     * ignored.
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Finds each child view once per inflated row so binds need no lookups; all these ids must
     * exist in shop_background_layout.
     */
    public static class ShopBackgroundViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView backgroundView;
        private GradientButton previewButton;
        private TextView priceView;
        private TextView levelView;
        private ImageView goldIcon;
        private ImageView heartIcon;
        private RelativeLayout rootView;
        private LabelImageView labelView;

        public ShopBackgroundViewHolder(View rootView) {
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
     * onPreviewClick gets the whole group from the preview button; onItemClick gets the adapter
     * position and the group's goodsId from the image.
     */
    public interface OnItemClickListener {
        void onPreviewClick(ProtoMessages3.GoodsGroup goodsGroup);

        void onItemClick(int position, long id);
    }
}
