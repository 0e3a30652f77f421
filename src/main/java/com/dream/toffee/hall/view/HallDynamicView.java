/*
 * A FrameLayout that inflates the hall dynamic-item layout into itself and keeps references to its
 * child views. All three constructors funnel into the three-argument one. That constructor
 * inflates first and only then calls initViews, because findViewById can resolve the children only
 * after inflation.
 */
package com.dream.toffee.hall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.modules.hall.R;

public class HallDynamicView extends FrameLayout{

    private TextView highQualityText;

    private ImageView recommandImage;

    private TextView roomNumber;

    private TextView invitingDesc;

    private FrameLayout headFrame;

    public HallDynamicView(@NonNull Context context) {
        this(context, null);
    }

    public HallDynamicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HallDynamicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the layout's views become children of this view, so
        // initViews can find them on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.hall_dynamic_view, this, true);
        initViews();
    }

    private void initViews() {
        //推荐高品质
        highQualityText = (TextView) findViewById(R.id.tv_hight_quality);

        // The cast requires flt_head to be a FrameLayout in the layout; any other view type throws
        // ClassCastException here.
        headFrame = (FrameLayout) findViewById(R.id.flt_head);

        //房间图片
        recommandImage = (ImageView) findViewById(R.id.iv_recommand);

        //房间人气
        roomNumber = (TextView) findViewById(R.id.tv_room_number);

        //房间描述
        invitingDesc = (TextView) findViewById(R.id.tv_room_inviting_desc);
    }
}
