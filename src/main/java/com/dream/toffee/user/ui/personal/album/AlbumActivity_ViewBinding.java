/*
 * Binds the album layout's views onto AlbumActivity's fields and routes clicks on the back and
 * upload buttons to onClickBack and onClickUpload through debouncing listeners. The constructor
 * fails fast if a required view is missing or has the wrong type, and the description strings go
 * into that error. unbind clears the fields and the listeners and may run only once.
 */
package com.dream.toffee.user.ui.personal.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class AlbumActivity_ViewBinding implements Unbinder {
    private AlbumActivity target;
    private View btnBackView;
    private View tvBarIgnoreView;

    @UiThread
    public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
        this.target = target;

        View view;
        // The view is kept so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClickBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bar_ignore, "field 'tvBarIgnore' and method 'onClickUpload'");
        target.tvBarIgnore = Utils.castView(view, R.id.tv_bar_ignore, "field 'tvBarIgnore'", TextView.class);
        tvBarIgnoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUpload();
            }
        });
        target.albumGrid = Utils.findRequiredViewAsType(source, R.id.album_grid, "field 'albumGrid'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.txtTitle = null;
        target.tvBarIgnore = null;
        target.albumGrid = null;

        // Detaching the listeners drops their captured reference to the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvBarIgnoreView.setOnClickListener(null);
        tvBarIgnoreView = null;
    }
}
