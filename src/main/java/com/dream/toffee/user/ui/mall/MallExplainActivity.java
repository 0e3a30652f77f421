/*
 * Help screen for the mall, opened by its route path, that switches between two explanation
 * panels. findView must run before setListener, because every handler set there uses the views
 * findView looks up. setView then fills in the title. The back button closes the screen. Each tab
 * shows its own panel and underline, hides the other pair and bolds its own label.
 */
package com.dream.toffee.user.ui.mall;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.lansabex.utils.ActivityStatusBar;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;

@Route(path = "/user/ui/mall/MallExplainActivity")
public class MallExplainActivity extends MVPBaseActivity {
    private RelativeLayout bijouTab;
    private RelativeLayout pointTab;
    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout pointLayout;
    private LinearLayout bijouLayout;
    private View titleLine;
    private View bijouLine;
    private View pointLine;
    private TextView bijouText;
    private TextView pointsText;

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        // No presenter is created; the screen only toggles views locally.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_mall_explain;
    }

    @Override
    public void findView() {
        ActivityStatusBar.setDrakStatusBar(this);
        bijouTab = (RelativeLayout) findViewById(R.id.rl_bijou);
        pointTab = (RelativeLayout) findViewById(R.id.rl_point);
        backButton = (ImageView) findViewById(R.id.btnBack);
        titleText = (TextView) findViewById(R.id.txtTitle);
        bijouLine = findViewById(R.id.line_bijou);
        pointLine = findViewById(R.id.line_points);
        pointLayout = (RelativeLayout) findViewById(R.id.rl_point_layout);
        bijouLayout = (LinearLayout) findViewById(R.id.ll_bijou_layout);
        // The shared title bar's divider line is hidden on this screen.
        titleLine = findViewById(R.id.title_line_view);
        titleLine.setVisibility(View.GONE);
        bijouText = (TextView) findViewById(R.id.tv_bjou);
        pointsText = (TextView) findViewById(R.id.tv_points);
    }

    @Override
    public void setView() {
        titleText.setText("商城说明");
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void setListener() {
        // Back simply finishes this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallExplainActivity.this.finish();
            }
        });
        // Each tab handler sets all six views explicitly, so the result is the same whatever state
        // the screen was in before the tap.
        bijouTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallExplainActivity.this.bijouLine.setVisibility(View.VISIBLE);
                MallExplainActivity.this.pointLine.setVisibility(View.GONE);
                MallExplainActivity.this.pointLayout.setVisibility(View.GONE);
                MallExplainActivity.this.bijouLayout.setVisibility(View.VISIBLE);
                MallExplainActivity.this.bijouText.setTypeface(Typeface.DEFAULT_BOLD);
                MallExplainActivity.this.pointsText.setTypeface(Typeface.DEFAULT);
            }
        });
        // Mirror of the bijou handler: the points underline and panel are shown, the bijou pair is
        // hidden, and the points label is bolded.
        pointTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallExplainActivity.this.bijouLine.setVisibility(View.GONE);
                MallExplainActivity.this.pointLine.setVisibility(View.VISIBLE);
                MallExplainActivity.this.pointLayout.setVisibility(View.VISIBLE);
                MallExplainActivity.this.bijouLayout.setVisibility(View.GONE);
                MallExplainActivity.this.bijouText.setTypeface(Typeface.DEFAULT);
                MallExplainActivity.this.pointsText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        });
    }
}
