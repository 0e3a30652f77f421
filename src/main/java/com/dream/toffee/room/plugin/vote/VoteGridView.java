package com.dream.toffee.room.plugin.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView that reports touches landing outside any item to an optional listener. With no
 * listener set, it behaves as a plain GridView.
 */
public class VoteGridView extends GridView {

    public VoteGridView(Context context) {
        super(context);
    }

    public VoteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * @param motionEvent 可通过 MotionEvent.ACTION_DOWN、MotionEvent.ACTION_UP 等来区分当前点击事件，请自行判断。
         * @return 是否截断点击事件，return true（不处理子 item View 的 Touch 事件）、false
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener touchInvalidPositionListener;

    /**
     * 设置监听点击事件列表 item 中无元素的触摸监听
     *
     * @param listener 监听器
     */
    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        touchInvalidPositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isConsumed;

        if (touchInvalidPositionListener == null) {
            isConsumed = super.onTouchEvent(ev);
        } else {
            // Listener callback.

            if (!isEnabled()) {
                // A disabled view that is clickable still consumes the touch
                // events, it just doesn't respond to them.
                return isClickable() || isLongClickable();
            }

            final int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (motionPosition == INVALID_POSITION) {
                // The base handler still runs on a miss so the grid's own touch state stays
                // consistent. Its result is discarded, and the listener's return value decides
                // whether the event is consumed.
                super.onTouchEvent(ev);

                // Passes the masked action code (ACTION_DOWN, ACTION_UP, ...), not the MotionEvent
                // itself.
                isConsumed = touchInvalidPositionListener.onTouchInvalidPosition(ev.getActionMasked());
            } else {
                isConsumed = super.onTouchEvent(ev);
            }

        }

        return isConsumed;
    }

}
