/*
 * A RecyclerView that starts with its layout frozen when built through the two-argument
 * constructor, as XML inflation does. While frozen it ignores layout requests and scrolling until
 * it is unfrozen; the other constructors leave it unfrozen.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SubRecyclerView extends RecyclerView {

    public SubRecyclerView(Context context) {
        super(context);
    }

    public SubRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutFrozen(true);

    }

    public SubRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
