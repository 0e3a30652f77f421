/*
 * An MVP frame layout showing a player's gift wall in a grid that does not scroll. The presenter
 * comes from an overridable factory. initViews binds the views and attaches the adapter.
 * setPlayerId starts a load, and the presenter reports back through setGiftWall, which either
 * fills the adapter or shows a prompt. The prompt's text depends on whether the player is the
 * signed-in user.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.me.widget.NoScrollGridView;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.mewo.adapter.GiftWallAdapter;
import com.dream.toffee.user.ui.mewo.presenter.GiftWallPresenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpFrameLayout;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.gift.data.GiftWallBean;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

public class GiftWallView extends MvpFrameLayout implements GiftWallCallback {
    private GiftWallAdapter giftAdapter;
    @BindView(R.id.user_gift_grid)
    NoScrollGridView giftGrid;
    @BindView(R.id.gift_prompt)
    TextView giftPrompt;
    private long playerId;
    /**
     * Stays empty until a successful, non-empty load; setPlayerId checks it to decide whether to
     * fetch again.
     */
    private List<GiftWallBean> giftWalls = new ArrayList<>();

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return newGiftWallPresenter();
    }

    public GiftWallView(@NonNull Context context) {
        super(context);
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
        // Once gifts have been shown, calling setPlayerId again does not request the wall again.
        if (this.giftWalls.size() == 0) {
            ((GiftWallPresenter) this.mPresenter).loadGiftWall(playerId);
        }
    }

    @NonNull
    protected GiftWallPresenter newGiftWallPresenter() {
        return new GiftWallPresenter();
    }

    @Override
    protected void onPreload() {
    }

    @Override
    protected void initViews() {
        // The binding must run before giftGrid is used; until it does, the annotated fields are
        // null.
        ButterKnife.bind(this);
        this.giftAdapter = new GiftWallAdapter(getContext());
        Logger.debug("dev giftGrid = " + this.giftGrid);
        this.giftGrid.setAdapter(this.giftAdapter);
    }

    @Override
    protected void onCreateData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_meow_giftwall_view;
    }

    @Override
    public void setGiftWall(boolean success) {
        if (success) {
            // A successful but empty result is shown like a failure: the grid is hidden and the
            // prompt is shown.
            if (((GiftWallPresenter) this.mPresenter).getGiftWall2().size() == 0) {
                this.giftGrid.setVisibility(View.GONE);
                this.giftPrompt.setVisibility(View.VISIBLE);
                // Viewing your own wall shows the no-gift prompt for yourself; any other player
                // gets the prompt for others.
                if (this.playerId == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
                    this.giftPrompt.setText(getContext().getString(R.string.meownest_nogift_prompt));
                } else {
                    this.giftPrompt.setText(getContext().getString(R.string.meownest_other_nogift_prompt));
                }
                return;
            }
            // Keeping the list here makes later setPlayerId calls skip reloading.
            this.giftWalls = ((GiftWallPresenter) this.mPresenter).getGiftWall2();
            this.giftAdapter.setGifts(this.giftWalls);
            this.giftGrid.setVisibility(View.VISIBLE);
            this.giftPrompt.setVisibility(View.GONE);
            return;
        }
        // On failure the grid is hidden and the same own-or-other prompt logic is applied.
        this.giftGrid.setVisibility(View.GONE);
        this.giftPrompt.setVisibility(View.VISIBLE);
        if (this.playerId == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
            this.giftPrompt.setText(getContext().getString(R.string.meownest_nogift_prompt));
        } else {
            this.giftPrompt.setText(getContext().getString(R.string.meownest_other_nogift_prompt));
        }
    }

    @Override
    public long getPlayerId() {
        // Returns the id last passed to setPlayerId, or 0 before that call.
        return this.playerId;
    }
}
