/*
 * Binds the views of a MessageHelpFragment from its inflated root into the fragment's fields, and
 * routes back-button clicks to the fragment's onViewClicked. The constructor must run on the UI
 * thread. Each lookup throws if its id is missing from the layout, so the layout must hold all
 * seven views. unbind clears every field, detaches the click listener and can run only once per
 * binding.
 */
package com.dream.toffee.im.ui.message.stranger;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MessageHelpFragment_ViewBinding implements Unbinder {
    private MessageHelpFragment target;
    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View btnBackView;

    @UiThread
    public MessageHelpFragment_ViewBinding(final MessageHelpFragment target, View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredView(source, R.id.content_layout, "field 'root'");
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
        btnBackView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTextView'", TextView.class);
        target.tvBarIgnore = Utils.findRequiredViewAsType(source, R.id.tv_bar_ignore, "field 'tvBarIgnore'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.im_msg_help_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.im_msg_help_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageHelpFragment target = this.target;
        // A second unbind throws, because the line below has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.emptyView = null;
        target.mBtnBack = null;
        target.mTextView = null;
        target.tvBarIgnore = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // The anonymous listener captures the fragment, so detaching it stops the button from
        // keeping a destroyed fragment reachable.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
