/*
 * A FrameLayout for one recommended-room item, built the same way as the hottest item. It inflates
 * its own layout, keeps references to its child views, and sets the item frame's height from the
 * screen width. Every constructor ends in the three-argument one, which inflates before initViews,
 * so every lookup sees the inflated children.
 */
package com.dream.toffee.hall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.modules.hall.R;
import com.dalsarel.Kerry;

/**
 * 推荐页 推荐
 */
public class HallRecommandView extends FrameLayout {

    private LinearLayout headLayout;

    private FrameLayout itemFrame;

    private TextView highQualityText;

    private ImageView recommandImage;

    private View guardAngelView;

    private View angelView;

    private TextView roomNumber;

    private TextView roomDesc;
    private ImageView weekStarImage;

    public HallRecommandView(@NonNull Context context) {
        this(context, null);
    }

    public HallRecommandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HallRecommandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout inflates straight into this view, so the ids looked up in initViews resolve
        // against its own children.
        LayoutInflater.from(getContext()).inflate(R.layout.hall_recommand_item, this, true);
        initViews();
    }

    private void initViews() {

        headLayout = (LinearLayout) findViewById(R.id.ll_head);

        // fl_item is the frame whose height is recalculated at the end of initViews.
        itemFrame = (FrameLayout) findViewById(R.id.fl_item);

        //房间图片
        recommandImage = (ImageView) findViewById(R.id.iv_recommand);

        //房间人数
        roomNumber = (TextView) findViewById(R.id.tv_room_number);

        //推荐高品质
        highQualityText = (TextView) findViewById(R.id.tv_hight_quality);

        //房间描述
        roomDesc = (TextView) findViewById(R.id.tv_room_desc);

        //守护天使及逻辑显示
        guardAngelView = findViewById(R.id.guard_angel);

        //天使标志
        angelView = findViewById(R.id.angel);

        //周星
        weekStarImage = (ImageView) findViewById(R.id.imageview_weekstar);

        // The item frame's parent in the layout must be a LinearLayout, or this cast throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemFrame.getLayoutParams();
        // Same formula as the hottest item: the screen width less 48dp, split three ways. For
        // example, a 720px screen at density 2 gives (720 - 96) / 3 = 208px.
        params.height = (Kerry.SCREEN_WIDTH - Kerry.dp2px(48.0F))/3;
        // Reassigning the params applies the height and requests a new layout pass.
        itemFrame.setLayoutParams(params);
    }
}
