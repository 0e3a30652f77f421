/*
 * Owns the item list and wires row clicks: onCreateViewHolder asks the subclass for a holder, then
 * sets one click and one long-click listener on its itemView. Those listeners read the holder's
 * adapter position and the adapter's listener fields at the moment of the tap, so rows rebound to
 * other items and listeners set after the rows exist still reach the right item. setItems,
 * addItems and clear copy into or empty the adapter's own list and notify the whole data set.
 */
package com.dream.toffee.widgets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create and bind the rows; a click or long
 * click on a row goes to the listeners with the row's item.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected OnItemClickListener<T> itemClickListener;
    protected OnItemLongClickListener<T> itemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = createItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION comes while the row is being removed or the data has changed and not
                // yet been laid out; the tap is then dropped.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(getItem(position), position, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returning false leaves the long click unconsumed, so the view's default handling
                // goes on.
                if (itemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                itemLongClickListener.onItemLongClick(v, getItem(position), position);
                return true;
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** The item at position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public List<T> getItems() {
        // The live list: editing it directly does not notify the RecyclerView.
        return mDataList;
    }

    public void setItems(List<T> items) {
        // The given list is copied in, not kept; null just empties the adapter.
        mDataList.clear();
        addItems(items);
    }

    public void addItems(List<T> items) {
        if (items != null) {
            mDataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        itemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position, View view);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View itemView, T item, int position);
    }
}
