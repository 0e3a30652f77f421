/*
 * Base for a hall card that builds one shared layout with a header "more" view, an empty-state
 * view, an inner RecyclerView and a footer strip. The inner adapter, the RecyclerView setup and
 * the reactions to events are left to subclasses. createViewHolder inflates the common layout and
 * builds a HallCardHolder, whose constructor inflates the content layout, binds the RecyclerView
 * and creates the header and empty views. The outer fields are shared by every holder this
 * instance creates, so each bind first copies the holder's own views and model back into them and
 * then runs bindCardContent, bindContent and bindFooter. A holder is on the event bus only while
 * its attach-aware child is attached.
 */
package com.dream.module.hallpage.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.module.hallpage.model.HallMod;
import com.dream.module.hallpage.result.HallResult;
import com.dream.module.hallpage.hallapi.api.HallApi;
import com.dream.module.hallpage.hallapi.api.HallViewHolder;
import com.dream.module.hallpage.hallapi.api.bean.HallFlagParam;
import com.dream.module.hallpage.hallimpl.R;
import com.velrino.app.hall.ui.home.tab.simple.TabSimpleAdapter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class CardActions implements HallViewHolder.LayoutDelegate {


    public HallCardHolder holder;

    /**
     * These fields are overwritten by each holder constructor and each setDataWithAdapter call, so
     * at any moment they describe the holder that was built or bound most recently.
     */
    protected com.dream.module.hallpage.model.HallMod hallModel;
    protected com.dream.module.hallpage.widget.CareMoreView moreView;
    protected TabSimpleAdapter tabAdapter;
    protected Context context;
    protected com.dream.module.hallpage.widget.NoDataCardView contentView;
    protected BaseCardAdapter adapter;

    public CardActions() {
        Logger.info("testest", " BaseHallCardFactory-----");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Stored before the holder is built because the HallCardHolder constructor and
        // getBackgroundColor read this field.
        context = parent.getContext();
        // Inflating with the parent but without attaching lets the parent's layout params apply
        // while leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hall_card_common, parent, false);
        return new HallCardHolder(itemView, this);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> createLayoutHelpers(Context context, HallMod mode) {
        return null;
    }

    @Override
    public com.alibaba.android.vlayout.DelegateAdapter.Adapter createLayoutHelper(Context context, HallMod mode) {
        return null;
    }

    protected void onWrapEvent(HallResult.Wrapper event) {

    }

    public void onHide() {

    }

    public void onShow() {

    }

    protected void bindCardContent(com.dream.module.hallpage.model.HallMod modeBean, final HallCardHolder holder) {
        // The header view is given the style of the preceding card before it binds the model.
        moreView.setPreviousStyleId(getPreviousStyleId(modeBean));
        moreView.bind(modeBean, holder);
    }

    protected void bindViews(View itemView, HallCardHolder holder) {
        holder.recyclerView = (RecyclerView) itemView.findViewById(R.id.hall_card_rv);
        // Turns off nested scrolling for the inner list and marks its size as independent of its
        // contents, then the subclass configures it.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setFocusableInTouchMode(false);
        holder.recyclerView.setHasFixedSize(true);
        // No adapter is attached yet at this point; bindFooter attaches it on the first bind.
        setupRecyclerView(holder.recyclerView);
    }

    protected void attachEmptyView(FrameLayout container) {
        contentView = new com.dream.module.hallpage.widget.NoDataCardView(container.getContext());
        // Clearing first leaves exactly one empty-state view in the container.
        container.removeAllViews();
        container.addView(contentView);
    }

    //data set
    protected void bindContent(final com.dream.module.hallpage.model.HallMod modeBean, HallCardHolder holder) {
        contentView.bind(modeBean, holder);
    }

    private void attachMoreView(final FrameLayout container) {
        //头部更多资源加载
        moreView = new com.dream.module.hallpage.widget.CareMoreView(container.getContext());
        moreView.setMoreClickedListener(new com.dream.module.hallpage.widget.CareMoreView.onMoreClickListener() {
            @Override
            public void onMoreClick(final com.dream.module.hallpage.model.HallMod modeBean) {
                Logger.info("BaseHallCardFactory", "doClickAction ----");
                onBindData(modeBean);
            }

        });
        container.removeAllViews();
        container.addView(moreView);

    }

    protected abstract void onBindData(com.dream.module.hallpage.model.HallMod modeBean);

    public abstract void setupRecyclerView(RecyclerView recyclerView);

    protected void bindFooter(com.dream.module.hallpage.model.HallMod modeBean, HallCardHolder holder) {
        // The adapter is created and attached only on a holder's first bind. Later binds reuse it
        // and just rebind the model.
        if (holder.cardAdapter == null) {
            holder.cardAdapter = createAdapter();
            holder.recyclerView.setAdapter(holder.cardAdapter);
        }
        adapter = holder.cardAdapter;
        // bindModel replaces the adapter's items with the model's data items and refreshes the
        // list.
        adapter.bindModel(modeBean);
        if (shouldShowFooter()) {
            holder.quickLayout.setVisibility(View.VISIBLE);
        } else {
            holder.quickLayout.setVisibility(View.GONE);
        }
        holder.cardLayout.setBackgroundColor(getBackgroundColor());
    }

    protected int getBackgroundColor() {
        return context.getResources().getColor(R.color.hall_trans);
    }

    protected int getBackgroundRes() {
        return R.drawable.hall_recommed_onkey_btn_bg;
    }

    protected int getLayoutRes() {
        return R.layout.hall_card_rv;
    }

    protected boolean shouldShowFooter() {
        return false;
    }


    public abstract BaseCardAdapter createAdapter();

    protected abstract void onRuleCleanData(HallFlagParam flag);

    protected abstract void onCollectionRequest(HallResult.Dismissed follow);

    protected abstract void onBroadcastPush(HallResult.FriendBroadcast broadcast);

    // Style of the card right before this one in the tab list, 0 for the first card
    private int getPreviousStyleId(com.dream.module.hallpage.model.HallMod modeBean) {
        int styleId = 0;
        int index = modeBean.getNowIndex();
        if (index > 0) {
            // Relies on tabAdapter having been set by an earlier bind that received an adapter.
            // Example: for index 3 the style of item 2 is returned.
            com.dream.module.hallpage.model.HallMod preMode = tabAdapter.getItems().get(index - 1);
            styleId = preMode.getStyle();
        }
        return styleId;
    }

    /**
     * One card's holder. It keeps its own header view, empty view, adapter and model so that the
     * shared outer fields can be restored from it on every bind.
     */
    public class HallCardHolder extends HallViewHolder<com.dream.module.hallpage.model.HallMod> implements com.dream.module.hallpage.attach.AttachAwareView.AttachListener {

        public LinearLayout cardLayout;
        public RecyclerView recyclerView;
        public RelativeLayout contentLayout;
        public FrameLayout emptyContainer;
        public FrameLayout moreContainer;
        public LinearLayout bottomLayout;
        public RelativeLayout quickLayout;
        public TextView quickCollectionText;
        /**
         * True while the holder is not registered on the event bus; the flip in onAttached and
         * onDetached makes register and unregister happen once per attach cycle.
         */
        private boolean shouldAttach = true;
        private BaseCardAdapter cardAdapter;
        private com.dream.module.hallpage.model.HallMod boundModel;
        private com.dream.module.hallpage.widget.CareMoreView cardMoreView;
        private com.dream.module.hallpage.widget.NoDataCardView cardContentView;

        public HallCardHolder(View itemView, CardActions factory) {
            super(itemView);
            this.callback = factory;
            emptyContainer = (FrameLayout) itemView.findViewById(R.id.hall_card_emptyview_container);
            moreContainer = (FrameLayout) itemView.findViewById(R.id.flt_card_more_view_container);
            quickCollectionText = (TextView) itemView.findViewById(R.id.hall_card_quick_collection_tv);
            quickLayout = (RelativeLayout) itemView.findViewById(R.id.hall_card_quick_rl);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.hall_card_ll);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.hall_card_content_rl);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.hall_card_bottom_ll);

            quickCollectionText.setBackgroundResource(getBackgroundRes());

            //other view res
            LayoutInflater.from(context).inflate(getLayoutRes(), contentLayout);
            // bindViews looks up hall_card_rv, which the content layout supplies, so it must run
            // after the inflate above.
            bindViews(itemView, this);
            // The outer holder always points to the most recently built holder.
            holder = this;

            attachMoreView(moreContainer);
            attachEmptyView(emptyContainer);
            // attachMoreView and attachEmptyView leave the new views only in outer fields; copying
            // them here keeps them after the next holder overwrites those fields.
            cardMoreView = moreView;
            cardContentView = contentView;
            // The added attach-aware child drives event-bus registration through onAttached and
            // onDetached; an item view that is not a ViewGroup never registers.
            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).addView(new com.dream.module.hallpage.attach.AttachAwareView(itemView.getContext()).addAttachListener(this));
            }
        }

        /**
         * 数据多了{@link super#setData(Object)} 另一方面也需要增加一个 Adapter
         */
        @Override
        public void setDataWithAdapter(final com.dream.module.hallpage.model.HallMod modeBean, RecyclerView.Adapter adapter) {
            super.setData(modeBean);
            // The model is set before binding, because the event filters compare against it.
            hallModel = modeBean;
            boundModel = modeBean;
            // Another holder may have been built or bound since, so this holder's own views are
            // put back into the shared fields.
            moreView = cardMoreView;
            contentView = cardContentView;

            // A null adapter keeps the tabAdapter left by an earlier bind.
            if (adapter != null) {
                tabAdapter = (TabSimpleAdapter) adapter;
            }

            // These three run only after the shared fields are restored, because they read
            // moreView, contentView and the holder's adapter.
            bindCardContent(modeBean, this);
            bindContent(modeBean, this);
            bindFooter(modeBean, this);
        }


        @Override
        public void onAttached() {
            if (shouldAttach) {
                EventBus.register(this);
                // onShow and onHide run right after registering and unregistering, so subclasses
                // see them paired with attach and detach.
                onShow();
                shouldAttach = false;
            }
        }

        @Override
        public void onDetached() {
            if (!shouldAttach) {
                EventBus.unregister(this);
                onHide();
                shouldAttach = true;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRuleModelData(com.dream.module.hallpage.result.HallResult.ModRefreshResult event) {
            // The event applies only when tab id, position and sub-position equal the bound
            // model's group, page number and mod id. Example: tab 2, position 0, sub-position 7
            // updates only the card whose model has group 2, page 0 and id 7.
            if (event.getTabId() == boundModel.getModGroup()
                    && event.getPosition() == boundModel.getPageNo()
                    && event.getSubPosition() == boundModel.getModId()) {
                // 当前没有数据
                if (event.getModRefreshBean() != null) {
                    // An empty refresh resets the model's last data index to -1 and leaves the
                    // shown items alone; items are replaced only on a successful non-empty
                    // refresh.
                    if (event.getModRefreshBean().getDataItems().size() == 0) {
                        Logger.warn("BaseHallCardFactory", "onRuleModelData(), event.getHallModeBean().getList().size() == 0");
                        boundModel.setLastDataIndex(-1);
                    } else if (event.isSuccess()) {
                        ((BaseCardAdapter) recyclerView.getAdapter()).setItems(event.getModRefreshBean().getDataItems());
                    }
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRuleCleanData(HallFlagParam flag) {
            // The qualified call reaches the outer abstract handler instead of this method, which
            // has the same name.
            CardActions.this.onRuleCleanData(flag);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPatchFollowEvent(HallResult.Cancelled event) {
            // The event's contents are not checked, so every cancellation asks for a refresh of
            // this card's group and page.
            ServiceManager.getService(HallApi.class).requestRefresh(boundModel.getModGroup(), boundModel.getPageNo());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onBroadcastPushEvent(HallResult.FriendBroadcast broadcast) {
            CardActions.this.onBroadcastPush(broadcast);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRequestCollection(HallResult.Dismissed follow) {
            CardActions.this.onCollectionRequest(follow);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCommonWrapEvent(HallResult.Wrapper event) {
            CardActions.this.onWrapEvent(event);
        }

    }
}
