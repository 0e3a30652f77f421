/*
 * Lists goods groups in an adapter-backed list. Each row shows the group's item flagged isIndex:
 * its name, its gold and exp prices, the group's gift icon and an intimacy requirement line.
 * setGoodsList copies the caller's list into the adapter's own list and triggers a redraw. getView
 * recycles rows through a ViewHolder stored as the row's tag. A tap on the icon or anywhere on the
 * row hands the whole GoodsGroup to the registered OnGoodsClickListener, which may be set before
 * or after the data. Icons and intimacy titles are looked up through ServiceManager on every bind.
 */
package com.dream.toffee.shop.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.shop.R;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.proto2.ProtoMessages3.GoodsGroup;
import app.proto2.ProtoMessages3.GoodsItem;
import app.proto2.ProtoMessages3.TitleStyle;

public class GoodsAdapter extends BaseAdapter {
    /**
     * The adapter owns this list and never replaces it, so setGoodsList refills it in place. Later
     * changes to the caller's list do not reach the view until setGoodsList is called again.
     */
    private List<GoodsGroup> goodsList = new ArrayList<>();
    private Context context;
    private OnGoodsClickListener listener;

    public GoodsAdapter(Context context){
        this.context = context;
    }

    /**
     * 设置数据源
     */
    public void setGoodsList(List<GoodsGroup> goodsList){
        // Clearing first means an empty argument empties the view. A null argument would throw in
        // addAll after the old data is already gone.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        // Makes the list call getCount and getView again for the new data.
        notifyDataSetChanged();
    }

    /**
     * 设置商品点击事件
     */
    public void setOnGoodsClickListener(OnGoodsClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names whatever group sits at that position after the
        // latest setGoodsList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row runs the findViewById lookups. A recycled row reuses the
        // holder stored with setTag below.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_prop_layout,parent,false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.privilegeText = (TextView) convertView.findViewById(R.id.tv_privige);

            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.levelText = (TextView) convertView.findViewById(R.id.tv_level);

            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rootView);
            holder.goldIcon =  (ImageView)convertView.findViewById(R.id.gold);
            holder.heartIcon = (ImageView)convertView.findViewById(R.id.heart);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so that both click listeners capture the group for this position, even after the
        // row is recycled for another one.
        final GoodsGroup goodsGroup = goodsList.get(position);
        GoodsItem indexGoods = null;
        List<GoodsItem> goodsItemList = Arrays.asList(goodsGroup.goods);
        if(goodsItemList.size() > 0){
            indexGoods = findIndexGoods(goodsItemList);
        }
        // If no item is flagged isIndex, or the group has no items, all binding below is skipped.
        // A recycled row then keeps its previous texts and listeners.
        if(indexGoods != null){
            holder.titleText.setText(indexGoods.goodsName);

            // A price of zero or below hides both the gold icon and the number, but the text is
            // still written. For example, goldPrice 0 hides the gold pair while expPrice 20 shows
            // the heart and "20".
            if (indexGoods.goldPrice > 0) {
                holder.goldIcon.setVisibility(View.VISIBLE);
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(String.valueOf(indexGoods.goldPrice));
            } else{
                holder.goldIcon.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.GONE);
                holder.priceText.setText(String.valueOf(indexGoods.goldPrice));
            }

            if (indexGoods.expPrice > 0) {
                holder.heartIcon.setVisibility(View.VISIBLE);
                holder.levelText.setVisibility(View.VISIBLE);
                holder.levelText.setText(String.valueOf(indexGoods.expPrice));
            } else{
                holder.heartIcon.setVisibility(View.GONE);
                holder.levelText.setVisibility(View.GONE);
                holder.levelText.setText(String.valueOf(indexGoods.expPrice));
            }

            // setTextSize(float) takes scaled pixels, so both prices show at 12sp in italic
            // sans-serif. This style is applied on every bind.
            holder.priceText.setTextSize(12);
            holder.levelText.setTextSize(12);

            holder.priceText.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
            holder.levelText.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));

            // goodsId is narrowed to int for the gift lookup. When no gift matches, or its icon
            // URL is empty, the icon view keeps whatever it showed before.
            int giftId = (int) goodsGroup.goodsId;
            if (ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(giftId) != null) {
                String iconUrl = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(giftId).getGiftIcon();
                if (!TextUtils.isEmpty(iconUrl)) {
                    loadGiftIcon(holder, iconUrl);
                }
            }
            // The icon and the root layout report the same group, so either tap target reaches the
            // listener. A null listener makes both taps do nothing.
            holder.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onGoodsClick(goodsGroup);
                    }
                }
            });

            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onGoodsClick(goodsGroup);
                    }
                }
            });

            // Items of type 3000 get an empty privilege line. Every other item gets the formatted
            // string with the intimate title for type2, or the meownest_friend string when
            // IntimateService returns no title.
            if(indexGoods.type == 3000){
                holder.privilegeText.setText("");
            }else {
                TitleStyle title = ServiceManager.getService(IntimateService.class).getIntimateByType(indexGoods.type2);
                holder.privilegeText.setText(
                        context.getString(R.string.shop_low_limit_intimate_firend, title != null ? title.name : context.getString(R.string.meownest_friend)));
            }
        }

        return convertView;
    }

    /**
     * 找出 isIndex 标记的商品
     */
    private GoodsItem findIndexGoods(List<GoodsItem> list){
        // Returns the first flagged item in array order, so any later item with isIndex set is
        // ignored. Returns null when none is flagged.
        Iterator<GoodsItem> iterator = list.iterator();
        while (iterator.hasNext()){
            GoodsItem item = iterator.next();
            if(item.isIndex){
                return item;
            }
        }
        return null;
    }

    private void loadGiftIcon(final ViewHolder holder, String imgURL) {
        // Only the holder's icon view is used; the image goes through
        // ImageLoader2.loadAvatarFallback with the adapter's context.
        ImageLoader2.loadAvatarFallback(context, imgURL, holder.iconImage, false);
    }

    /**
     * Caches a row's child views. It is attached to the inflated row with setTag and read back
     * when the row is reused.
     */
    public static class ViewHolder {
        public TextView titleText;
        public ImageView iconImage;
        public TextView privilegeText;
        private TextView priceText;
        private TextView levelText;
        private LinearLayout rootLayout;
        private ImageView goldIcon;
        private ImageView heartIcon;
    }

    /**
     * Receives the whole GoodsGroup of the tapped row, not the single item shown in it.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(GoodsGroup goodsGroup);
    }
}
