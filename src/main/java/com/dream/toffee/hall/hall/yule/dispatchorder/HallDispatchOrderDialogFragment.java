/*
 * Dialog fragment for dispatching an order, listing the order types from DispatchOrderAdapter.
 * Tapping a row passes the item's type to DispatchOrderPresenter, which later enters the resulting
 * room and calls closeDialog. The thanks text dismisses the dialog at once. The dialog is shown
 * only on top of the hall activity.
 */
package com.dream.toffee.hall.hall.yule.dispatchorder;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.modules.hall.R2;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;

public class HallDispatchOrderDialogFragment extends MVPBaseDialogFragment
        implements DispatchOrderView {

    DispatchOrderAdapter adapter;
    @BindView(R2.id.order_send_rv)
    RecyclerView mSendOrderRecyclerView;
    @BindView(R2.id.order_send_thanks_tv)
    TextView mTanksTv;

    /**
     * Delegates to createDispatchPresenter so a subclass can supply another presenter.
     */
    @Override
    protected DispatchOrderPresenter createPresenter() {
        return createDispatchPresenter();
    }

    /**
     * Runs after super.onStart so the dialog's window exists; it then centres the dialog
     * vertically and replaces the window background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window =getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER_VERTICAL;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.hall_guide_customer_dialog_bg));
        }

    }

    public static HallDispatchOrderDialogFragment newInstance() {
        return new HallDispatchOrderDialogFragment();
    }

    /**
     * Shows only when the top activity of the app stack is a HallActivity; otherwise the call does
     * nothing.
     */
    public void showDialog() {

        Activity activity = BaseApp.gStack.getTopActivity();
        if (activity instanceof HallActivity) {
            show(((FragmentActivity)activity).getSupportFragmentManager(), "");
        }
    }

    protected DispatchOrderPresenter createDispatchPresenter() {
        return new DispatchOrderPresenter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.hall_dispatch_order_push;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        // Fills the bound fields that setView uses, so binding has to come before setView.
        ButterKnife.bind(this, getView());
    }

    @Override
    public void setView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mSendOrderRecyclerView.setLayoutManager(layoutManager);
        adapter = new DispatchOrderAdapter(getContext());
        mSendOrderRecyclerView.setAdapter(adapter);
        // Tapping a row only sends the order; the dialog stays open until the presenter calls
        // closeDialog.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DispatchOrderAdapter.OrderTypeItem>() {
            @Override
            public void onItemClick(DispatchOrderAdapter.OrderTypeItem data, int position, View itemView) {
                ((DispatchOrderPresenter) mPresenter).dispatchOrder(data.getType());
            }
        });
        mTanksTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    public void setListener() {

    }

    @Override
    public void closeDialog() {
        dismiss();
    }
}
