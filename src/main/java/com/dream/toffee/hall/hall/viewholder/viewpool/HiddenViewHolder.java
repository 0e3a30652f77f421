/*
 * A module card that is created but never shown. It builds the parent's view holder and hides its
 * item view, and it supplies no adapter, no recycler setup and no footer.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dream.module.hallpage.card.BaseCardAdapter;
import com.dream.module.hallpage.card.CardActions;
import com.dream.module.hallpage.model.HallMod;
import com.dream.toffee.hall.hall.yule.adapter.YuleModAdapter;

public class HiddenViewHolder extends YuleModAdapter {


    @Override
    public
    @NonNull
    RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder = super.createViewHolder(parent);
        // GONE rather than INVISIBLE, so the hidden card takes up no space in the list.
        viewHolder.itemView.setVisibility(View.GONE);
        return viewHolder;
    }

    @Override
    public BaseCardAdapter createAdapter() {
        return null;
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    protected void bindFooter(HallMod mod, CardActions.HallCardHolder holder) {

    }
}
