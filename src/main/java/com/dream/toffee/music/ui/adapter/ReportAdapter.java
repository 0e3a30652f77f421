/*
 * Lists report reasons as strings with a single selection. Tapping a row selects it, and tapping
 * the selected row clears it. After each tap all rows are rebound so that the selected row shows
 * the COLOR_T9 color and the tick icon. getSelectedContent hands the chosen string to the caller,
 * or throws when nothing can be returned.
 */
package com.dream.toffee.music.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.music.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.app.BaseApp;

public class ReportAdapter extends BaseRecyclerAdapter<String, ReportAdapter.ReportViewHolder> {

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    public ReportViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.music_report_item, null, false);
        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, final int position) {
        final ReportViewHolder reportHolder = holder;

        String content = mDataList.get(position);
        reportHolder.contentView.setText(content);
        // Only the row whose position equals selectedIndex is highlighted; the others get COLOR_T6
        // and hide the icon.
        if (selectedIndex == position) {
            reportHolder.contentView.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_T9));
            reportHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            reportHolder.contentView.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_T6));
            reportHolder.selectIcon.setVisibility(View.GONE);
        }

        // Every bind installs an identical listener, so the listener set by the latest bind is the
        // one in effect.
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                // Toggle rule: with index 2 selected, tapping 2 sets -1, and tapping 4 sets 4.
                if (selectedIndex == position) {
                    selectedIndex = -1;
                } else {
                    selectedIndex = position;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * -1 means no reason is selected.
     */
    private int selectedIndex = -1;

    static public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public ImageView selectIcon;

        public ReportViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_music_report_content);
            selectIcon = itemView.findViewById(R.id.img_music_report_select);
        }
    }

    /**
     * The missing selection is checked before the null list, so the first message appears whenever
     * nothing is selected.
     */
    public String getSelectedContent() throws Exception {
        if (selectedIndex == -1) {
            throw new IllegalAccessException("请先选中举报内容");
        }
        if (mDataList == null) {
            throw new IllegalAccessException("举报内容列表为空");
        }

        return mDataList.get(selectedIndex);
    }
}
