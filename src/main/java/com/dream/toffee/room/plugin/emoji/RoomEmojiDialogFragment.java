/*
 * A bottom-anchored, full-width, undimmed dialog that pages through emoji groups. Each page from
 * EmojiManager becomes a GridView of EmojiItemView cells, and a row of dots marks the current
 * page. initAdapter and bindDots use the pager and dot row that findView looks up, so findView
 * must run before setView. When refreshDareRes is called, the adapter and dots are rebuilt from
 * the current pages. Destroying the dialog's view posts an ActivityFlow.ActivityMarker event.
 */
package com.dream.toffee.room.plugin.emoji;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.flow.ActivityFlow;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.adapter.ViewListPagerAdapter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.util.List;

public class RoomEmojiDialogFragment extends MVPBaseDialogFragment
        implements DareResView {


    private LinearLayout dotsLayout;
    private ViewPager emojiPager;
    private ViewListPagerAdapter pagerAdapter;

    public static RoomEmojiDialogFragment newInstance() {
        return new RoomEmojiDialogFragment();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart, when getDialog() already has a window.
        Window window = getDialog().getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.visitingAnim;
            // Clearing FLAG_DIM_BEHIND keeps the room behind the dialog at full brightness, and
            // the transparent drawable replaces the default dialog background.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
            if (getContext() != null) {
                int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
                window.setBackgroundDrawable(new ColorDrawable(color));

            }
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.room_emoji_view;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        dotsLayout = (LinearLayout) findViewById(R.id.llt_gv_one_dots);
        emojiPager = (ViewPager) findViewById(R.id.emoji_viewpager);


    }

    @Override
    public void setView() {
        initAdapter();
    }

    private void initAdapter() {
        // One pager page is made for each list from getEmojiPages(), and that list becomes the
        // grid's rows.
        pagerAdapter = new ViewListPagerAdapter<List<EmojiConfigData.EmojiBean>>(EmojiManager.getInstance().getEmojiPages()) {
            @Override
            public View onItemInstantiated(List<EmojiConfigData.EmojiBean> rows, int position) {
                final View emojiView = View.inflate(getContext(), R.layout.room_gift_grid_view, null);
                GridView emojiGrid = emojiView.findViewById(R.id.gridview);
                BaseListAdapter gridViewAdapter = new BaseListAdapter<EmojiConfigData.EmojiBean>(getContext(), R.layout.room_emoji_grid_item, rows) {
                    @Override
                    public void bind(CommonViewHolder holder, EmojiConfigData.EmojiBean data, int position) {
                        // The cast requires the item view of room_emoji_grid_item to be an
                        // EmojiItemView. Inflated from XML, that view sets itself up in
                        // onFinishInflate before setData is called.
                        EmojiItemView itemView = (EmojiItemView) holder.getItemView();
                        if (itemView != null) {
                            itemView.setData(data);
                        }
                    }
                };
                emojiGrid.setAdapter(gridViewAdapter);
                return emojiView;
            }
        };
        emojiPager.setAdapter(pagerAdapter);
        // Dots are built after the adapter is set, because bindDots reads the page count from it.
        bindDots(dotsLayout, emojiPager);
    }


    @Override
    public void setListener() {

    }

    @Override
    protected DareResPresenter createPresenter() {
        return new DareResPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells subscribers that the emoji dialog's view is gone.
        EventBus.post(new ActivityFlow.ActivityMarker());
    }

    private void bindDots(final LinearLayout dotsLayout, ViewPager vp) {
        if (vp.getAdapter() != null) {
            int count = vp.getAdapter().getCount();
            // Old dots are removed first, so a rebuild from refreshDareRes leaves exactly one dot
            // per page; with 3 pages there are 3 dots afterwards.
            dotsLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                View dotView = View.inflate(dotsLayout.getContext(), R.layout.dot, null);
                dotsLayout.addView(dotView);
            }
            // With zero pages there are no dots, so no dot is selected and no page listener is
            // added.
            if (dotsLayout.getChildCount() > 0) {
                dotsLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Example: with 3 dots and page 1 selected, dot 1 gets dot_selected while
                        // dots 0 and 2 get dot_normal.
                        int childCount = dotsLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (i == position) {
                                dotsLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                            } else {
                                dotsLayout.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any exception from the base dismissal is logged rather than allowed to escape.
        try {
            super.onDismiss(dialog);
        } catch (Exception e) {
            Logger.error("RoomEmojiDialogFragment", "dismiss emojieDialog error " + e);
        }
    }

    @Override
    public void refreshDareRes() {
        // Rebuilds the pager and its dots from whatever pages EmojiManager holds now.
        initAdapter();
    }
}
