/*
 * A tab header made of a title and an underline that change state together. The two shorter
 * constructors chain to the three-argument one, which inflates the layout, centers it vertically
 * and caches both children. setTabSelected then flips their selected state so any state-based
 * drawables or colors in the layout switch.
 */
package com.dream.toffee.hall.rank.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.modules.hall.R;

public class TitleTab extends LinearLayout {

    private TextView titleText;

    private View bottomLine;

    public TitleTab(Context context) {
        this(context, null);
    }

    public TitleTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TitleTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this attaches the children, so the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_tab_title, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleText = (TextView) findViewById(R.id.title);
        bottomLine = findViewById(R.id.line_bottom);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Both views always get the same state, so the title and the underline never disagree.
     */
    public void setTabSelected(boolean selected) {
        titleText.setSelected(selected);
        bottomLine.setSelected(selected);

    }

}
