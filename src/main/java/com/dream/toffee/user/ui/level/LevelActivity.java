/*
 * Shows the signed-in user's wealth or charm level with a progress bar, the points still needed
 * for the next level and three intro rows, switching between the two through the radio buttons.
 * findView prepares the intro data, binds the views and registers for events, and setView draws
 * the wealth tab before any level data exists. When showMasterLevel receives level data, it is
 * stored and updateLevelType redraws the tab now checked, placing the current-value label centered
 * over the progress point.
 */
package com.dream.toffee.user.ui.level;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.proto2.ProtoMessages5;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.personal.SquareImageView;
import com.dream.toffee.widgets.view.CircleImageView;
import com.lansabex.utils.ActivityStatusBar;
import com.lansabex.utils.StatusBarUtil;
import com.dalsarel.core.SysEnv;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.account.UserAsset;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/user/ui/LevelConroller")
public class LevelActivity extends MVPBaseActivity implements LevelIntroView {

    @BindView(2131298244)
    RadioButton richType;//财富按钮
    @BindView(2131298004)
    RadioButton charmType;//魅力按钮

    @BindView(2131296560)
    CircleImageView circlePortrait;//头像
    @BindView(2131298094)
    TextView myLevel;//等级
    @BindView(2131298233)
    TextView myName;//名字

    @BindView(2131298175)
    SquareImageView levelTopBg;

    @BindView(2131297545)
    TextView currentCount;//当前值
    @BindView(2131297425)
    TextView nextLevelCount;//下级所需值

    @BindView(2131298377)
    LinearLayout levelTypeContainer;//类型按钮容器

    @BindView(2131297920)
    ProgressBar progressBar;

    @BindView(2131298136)
    ImageView levelTypeIcon;
    @BindView(2131298138)
    TextView levelTextType;

    @BindView(2131297837)
    LevelIntroItemView typeCountNum;
    @BindView(2131298251)
    LevelIntroItemView typeImage;
    @BindView(2131296878)
    LevelIntroItemView typeEnterImage;

    @BindView(2131296880)
    LevelIntroImage effectImage;//等级特效描述

    /**
     * Usable bar width in pixels, set in findView and used to place the current-value label along
     * the bar.
     */
    private int contentWidth;
    /**
     * Intro rows in display order; updateLevelType binds entry i of the chosen item list to view
     * i.
     */
    private List<LevelIntroItemView> typeViews = new ArrayList<>();//所有视图


    private List<LevelIntroInfo> charmItems = new ArrayList<>();
    private List<LevelIntroInfo> richItems = new ArrayList<>();
    /**
     * Null until showMasterLevel runs; while null the tab shows 0 progress and 0 points needed.
     */
    private ProtoMessages5.UserLevelInfo userLevelInfo;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createLevelPresenter();
    }

    @NonNull
    protected LevelIntroPresenter createLevelPresenter() {
        return new LevelIntroPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_level;
    }

    private void initLevelItems() {
        charmItems.clear();
        charmItems.add(new LevelIntroInfo(R.drawable.charm_num_ic, R.string.charm_intro_num, R.string.charm_intro_num_intro));
        charmItems.add(new LevelIntroInfo(R.drawable.charm_image_ic, R.string.charm_intro_image, R.string.charm_intro_image_intro));
        // The third charm entry is an empty LevelIntroInfo so both lists have three items, one per
        // view in typeViews; fewer would make the bind loop in updateLevelType throw.
        charmItems.add(new LevelIntroInfo());

        richItems.clear();
        richItems.add(new LevelIntroInfo(R.drawable.rich_num_ic, R.string.rich_intro_num, R.string.rich_intro_num_intro));
        richItems.add(new LevelIntroInfo(R.drawable.rich_image_ic, R.string.rich_intro_image, R.string.rich_intro_image_intro));
        richItems.add(new LevelIntroInfo(R.drawable.rich_enter_ic, R.string.rich_intro_enter, R.string.rich_intro_enter_intro));
    }

    private void initTypeViews() {
        typeViews.clear();
        typeViews.add(typeCountNum);
        typeViews.add(typeImage);
        typeViews.add(typeEnterImage);
    }

    @Override
    public void findView() {
        initLevelItems();
        // Binding must come before initTypeViews, which copies the bound fields; done earlier, the
        // list would hold nulls.
        ButterKnife.bind(this);

        initTypeViews();
        EventBus.register(this);
        // Screen width minus the margin on each side, e.g. a 1080 px screen with a 60 px margin
        // gives 960.
        contentWidth = SysEnv.getScreenWidth(LevelActivity.this) - getResources().getDimensionPixelSize(R.dimen.common_20dp) * 2; //内容总长度，用于计算当前进度
    }


    private boolean isRichSelected() {
        return richType.isChecked();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {
        StatusBarUtil.setDarkMode(this);
        ActivityStatusBar.setStatusTranslucent(this);

        // Draws the wealth tab first; with no level data yet only the level number, icons and zero
        // counts are shown.
        updateLevelType(true);

        loadUserInfo();
    }

    private void loadUserInfo() {
        UserAsset userAsset = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo();
        if (userAsset != null) {
            ImageLoader2.loadAvatar(LevelActivity.this, userAsset.getIcon(), circlePortrait, true);
            myName.setText(userAsset.getName());
        }
    }

    private void updateLevelType(boolean isRichSelected) {
        int per = 0;
        long value = 0;
        int level = 0;

        if (isRichSelected) {//财富等级
            richType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            charmType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            effectImage.setImageResource(R.drawable.level_rich_des);//财富等级特效
        } else {//魅力等级
            richType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            charmType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            effectImage.setImageResource(R.drawable.level_charm_desc);//魅力等级特效
        }


        levelTopBg.setSelected(isRichSelected);//是否显示富豪背景
        myLevel.setSelected(isRichSelected);//左侧等级
        currentCount.setSelected(isRichSelected);//当前值以及需要的升级值

        if (isRichSelected) {//财富等级
            levelTypeIcon.setImageResource(R.drawable.level_rich_icon);
            level = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getWealthLevel();
            if (userLevelInfo != null) {
                // Percent of the way from this level's start to the next, e.g. wealth 1500 with
                // current 1000 and next 2000 gives 500 / 1000 * 100 = 50, and value is the 500
                // still needed. If next equals current, the float division gives NaN or infinity,
                // which the int cast turns into 0 or an int limit.
                per = (int) ((float) (userLevelInfo.wealth - userLevelInfo.wealthCurrentValue) / (float) (userLevelInfo.wealtNextValue - userLevelInfo.wealthCurrentValue) * 100);
                value = userLevelInfo.wealtNextValue - userLevelInfo.wealth;
                currentCount.setText(formatCount(userLevelInfo.wealth));
            }
        } else {//魅力等级
            levelTypeIcon.setImageResource(R.drawable.level_charm_icon);
            level = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getCharmLevel();
            if (userLevelInfo != null) {
                // Same formula as the wealth branch, using the charm fields.
                per = (int) ((float) (userLevelInfo.charm - userLevelInfo.charmCurrentValue) / (float) (userLevelInfo.charmNextValue - userLevelInfo.charmCurrentValue) * 100);
                value = userLevelInfo.charmNextValue - userLevelInfo.charm;
                currentCount.setText(formatCount(userLevelInfo.charm));
            }
        }

        //等级
        myLevel.setText(String.format(Locale.getDefault(), "", level));
        //升级所需值
        nextLevelCount.setText(formatCount(value));

        progressBar.setProgress(per);//设置进度
        final int progress = per;//记录
        // Posted so it runs after layout, when currentCount has a measured width; read at once the
        // width could still be 0.
        currentCount.post(new Runnable() {//UI渲染之后会自动进入
            @Override
            public void run() {
                int currentCountWidth = currentCount.getWidth();//获取TextView的宽度
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) currentCount.getLayoutParams();
                // Centers the label on the progress point, e.g. progress 50, contentWidth 960 and
                // label width 80 give 480 - 40 = 440.
                layoutParams.leftMargin = (int) (progress / 100f * contentWidth) - currentCountWidth / 2;
                currentCount.setLayoutParams(layoutParams);
            }
        });

        // The chosen list is indexed by view position, so it needs at least typeViews.size()
        // entries.
        List<LevelIntroInfo> levelIntroInfos = isRichSelected ? richItems : charmItems;
        for (int i = 0; i < typeViews.size(); i++) {
            typeViews.get(i).bindIntro(levelIntroInfos.get(i));
        }
    }

    private String formatCount(long value) {
        // Values from 10000 up are first divided by 10000 as a float, e.g. 25000 becomes 2.5.
        return value < 10000 ? String.valueOf(value) : String.format(Locale.getDefault(), "", value / 10000f);
    }

    @OnClick(R.id.charm_type)
    public void onCharmClick() {
        // Both buttons are set explicitly before redrawing, so isRichSelected agrees with the tab
        // just drawn.
        charmType.setChecked(true);
        richType.setChecked(false);
        updateLevelType(false);
    }

    @OnClick(R.id.rich_type)
    public void onRichClick() {
        charmType.setChecked(false);
        richType.setChecked(true);
        updateLevelType(true);
    }

    @OnClick({2131296316})
    public void onViewClicked(View view) {
        // Only the back button routes to this handler; it closes the screen.
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    public void showMasterLevel(ProtoMessages5.UserLevelInfo data) {
        // Kept so later tab switches can redraw from it; the tab to draw is read from the radio
        // button state.
        userLevelInfo = data;
        updateLevelType(isRichSelected());
    }
}
