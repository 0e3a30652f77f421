/*
 * Supplies the fixed three-row list of order types for the dispatch-order dialog: game, voice and
 * random. Each row is an OrderTypeItem holding display text, an icon and a type code from 1 to 3,
 * and binding picks a row background by that code. The dialog reads the clicked item's type to
 * dispatch the order.
 */
package com.dream.toffee.hall.hall.yule.dispatchorder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DispatchOrderAdapter extends BaseRecyclerAdapter {


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createTypeViewHolder(parent, viewType);
    }

    /**
     * The cast holds because createItemViewHolder only ever creates OrderTypeViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindTypeViewHolder((OrderTypeViewHolder) viewHolder,i);
    }

    /**
     * buildOrderTypes reads strings through mContext, so it relies on the base constructor having
     * stored the context first.
     */
    public DispatchOrderAdapter(Context context) {
        super(context);
        setItems(buildOrderTypes());
    }

    public DispatchOrderAdapter.OrderTypeViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's own layout_ attributes are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hall_order_send_type_item,null);
        return new DispatchOrderAdapter.OrderTypeViewHolder(view);
    }

    public void bindTypeViewHolder(@NonNull DispatchOrderAdapter.OrderTypeViewHolder holder, int index) {
        DispatchOrderAdapter.OrderTypeItem item  = (DispatchOrderAdapter.OrderTypeItem) getItem(index);
        // Type 1 gets the game background, 2 the voice one and 3 the random one. A row with any
        // other type would keep whatever background its recycled view last had.
        if (item.type == 1) {
            holder.background.setBackgroundResource(R.drawable.hall_order_send_game_bg);
        } else if (item.type == 2) {
            holder.background.setBackgroundResource(R.drawable.hall_order_send_voice_bg);
        } else if (item.type == 3) {
            holder.background.setBackgroundResource(R.drawable.hall_order_send_random_bg);
        }
        holder.icon.setImageResource(item.iconRes);
        holder.typeText.setText(item.text);
    }

    /**
     * Rows appear in the order added: position 0 is game (type 1), position 1 is voice (type 2)
     * and position 2 is random (type 3).
     */
    private List<OrderTypeItem> buildOrderTypes() {
        List<OrderTypeItem> orderTypes = new ArrayList<>();
        OrderTypeItem gameItem =  new OrderTypeItem(mContext.getResources().getString(R.string.hall_game_order_send),R.drawable.icon_order_popup_game,1);
        OrderTypeItem voiceItem =  new OrderTypeItem(mContext.getResources().getString(R.string.hall_voice_order_send),R.drawable.icon_order_popup_music,2);
        OrderTypeItem randomItem =  new OrderTypeItem(mContext.getResources().getString(R.string.hall_order_rand_send),R.drawable.icon_order_popup_random,3);
        orderTypes.add(gameItem);
        orderTypes.add(voiceItem);
        orderTypes.add(randomItem);
        return orderTypes;
    }





     /**
      * Text and icon are for display only; type is the value handed to dispatchOrder.
      */
     static class OrderTypeItem {
        private String text;
        private int iconRes;
        private int type;

        public OrderTypeItem(String text, int iconRes, int type) {
            this.text = text;
            this.iconRes = iconRes;
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


     /**
      * Caches the text, icon and background container of one row so binding does not look them up
      * again.
      */
     static class OrderTypeViewHolder extends RecyclerView.ViewHolder {


        private TextView typeText;
        private ImageView icon;
        private LinearLayout background;

        public OrderTypeViewHolder(View itemView) {
            super(itemView);

            typeText = (TextView) itemView.findViewById(R.id.order_send_type_tv);
            icon = (ImageView) itemView.findViewById(R.id.order_type_icon_iv);
            background = (LinearLayout) itemView.findViewById(R.id.order_type_bg);
        }
    }
}
