/*
 * Shows the intimate shop for one friend. The intent extras fill the title, the friend id and a
 * first intimacy value. A store query then replaces the intimacy and fills my gold and the goods
 * grid, with the reply's goods and background groups merged into one list for the adapter. Tapping
 * a goods opens the pay dialog, and each PairHolder.IntPair event on the bus runs the query again.
 * Bus registration lasts from onCreate to onDestroy, where open pay dialogs are also dismissed.
 */
package com.dream.toffee.shop.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.shop.R;
import com.dream.toffee.shop.api.ShopApi;
import com.dream.toffee.shop.ui.adapter.GoodsAdapter;
import com.dream.toffee.shop.ui.dialog.PayDialogManager;
import com.dream.toffee.shop.ui.util.ShopErrorTips;
import com.galdador.xhx.serviceapi.events.CallbackListener;
import com.galdador.xhx.serviceapi.events.PairHolder;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.proto2.ProtoMessages3;

/**
 * The intimate shop, opened from an intimate friend's card (extras intimate_name, intimate_id, intimate_value): the
 * pair's intimacy, my gold and the goods on sale; a goods tapped is bought in the pay dialog.
 */
@Route(path = "/shop/ui/IntimateShopActivity")
public class IntimateShopActivity extends AppCompatActivity {
    private final PayDialogManager payDialogs = new PayDialogManager();
    private GoodsAdapter adapter;
    private TextView goldText;
    private TextView valueText;
    private long intimateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_intimate);
        // Defaults to 0 when the extra is absent, and the store query is then sent with friend id
        // 0.
        intimateId = getIntent().getLongExtra("intimate_id", 0);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("intimate_name"));
        goldText = findViewById(R.id.tv_shop_gold);
        valueText = findViewById(R.id.tv_shop_intimate_value);
        // The passed intimacy string shows until the query's expValue replaces it.
        valueText.setText(getIntent().getStringExtra("intimate_value"));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        adapter = new GoodsAdapter(this);
        adapter.setOnGoodsClickListener(goods -> payDialogs.showSimpleDialog(this, goods, 0, ""));
        ((GridView) findViewById(R.id.gv_shop_goods)).setAdapter(adapter);
        // Pairs with the unregister in onDestroy; onBought only receives purchase events while
        // registered.
        EventBus.register(this);
        queryStore();
    }

    private void queryStore() {
        long me = ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId();
        // Both callbacks go through runOnUiThread before they touch views or show a toast.
        ServiceManager.get(ShopApi.class).queryStoreData(me, intimateId, new CallbackListener() {
            @Override
            public void onResult(int code, String msg) {
                // Whatever code onResult delivers is shown through ShopErrorTips.
                runOnUiThread(() -> ShopErrorTips.show(code));
            }

            @Override
            public void onEvent(ProtoMessages3.IntimateInfo info) {
                runOnUiThread(() -> {
                    goldText.setText(String.valueOf(info.gold));
                    valueText.setText(String.valueOf(info.expValue));
                    // A new ArrayList is needed because Arrays.asList is fixed-size and would
                    // reject addAll. Goods come first, then backgrounds.
                    List<ProtoMessages3.GoodsGroup> goods = new ArrayList<>(Arrays.asList(info.goods));
                    goods.addAll(Arrays.asList(info.background));
                    adapter.setGoodsList(goods);
                });
            }
        });
    }

    /** A purchase went through (PayDialogManager): the gold and the intimacy are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBought(PairHolder.IntPair paid) {
        queryStore();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops onBought from querying again while the activity is being torn
        // down.
        EventBus.unregister(this);
        payDialogs.dismissAll();
        super.onDestroy();
    }
}
