/*
 * Shows a user's photos in a RecyclerView. Each ImageBean from the base adapter's data list
 * becomes a sized image URL, which is loaded into the row's ImageView with a failure drawable. The
 * row carries a status label while the audit status is 1. The base hooks createItemViewHolder and
 * onBindViewHolder only forward to createItemHolder and bindItem.
 */
package com.dream.toffee.user.ui.mewo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.me.bean.ImageBean;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalsarel.image2.ImageLoaderProvider;
import com.galdador.xhx.serviceapi.app.ImageUrls;

public class PhotoAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoViewHolder) holder, position);
    }

    public PhotoAdapter(Context context) {
        super(context);
    }

    public PhotoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View inflate =
                LayoutInflater.from(mContext).inflate(R.layout.meow_photo_item, parent, false);
        return new PhotoViewHolder(inflate);
    }

    public void bindItem(@NonNull PhotoViewHolder holder, int position) {
        // Items are read straight from mDataList and cast, so every entry must be an ImageBean.
        ImageBean bean = (ImageBean) mDataList.get(position);
        // The URL is built from the bean's image URL together with its id.
        String imageUrl = ImageUrls.getDynamicImageUrlWithSize(bean.getImageUrl(), bean.getId());
        ImageLoaderProvider.getInstance()
                .loadImage(holder.icon, 5,
                        R.drawable.user_zone_icon_image_load_failed,
                        imageUrl);
        if (bean.getAuditStatus() == 1) {//审核中
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            // Hiding is explicit because holders are reused; otherwise a label shown for one photo
            // would stay on the next.
            holder.statusView.setVisibility(View.GONE);
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView statusView;

        PhotoViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.photo_iv);
            statusView = (TextView) view.findViewById(R.id.photo_status_tv);
        }
    }
}
