/*
 * A relative layout for one bijou gift cell. Each constructor inflates gift_bijou_item_view into
 * itself and fetches the bag service; onFinishInflate then looks up the child views and attaches a
 * touch listener. setData binds a GiftsBean, showing its name, its icon via Glide and its bag
 * count badge. Every count shown through setGiftAmountNum is also written back to the bag service,
 * so the badge and the bag stay in step. Touching the cell plays a five-step scale bounce on the
 * icon.
 */
package com.dream.toffee.gift.bijou;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.gift.R;
import com.dalsarel.Kerry;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

public class BijouItemView extends RelativeLayout {
    /**
     * Set by setData; setGiftAmountNum reads its gift id, so setData must have run before that
     * call.
     */
    private GiftsBean data;
    private ImageView iconView;
    private TextView nameView;
    private ImageView selectView;
    private TextView flowerNumView;
    private RelativeLayout rootView;
    private BagService bagManager;

    public BijouItemView(Context context) {
        super(context);
        initView(context);
    }

    public GiftsBean getData() {
        return data;
    }

    public void setData(GiftsBean data) {
        this.data = data;
        bindData();
    }

    public BijouItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BijouItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is the only place the child views are bound, so setData and setGiftAmountNum depend
        // on inflation having finished.
        bindViews();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_bijou_item_view, this);
        bagManager = ServiceManager.getService(BagService.class);
    }

    private void bindViews() {
        nameView = findViewById(R.id.tv_gift_name);
        iconView = findViewById(R.id.iv_imgGiftItem);
        selectView = findViewById(R.id.imgSelectGiftItem);
        flowerNumView = findViewById(R.id.flower_num);
        rootView = findViewById(R.id.root_view);
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                playClickAnimation();
                // Returning false leaves the touch unconsumed so the view's own handling still
                // runs; the animation restarts on each touch event the listener receives, not only
                // on the press.
                return false;
            }
        });
    }

    private void bindData() {
        nameView.setText(data.getName());

        //添加到背包的小于0 说明没有显示在列表
        int num = bagManager.getBagItemNum(data.getGiftId());
        // A count of zero or less hides the badge; a positive count goes through setGiftAmountNum,
        // which also stores it back in the bag service.
        if (num > 0) {
            flowerNumView.setVisibility(VISIBLE);
            setGiftAmountNum(num);
        } else {
            flowerNumView.setVisibility(GONE);
        }
        // RESULT caches the transformed image on disk rather than the source.
        Glide.with(Kerry.getContext())
                .load(data.getGiftIcon())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(iconView);
    }


    public void setGiftAmountNum(int numText) {
        // Gift id 8 keeps the badge visible even at zero; other gifts show it only for positive
        // counts. In both cases the count is stored via updateBagItem and shown as "x" plus the
        // number, e.g. 3 gives "x3".
        if (data.getGiftId() == 8) {
            flowerNumView.setVisibility(VISIBLE);
        } else {
            if (numText > 0) {
                flowerNumView.setVisibility(VISIBLE);
            } else {
                flowerNumView.setVisibility(GONE);
            }
        }

        bagManager.updateBagItem(data.getGiftId(), numText);
        flowerNumView.setText("x" + numText);
    }

    /**
     * Only the root background changes: VISIBLE gives the highlighted oval drawable, and any other
     * value gives transparent; selectView itself is not touched.
     */
    public void setSelectViewVisible(int visible) {
        if (visible == VISIBLE) {
            rootView.setBackgroundResource(R.drawable.gift_oval_fff200_10r);
        } else {
            rootView.setBackgroundResource(R.color.transparent);
        }
    }


    private void playClickAnimation() {
        AnimatorSet set = createPressAnimator(iconView);
        set.start();
    }

    /**
     * Builds five 100 ms steps: 1 to 0.8, 0.8 to 0.5, 0.5 to 1.2, 1.2 to 0.9, then 0.9 to 1. A
     * full press takes 500 ms and ends at normal size. The names "ScaleX" and "ScaleY" resolve to
     * the view's setScaleX and setScaleY.
     */
    public AnimatorSet createPressAnimator(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "ScaleX", 1f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 1f, 0.8f);
        scaleX.setDuration(100);
        scaleY.setDuration(100);

        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(view, "ScaleX", 0.8f, 0.5f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(view, "ScaleY", 0.8f, 0.5f);
        scaleX1.setDuration(100);
        scaleY1.setDuration(100);

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "ScaleX", 0.5f, 1.2f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(view, "ScaleY", 0.5f, 1.2f);
        scaleX2.setDuration(100);
        scaleY2.setDuration(100);

        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(view, "ScaleX", 1.2f, 0.9f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(view, "ScaleY", 1.2f, 0.9f);
        scaleX3.setDuration(100);
        scaleY3.setDuration(100);

        ObjectAnimator scaleX4 = ObjectAnimator.ofFloat(view, "ScaleX", 0.9f, 1f);
        ObjectAnimator scaleY4 = ObjectAnimator.ofFloat(view, "ScaleY", 0.9f, 1f);
        scaleX4.setDuration(100);
        scaleY4.setDuration(100);


        AnimatorSet scaleDown = new AnimatorSet();
        // Each later step is chained after the previous step's Y animator; because X and Y have
        // equal durations, both axes move together.
        scaleDown.play(scaleX).with(scaleY);
        scaleDown.play(scaleX1).with(scaleY1).after(scaleY);
        scaleDown.play(scaleX2).with(scaleY2).after(scaleY1);
        scaleDown.play(scaleX3).with(scaleY3).after(scaleY2);
        scaleDown.play(scaleX4).with(scaleY4).after(scaleY3);
        return scaleDown;
    }
}
