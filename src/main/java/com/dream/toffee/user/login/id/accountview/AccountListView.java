/*
 * Shows history accounts in a scaled, snapping RecyclerView carousel and reports which one is
 * selected. initViews wires the list to a ScaleLayoutManager, a RecyclerSnapHelper and an
 * AccountAdapter. onResumeView asks AccountPresenter to load accounts; they come back through
 * showAccounts, which scrolls to the id stored under "last_account". Page changes mark the
 * adapter's selection and call onAccountSelected. The adapter's select callback sends the id to
 * the presenter and calls onAccountStateChanged.
 */
package com.dream.toffee.user.login.id.accountview;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.login.id.accountview.recyclerlayout.AccountAdapter;
import com.dream.toffee.user.login.id.accountview.recyclerlayout.RecyclerScrollUtil;
import com.dream.toffee.user.login.id.accountview.recyclerlayout.RecyclerSnapHelper;
import com.dream.toffee.user.login.id.accountview.recyclerlayout.ScaleLayoutManager;
import com.dream.toffee.user.login.id.accountview.recyclerlayout.ViewPagerLayoutManager;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MvpBaseView;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.user.bean.AccountBean;

import java.util.ArrayList;
import java.util.List;

public class AccountListView extends MvpBaseView implements AccountListContract {
    private RecyclerView recyclerView;
    private ScaleLayoutManager layoutManager;
    private AccountAdapter adapter;

    private AccountAdapter.OnAccountStateListener accountStateListener;

    /**
     * Delegates to createAccountPresenter so a subclass can supply another AccountPresenter; the
     * casts of mPresenter in this class need the result to be an AccountPresenter.
     */
    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createAccountPresenter();
    }

    @NonNull
    protected AccountPresenter createAccountPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.user_account_recyclerView);
        layoutManager = new ScaleLayoutManager(getContext(), DensityUtil.dip2px(getContext(), 35.0F));
        adapter = new AccountAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new AccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                RecyclerScrollUtil.scrollToView(recyclerView, view);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // With these values getMaxScrollDelta returns 1 / 0.8 = 1.25, and items drop to alpha 0.2
        // and 70% scale as their layout offset grows.
        layoutManager.setMoveSpeed(0.8f);
        layoutManager.setMinAlpha(0.2f);
        layoutManager.setMaxAlpha(1.0f);
        layoutManager.setMinScale(0.7f);
        new RecyclerSnapHelper().attachToRecyclerView(recyclerView);
        // Runs when the adapter reports a chosen account; its id and position go to the
        // presenter's selectAccount first.
        adapter.setOnAccountSelectListener(new AccountAdapter.OnAccountSelectListener() {
            @Override
            public void onItemSelected(AccountBean bean, int position) {
                ((AccountPresenter) mPresenter).selectAccount(bean.getId(), position);
                // Runs on a later main-thread message, after this callback returns: infinite mode
                // is on only with more than 3 items, then the list scrolls to position 0.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getItemCount() > 3) {
                            layoutManager.setInfinite(true);
                        } else {
                            layoutManager.setInfinite(false);
                        }
                        RecyclerScrollUtil.scrollToPosition(recyclerView, layoutManager, 0);
                    }
                });

                if (accountStateListener != null) {
                    accountStateListener.onAccountStateChanged(bean);
                }
            }
        });
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    Logger.log("AccountView", "onPageSelected  position:%d ", position);
                    AccountBean bean = adapter.getItem(position);
                    adapter.setSelectedPosition(position);
                    Logger.log("AccountView", "onPageSelected  id :%d ", bean.getId());
                    // Resets the adapter's state after the new selected position is recorded and
                    // before onAccountSelected is called.
                    clearAccounts();

                    if (accountStateListener != null) {
                        accountStateListener.onAccountSelected(bean);
                    }
                }
            }

            @Override
            public void onPageRelease(int position) {
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onResumeView() {
        // Posted so the load runs on a later main-thread message rather than inside the resume
        // callback.
        post(new Runnable() {
            @Override
            public void run() {
                ((AccountPresenter) mPresenter).loadAccounts();
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.user_login_account_view;
    }

    @Override
    public void showAccounts(List<AccountBean> beans) {
        if (adapter != null) {
            adapter.setData(beans);
            // Same more-than-3 rule for infinite mode as the select callback; beans must not be
            // null since its size is read.
            if (beans.size() > 3) {
                layoutManager.setInfinite(true);
            } else {
                layoutManager.setInfinite(false);
            }
            // The id stored under "last_account" defaults to 0. For ids [5, 9, 12] and a stored 9,
            // the posted scroll goes to index 1; an id not in the list gives index 0.
            long id = SharedData.getInstance().getLong("last_account", 0L);
            final int index = findAccountIndex(beans, id);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerScrollUtil.scrollToPosition(recyclerView, layoutManager, index);
                }
            });
        }
    }

    /**
     * First matching index wins; with no match the loop leaves index at 0.
     */
    private int findAccountIndex(List<AccountBean> beans, long id) {
        int index = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void setOnAccountStateListener(AccountAdapter.OnAccountStateListener accountStateListener) {
        this.accountStateListener = accountStateListener;
    }

    @Override
    public void clearAccounts() {
        if (adapter != null) {
            adapter.resetState();
        }
    }

    /**
     * adapter is read without a null check, so initViews must have run; with no accounts nothing
     * scrolls.
     */
    public void scrollToFirstAccount() {
        if (adapter.getAccountCount() > 0) {
            RecyclerScrollUtil.scrollToPosition(recyclerView, layoutManager, 0);
        }
    }

    protected AccountListView() {
        super(null);
    }
}
