/*
 * An MVP activity, reachable through the ARouter path on the class, that lists a player's
 * taillight effects. Its presenter is a PlayerEffectPresenter, which onCreate asks to load effects
 * for playerId. Results come back through showEffects, which hands them to a TaillightAdapter
 * shown in a vertical RecyclerView. The back button finishes the activity.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.mewo.adapter.TaillightAdapter;
import com.dream.toffee.user.ui.mewo.presenter.PlayerEffectPresenter;
import com.lansabex.utils.ActivityStatusBar;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.galdador.xhx.serviceapi.effect.bean.EffectBean;

import java.util.List;

@Route(path = "/user/ui/mewo/TaillightDetailActivity")
public class TaillightDetailActivity extends MVPBaseActivity implements TaillightListView {

    // Filled from the "playerid" intent extra by the generated injector
    public long playerId;
    private TextView titleText;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private TaillightAdapter adapter;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Delegating to newPresenter lets onCreate cast mPresenter to PlayerEffectPresenter, the
        // declared return type of newPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A playerId of 0 or less loads nothing, which leaves the list empty.
        if (playerId > 0) {
            ((PlayerEffectPresenter) mPresenter).loadEffects(playerId);
        }
    }

    @NonNull
    protected PlayerEffectPresenter newPresenter() {
        return new PlayerEffectPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_zone_activity_taillight_detail;
    }

    @Override
    public void findView() {
        titleText = findViewById(R.id.txtTitle);
        recyclerView = findViewById(R.id.rv_data);
        backButton = findViewById(R.id.btnBack);
    }

    @Override
    public void setView() {
        ActivityStatusBar.setDrakStatusBar(this);
        titleText.setText("尾灯详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter exists only after setView has run, so showEffects must not be reached before
        // it.
        adapter = new TaillightAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showEffects(List<EffectBean> list) {
        // A null or empty result is ignored, so the adapter keeps whatever it showed before.
        if (list != null && list.size() > 0) {
            adapter.setItems(list);
        }
    }
}
