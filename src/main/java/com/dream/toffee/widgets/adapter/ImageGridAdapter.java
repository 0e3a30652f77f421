/*
 * Holds a copy of the picked paths and adds an extra add-icon cell while room remains; each cell
 * is a square 80dp ImageView built here, and Glide loads each photo from its file path.
 */
package com.dream.toffee.widgets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * GridView of picked photo paths; while fewer than MAX_PHOTOS are picked, one more cell (at
 * position == size) shows an "add" icon.
 */
public class ImageGridAdapter extends BaseAdapter {
    private static final int MAX_PHOTOS = 3;
    private final Context context;
    private final List<String> photos = new ArrayList<>();

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    public void setPhotos(List<String> paths) {
        photos.clear();
        if (paths != null) {
            photos.addAll(paths);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 0, 1 or 2 photos the count is size + 1, the last cell being the add icon; at 3 it
        // is exactly 3 and the add cell is gone.
        return photos.size() < MAX_PHOTOS ? photos.size() + 1 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and gives null.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this adapter makes is an ImageView, so a recycled convertView can be cast.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (position < photos.size()) {
            Glide.with(context).load(new File(photos.get(position))).into(image);
        } else {
            // Clearing first stops a load still pending for a recycled cell from replacing the add
            // icon when it finishes.
            Glide.clear(image);
            image.setImageResource(android.R.drawable.ic_input_add);
        }
        return image;
    }
}
