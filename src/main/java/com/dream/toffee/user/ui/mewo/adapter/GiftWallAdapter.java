/*
 * Feeds a list of gift wall entries, each with a gift id and an amount. Every entry is joined with
 * the gift config from GiftService to get its name, price and icon. setGifts replaces the
 * adapter's own list and redraws; getView reuses views through a GiftViewHolder stored in the
 * view's tag and fills them from the joined data. One GiftInfoDialog made in the constructor is
 * shared by all rows and refilled with the tapped gift's details before it is shown.
 */
package com.dream.toffee.user.ui.mewo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.mewo.view.GiftInfoDialog;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftWallBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.ArrayList;
import java.util.List;

public class GiftWallAdapter extends BaseAdapter {
    private Context context;
    private List<GiftWallBean> gifts;
    private GiftInfoDialog giftView;

    public void setGifts(List<GiftWallBean> gifts) {
        // The entries are copied into the adapter's list, so later changes to the caller's list do
        // not show until setGifts is called again.
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    public GiftWallAdapter(Context context) {
        gifts = new ArrayList<>();
        this.context = context;
        // Made once and shared by every row; each tap overwrites its contents.
        giftView = new GiftInfoDialog(context);
    }

    @Override
    public int getCount() {
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when setGifts reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        final GiftWallBean gift;
        // A new view has its child views looked up once and kept in its tag; a recycled
        // convertView reuses that holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.meow_gift_item, null);
            holder = new GiftViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.gift_name_text);
            holder.amountText = (TextView) convertView.findViewById(R.id.giftnum_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.gift_iv);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        gift = gifts.get(position);
        // Name, price and icon come from the config looked up by id, while the amount comes from
        // the wall entry itself.
        final GiftsBean giftBean =
                ServiceManager.getService(GiftService.class)
                        .getGiftDataManager().getGiftById(gift.getGiftId());
        // A gift id missing from the config is logged and its texts, icon and click action are
        // cleared, so a reused view shows nothing of what it held before.
        if (giftBean == null) {
            Logger.warn("GiftWallAdapter",
                    " Gift id = %d is not in gift config ", gift.getGiftId());
            holder.nameText.setText("");
            holder.amountText.setText("");
            holder.icon.setImageDrawable(null);
            convertView.setOnClickListener(null);
        } else {
            ImageLoader2.loadAvatarFallback(context, giftBean.getGiftIcon(),
                    holder.icon, true);
            // The amount follows the num_symbol string; an amount of 12 shows as that symbol then
            // 12.
            holder.amountText.setText(context.getString(R.string.num_symbol) + gift.getAmount());
            holder.nameText.setText(giftBean.getName());
            // a tap shows the gift's details; the wall lists gifts of the gift config, which are on sale
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's giftBean, so the shared dialog is refilled
                    // with the tapped gift each time before it shows.
                    giftView.setGift(giftBean.getName(), giftBean.getPrice(), giftBean.getGiftIcon(), 1);
                    giftView.show();
                }
            });
        }

        return convertView;
    }

    class GiftViewHolder {
        TextView nameText;
        TextView amountText;
        ImageView icon;
    }
}
