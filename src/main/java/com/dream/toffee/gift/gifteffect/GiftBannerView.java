/*
 * A banner view that shows one gift at a time with its sender, receiver, gift name and an " xN"
 * count, and can fade its background in. Gifts wait in a list queue. enqueue appends to it and
 * calls showNext only while running is false, and showNext takes the head entry and fills the text
 * views.
 */
package com.dream.toffee.gift.gifteffect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.gift.R;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;

import java.util.ArrayList;
import java.util.List;

public class GiftBannerView extends FrameLayout {


    private View rootView;
    private TextView senderNameView;
    private TextView receiverNameView;
    private TextView giftNameView;
    private RelativeLayout rootBackground;
    private TextView giftNumView;

    /**
     * First-in, first-out queue of gifts not yet shown; showNext removes index 0.
     */
    private List<GiftAnimBean> queue = new ArrayList<>();
    private boolean running = false;
    /**
     * Count from the latest enqueue call. showNext shows this value for whichever gift it takes,
     * so the count is not kept per gift.
     */
    private int giftCount;


    public GiftBannerView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void enqueue(GiftAnimBean ga, int giftCount){
        queue.add(ga);
        this.giftCount = giftCount;
        if(!running){
            showNext();
        }
    }

    /**
     * Sets running before checking the queue, so running is set even when the queue is empty.
     */
    private void showNext(){
        running = true;
        if(queue.size() == 0){
            return;
        }else{
            GiftAnimBean ga = queue.remove(0);
            senderNameView.setText(ga.getSenderName());
            receiverNameView.setText(ga.getReceiverName());
            giftNameView.setText(ga.getGiftName());
            giftNumView.setText(" x" + giftCount);
        }
    }

    /**
     * Animates rootBackground alpha from 0.2 to 1.0 over 1000 ms; enqueue and showNext do not call
     * it.
     */
    public void playFadeIn(){
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("Alpha", 0.2f, 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(rootBackground, alpha).setDuration(1000).start();
    }

    /**
     * Inflates with this as root so the layout's views attach to this frame, and the findViewById
     * lookups below expect those ids in that layout.
     */
    private void initViews(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.biggift_shadowlayout,this);
        senderNameView = (TextView) rootView.findViewById(R.id.playerId);
        receiverNameView = (TextView) rootView.findViewById(R.id.receiver);
        giftNameView = (TextView) rootView.findViewById(R.id.gitname);
        rootBackground = (RelativeLayout) rootView.findViewById(R.id.root_bg);
        giftNumView = (TextView) rootView.findViewById(R.id.giftNum);

        queue.clear();
    }




}
