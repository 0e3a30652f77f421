/*
 * A horizontal tab strip that also acts as the click listener for its tabs. It reads the clicked
 * view's tag as the tab position and forwards that position to the registered OnSelectTabListener.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BestFriendTabView extends LinearLayout implements View.OnClickListener {
    private OnSelectTabListener listener;
    private List<RelativeLayout> tabs = new ArrayList<>();

    public interface OnSelectTabListener {
        void onTabSelected(int position);
    }

    public BestFriendTabView(Context context) {
        super(context);
    }

    public BestFriendTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BestFriendTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectTabListener(OnSelectTabListener listener) {
        this.listener = listener;
    }

    private void selectTab(int position) {
        // Clicks made before a listener is registered are ignored.
        if (this.listener != null) {
            this.listener.onTabSelected(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Each view that uses this listener needs an Integer tag holding its position; a missing
        // tag or one of another type makes this cast fail.
        selectTab(((Integer) view.getTag()).intValue());
    }
}
