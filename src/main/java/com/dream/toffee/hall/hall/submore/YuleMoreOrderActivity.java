package com.dream.toffee.hall.hall.submore;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.dream.toffee.hall.hall.yule.dispatchorder.HallDispatchOrderDialogFragment;
import com.dream.toffee.modules.hall.R;

/**
 * The "more" page of an order module (action "home_order_more"): its dispatch tip opens the
 * dispatch dialog, which seats the player in a room of the type picked.
 */
@Route(path = "/hall/YuleMoreOrderActivity")
public class YuleMoreOrderActivity extends YuleMoreActivity {

    @Override
    public void findView() {
        super.findView();
        TextView tip = new TextView(this);
        tip.setText(R.string.hall_dispatch_order);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HallDispatchOrderDialogFragment.newInstance().show(getSupportFragmentManager(), "dispatch_order");
            }
        });
        ((BaseViewStub) findViewById(R.id.order_dispatch_tip)).setStubView(tip);
    }
}
