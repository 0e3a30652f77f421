/*
 * A FrameLayout for one hottest-room item. It inflates its layout, keeps references to its child
 * views, and sets the item frame's height to a third of the screen width less a margin. The
 * constructors chain to the three-argument one, which inflates before calling initViews, so both
 * the lookups and the height change act on inflated views.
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
 * 推荐页 最热
 */
public class HallHottestView extends FrameLayout {

    private LinearLayout headLayout;

    private FrameLayout hottestItem;
    
    private TextView highQualityText;

    private ImageView recommandImage;

    private TextView roomNumber;

    private TextView invitingDesc;

    /**
     * Guard-angel area, stored as a plain View because only its generic View behaviour is needed
     * from this reference.
     */
    private View guardAngelView;

    private View angelView;
    private ImageView weekStarImage;

    public HallHottestView(@NonNull Context context) {
        this(context, null);
    }

    public HallHottestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HallHottestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are attached directly to this view, so findViewById on this view resolves the
        // ids below.
        LayoutInflater.from(getContext()).inflate(R.layout.hall_hottest_view, this, true);
        initViews();
    }

    private void initViews() {
        //推荐高品质
        highQualityText = (TextView) findViewById(R.id.tv_hight_quality);

        headLayout = (LinearLayout) findViewById(R.id.ll_head);

        hottestItem = (FrameLayout) findViewById(R.id.fl_hotest_item);

        //房间图片
        recommandImage = (ImageView) findViewById(R.id.iv_recommand);

        //房间人气
        roomNumber = (TextView) findViewById(R.id.tv_room_number);

        //房间描述
        invitingDesc = (TextView) findViewById(R.id.tv_room_inviting_desc);

        //守护天使及逻辑显示
        guardAngelView = findViewById(R.id.guard_angel);

        //天使标志
        angelView = findViewById(R.id.angel);

        //周星
        weekStarImage = (ImageView) findViewById(R.id.imageview_weekstar);

        // The cast works only if fl_hotest_item sits inside a LinearLayout in the layout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hottestItem.getLayoutParams();
        // The height is the screen width minus 48dp, divided by three. For example, a 1080px
        // screen at density 3 gives (1080 - 144) / 3 = 312px. The integer division drops any
        // remainder.
        params.height = (Kerry.SCREEN_WIDTH - Kerry.dp2px(48.0F))/3;
        // Setting the params back is what applies the new height, since setLayoutParams requests a
        // fresh layout pass.
        hottestItem.setLayoutParams(params);
    }
}
