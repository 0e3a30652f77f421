/*
 * Draws 27 index labels, '#' then A to Z, in equal-height rows down the view, and maps a finger's
 * vertical position to one of them. onMeasure sets the row height, and onDraw and onTouchEvent
 * both divide by it, so drawing and touches share the same grid. While the finger is down, the
 * hint TextView shows the current label and the listener gets each newly entered label; lifting or
 * cancelling hides the hint. setTextView must be called before any touch, since the hint view is
 * used without a null check.
 */
package com.dream.toffee.user.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.dalsarel.ColorUtil;
import com.dalsarel.core.ResourceTool;

/**
 * 字母索引栏
 */

public class QuickIndexBar extends View {
    private static final int textColor = ColorUtil.getColor(R.color.COLOR_T4);//字母的颜色
    public static final String[] LETTERS = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};


    private Paint paint;//字母的画笔
    private int viewWidth, viewHeight;//控件的宽高
    private float itemHeight;//每个单位的高度
    /**
     * Row last reported during the current gesture; ACTION_MOVE uses it to skip repeat
     * notifications for the same row.
     */
    int currentIndex;//当前首字母索引值

    private TextView hintView;
    private LetterSelectedListener letterListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(ResourceTool.dp2px(14f));
        paint.setColor(textColor);
        //是否抗锯齿
        paint.setAntiAlias(true);
    }

    //测量string的宽度
    public int measureTextWidth(String str) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    //测量string的高度 不用FontMetrics.ascent
    public int measureTextHeight(String str) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LETTERS.length; i++) {
            String text = LETTERS[i];
            //x为控件中央 y为单元格的中间 高度的一半+测量的高度
            float x = viewWidth / 2 - measureTextWidth(text) / 2;
            // The baseline sits at the row centre plus half the text's bound height; in a 20px
            // row, row 2 with 10px-tall text gives 40 + 10 + 5 = 55.
            float y = itemHeight * i + itemHeight / 2 + measureTextHeight(text) / 2;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Divides by 27 to match LETTERS.length; a 540px tall bar gives 20px rows.
        itemHeight = viewHeight * 1f / 27;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //手指的当前位置/字母高度
                currentIndex = (int) (event.getY() / itemHeight);
                if (currentIndex >= 0 && currentIndex < LETTERS.length) {
                    final String letter = LETTERS[currentIndex];
                    if (null != letterListener) {
                        letterListener.onLetterSelected(letter);
                    }
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(letter);
                }
            }
            // Returning true on down keeps this view receiving the following move and up events.
            return true;
            case MotionEvent.ACTION_MOVE: {
                int index = (int) (event.getY() / itemHeight);
                if (index >= 0 && index < LETTERS.length) {
                    // Only a change of row notifies, so sliding within one row fires the listener
                    // once.
                    if (index != currentIndex) {
                        final String letter = LETTERS[index];
                        if (null != letterListener) {
                            letterListener.onLetterSelected(letter);
                        }
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setText(letter);
                    }
                    currentIndex = index;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                hintView.setVisibility(View.GONE);
            }
            break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnLetterSelectedListener(LetterSelectedListener listener) {
        this.letterListener = listener;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    public interface LetterSelectedListener {
        void onLetterSelected(String letter);
    }
}
