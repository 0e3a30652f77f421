/*
 * A popup listing gift quantities. Picking one posts a GiftIdEvent carrying that number on the
 * EventBus and closes the popup. setNumbers fills the list in reverse order. updateSize sizes the
 * popup from a row count, and showAtView uses that height as its offset, so updateSize should run
 * before showing. selectNum posts the same event from code without closing anything.
 */
package com.dream.toffee.gift.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.common.popup.BasePopupWindow;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.service.GiftPlayerEventBeans;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftNumPopupWindow extends BasePopupWindow {
    @BindView(R.id.gift_num_recycler)
    RecyclerView mGiftNumRecycler;
    private GiftNumRecyclerAdapter adapter;

    public GiftNumPopupWindow(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates the list layout and binds mGiftNumRecycler through ButterKnife before
     * setContentView. The recycler field is null until the bind step.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.gift_num_list_layout, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setFocusable(true);
        // A fully transparent background.
        ColorDrawable color = new ColorDrawable(0);
        this.setBackgroundDrawable(color);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mGiftNumRecycler.setLayoutManager(manager);
        adapter = new GiftNumRecyclerAdapter(context);
        mGiftNumRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object view, int position, View v) {
                // The item is the boxed quantity at that row. A null item is ignored and the popup
                // stays open.
                Integer num = (Integer) adapter.getItem(position);
                if (num != null) {
                    adapter.notifyDataSetChanged();
                    postEvent(new GiftPlayerEventBeans.GiftIdEvent(num));
                    dismiss();
                }
            }
        });
        mGiftNumRecycler.setFocusable(true);
    }


    /**
     * Items are stored in reverse order. For example, {1, 10, 99} is listed as 99, 10, 1.
     */
    public void setNumbers(int[] numbers) {
        List<Integer> list = new ArrayList<>();
        for (int i = numbers.length - 1; i >= 0; i--) {
            list.add(numbers[i]);
        }
        adapter.setItems(list);
    }

    /**
     * The width is fixed at 65 dp and the height is 40.5 dp per row. For example, num 4 gives 162
     * dp, each converted to pixels.
     */
    public void updateSize(int num) {
        int w = DensityUtil.dip2px(BaseApp.gContext, 65);
        int h = DensityUtil.dip2px(BaseApp.gContext, (float) (num * 40.5));

        setWidth(w);
        setHeight(h);
    }

    public void showAtView(View anchor, int vertical, int horizontal) {
        // Offsets by minus the current popup height, which is the value set by updateSize.
        showAt(anchor, 0, -getHeight());
    }

    private void postEvent(Object event) {
        EventBus.post(event);
    }

    public void selectNum(int num) {
        postEvent(new GiftPlayerEventBeans.GiftIdEvent(num));
        adapter.notifyDataSetChanged();
    }
}
