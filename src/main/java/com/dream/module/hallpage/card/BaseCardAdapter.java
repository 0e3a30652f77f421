/*
 * Feeds a list of items into card view holders for one section of a vlayout DelegateAdapter, laid
 * out as a single linear list. Items arrive through setItems or bindModel, and either one replaces
 * the whole list and triggers a full refresh. Subclasses supply the holder through newCardHolder.
 * Each bind hands the entire list plus the position to the holder and, when a listener is set,
 * wires a click that reports the item at that position.
 */
package com.dream.module.hallpage.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dream.module.hallpage.model.HallMod;
import com.dalvenix.core.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 组装VH数据
 */
public abstract class BaseCardAdapter<VH extends BaseCardViewHolder, T> extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    protected int layoutId;
    public ItemClickListener itemClickListener;

    protected Context context;
    protected ClickFilter dataHelper;
    protected List<T> items = new ArrayList<T>();
    protected HallMod hallModel;
    /**
     * Holds only the most recently created holder; each createCardViewHolder call replaces it.
     */
    private VH cachedHolder; //view holder

    public BaseCardAdapter(Context context, int layoutId) {
        dataHelper = new ClickFilter();
        this.context = context;
        this.layoutId = layoutId;

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    // 根据需要来创建

    protected View createItemView() {
        // Inflating with a null root means layout params declared on the layout's root element are
        // not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * The click handler is only set when a listener exists at bind time, so with no listener a
     * reused view keeps any handler set on it earlier.
     */
    public void bindItem(@NonNull final VH holder, final int position) {
        holder.bindData(items, position);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read when the click happens, using the position captured at bind
                    // time.
                    itemClickListener.onItemClick(items.get(position));
                }
            });
        }
    }

    @NonNull
    public VH createCardViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (cachedHolder != null) {
            cachedHolder = null;
        }
        cachedHolder = (VH) newCardHolder();
        return cachedHolder;
    }

    /**
     * The result is cast to VH without a check, so it must be an instance of this adapter's holder
     * type or a ClassCastException follows where it is used.
     */
    public abstract BaseCardViewHolder newCardHolder();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((VH) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    //方便被外部函数使用
    public void setItems(List<T> items) {
        this.items.clear();
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not seen.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void bindModel(HallMod model) {
        hallModel = model;
        // The model's items are cast to List<T> without a check; a wrong element type only fails
        // when an item is read.
        this.setItems((List<T>) model.getDataItems());
    }

    public interface ItemClickListener<T> {
        void onItemClick(T model);
    }
}
