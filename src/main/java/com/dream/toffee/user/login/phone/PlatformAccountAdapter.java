/*
 * Renders platform accounts as rows of icon and number, and tracks a single selected row by
 * position. The activity supplies the items and changes the selection. Each change redraws every
 * row, so only the selected one keeps the highlighted background. The selected position is not
 * reset when the items change, so callers set it after filling the list, as showAccounts does with
 * 0. The selected account and its id are read back from that same position.
 */
package com.dream.toffee.user.login.phone;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalsarel.image2.ImageLoaderProvider;
import com.galdador.xhx.serviceapi.app.ImageUrls;

import app.proto2.ProtoMessages5;

/**
 * 平台账号adapter
 */

public class PlatformAccountAdapter extends BaseRecyclerAdapter {
    /**
     * Index into the adapter's items, starting at 0; it is not range-checked here.
     */
    private int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createItemViewHolder always returning an AccountViewHolder.
        bindAccount((AccountViewHolder) holder, position);
    }

    public PlatformAccountAdapter(Context context) {
        super(context);
    }

    public AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_item_platform_account, parent, false);
        return new AccountViewHolder(view);
    }

    public void bindAccount(@NonNull AccountViewHolder holder, int position) {
        if (position == selectedPosition) {
            holder.accountBgLayout.setBackgroundResource(R.drawable.user_plat_account_bg);
        } else {
            // Resource 0 clears the background, which recycled rows need because they may still
            // carry the highlight.
            holder.accountBgLayout.setBackgroundResource(0);
        }
        ProtoMessages5.ChatItem item = (ProtoMessages5.ChatItem) getItem(position);
        ImageLoaderProvider.getInstance().displayImage(holder.accountIconView,
                ImageUrls.getCompressedImageUrl(item.icon, 2),
                0);
        // Shows id2 when it is nonzero, otherwise id; for example, id2 0 and id 12345 shows
        // "12345".
        if (item.id2 != 0L) {
            holder.accountNameText.setText("" + item.id2);
        } else {
            holder.accountNameText.setText("" + item.id);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    public long getSelectedAccountId() {
        ProtoMessages5.ChatItem item = (ProtoMessages5.ChatItem) getItem(selectedPosition);
        // Returns id even when the row displays id2, and 0 when there is no item at the selected
        // position.
        return item != null ? item.id : 0L;
    }

    public ProtoMessages5.ChatItem getSelectedAccount() {
        return (ProtoMessages5.ChatItem) getItem(selectedPosition);
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView accountNameText;

        ImageView accountIconView;

        LinearLayout accountBgLayout;

        AccountViewHolder(View itemView) {
            super(itemView);
            accountNameText = (TextView) itemView.findViewById(R.id.platform_account_tv);
            accountIconView = (ImageView) itemView.findViewById(R.id.platform_account_iv);
            accountBgLayout = (LinearLayout) itemView.findViewById(R.id.plat_account_bg);
        }
    }
}
