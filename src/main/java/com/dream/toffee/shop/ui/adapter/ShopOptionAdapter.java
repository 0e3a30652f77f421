/*
 * Backs a ListView of option rows, one per GoodsItem, with one row highlighted at a time.
 * selectedIndex starts at 0, changes only when a row is tapped, and setGoods leaves it as it is;
 * each tap redraws every row and then reports the item and its index to OnOptionSelectListener.
 * getView reuses rows through a ShopOptionViewHolder kept in the view's tag.
 */
package com.dream.toffee.shop.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.shop.R;

import java.util.ArrayList;
import java.util.List;

import app.proto2.ProtoMessages3;

public class ShopOptionAdapter extends BaseAdapter {

    private Context context;
    private OnOptionSelectListener listener;
    private List<ProtoMessages3.GoodsItem> goods = new ArrayList<>();
    /**
     * 0 highlights the first row before any tap.
     */
    private int selectedIndex = 0;

    public ShopOptionAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<ProtoMessages3.GoodsItem> goodsList) {
        goods.clear();
        goods.addAll(goodsList);
        this.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the adapter's own list, not a copy; changes to it show only after
     * notifyDataSetChanged.
     */
    public List<ProtoMessages3.GoodsItem> getGoods() {
        return goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not goods ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopOptionAdapter.ShopOptionViewHolder viewHolder;
        // A new row is inflated and its views are cached in the tag; a recycled row takes them
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.shop_dialog_item_layout, parent, false);
            viewHolder = new ShopOptionAdapter.ShopOptionViewHolder();
            viewHolder.selectIcon = convertView.findViewById(R.id.select_img);
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            viewHolder.dayText = (TextView) convertView.findViewById(R.id.day_text);
            viewHolder.optionText = (TextView) convertView.findViewById(R.id.option_text);
            viewHolder.optionText2 = (TextView) convertView.findViewById(R.id.option_text2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopOptionViewHolder) convertView.getTag();
        }
        ProtoMessages3.GoodsItem goodsItem = goods.get(position);
        // Set per getView so position and goodsItem match the row shown; the index is updated
        // before the callback, so getSelectedIndex already returns the new value inside onClick.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(goodsItem, position);
                }
            }
        });
        if (selectedIndex == position) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.shop_chosen_frame);
            viewHolder.selectIcon.setSelected(true);
        } else {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.shop_unchoose_frame);
            viewHolder.selectIcon.setSelected(false);
        }

        // goodsNum 7 shows "7" in dayText with the unit in optionText; goodsNum 0 hides both and
        // shows only the unit in optionText2.
        if (goodsItem.goodsNum > 0) {
            viewHolder.dayText.setText(String.valueOf(goodsItem.goodsNum));
            viewHolder.dayText.setVisibility(View.VISIBLE);
            viewHolder.optionText.setVisibility(View.VISIBLE);
            viewHolder.optionText2.setVisibility(View.GONE);
        } else {
            viewHolder.dayText.setVisibility(View.GONE);
            viewHolder.optionText2.setVisibility(View.VISIBLE);
            viewHolder.optionText.setVisibility(View.GONE);
            viewHolder.optionText2.setText(String.valueOf(goodsItem.unit));
        }

        viewHolder.dayText.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
        viewHolder.optionText.setText(String.valueOf(goodsItem.unit));
        return convertView;
    }

    /**
     * Holds one row's views so getView skips findViewById on recycled rows.
     */
    public static class ShopOptionViewHolder {

        public ImageView selectIcon;
        public TextView dayText;
        private RelativeLayout rootLayout;
        private TextView optionText;
        private TextView optionText2;
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOptionSelectListener {
        void onClick(ProtoMessages3.GoodsItem goodsItem, int index);
    }
}
