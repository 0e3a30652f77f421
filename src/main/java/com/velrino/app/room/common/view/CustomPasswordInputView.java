/*
 * Shows password entry as a row of maxCount cells instead of text. Each cell gets an underline in
 * the default colour, and each entered character adds a dot and an underline in the filled
 * colours. The constructor reads XML attributes before it builds the paints and the length filter,
 * so those use the configured values. onSizeChanged computes the cell geometry that both draw
 * passes read. onTextChanged updates the entered count, reports to the listener and triggers a
 * redraw.
 */
package com.velrino.app.room.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.talmero.ui.indicateView.util.DensityUtil;
import com.dream.toffee.modules.room.R;

public class CustomPasswordInputView extends AppCompatEditText {

    /**
     * 当编辑框有输入发生变化时触发
     */
    public interface OnPasswordListener{
        void onComplete(String content);
        void onChanged(String content);
    }

    private Context context;

    /**圆点中心的垂直坐标*/
    private float centerY;

    /**控件宽高 单位px*/
    private int viewHeight;
    private int viewWidth;

    /**一格占的宽度 单位px*/
    private int cellWidth;

    /**当前输入字符个数*/
    private int passwordLength=0;

    /**圆点半径*/
    private int circleRadius = DensityUtil.dip2px(getContext(),10.0);

    /**最多字符个数*/
    private int maxCount=6;
    
    //圆角大小
    private int rectAngle = 0;

    /**圆点颜色*/
    private int circleColor = Color.BLACK;

    /**下划线的颜色*/
    private int underLineColor = Color.BLACK;
    
    //未输入情况下的默认颜色
    private int underLineDefaultColor=Color.BLACK;
    
    /**下划线的粗细 单位px*/
    private int underLineHeight = DensityUtil.dip2px(getContext(),1.5);

    /**格于格之间的空隙*/
    private int divideWidth = DensityUtil.dip2px(getContext(),20.0);


    /**绘制的画笔*/
    private Paint filledLinePaint;
    private Paint circlePaint;
    private Paint defaultLinePaint;
    private RectF rectF = new RectF();
    
    /**回调*/
    private OnPasswordListener listener;

    public CustomPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initPaints();
        //设置无光标
        setCursorVisible(false);
        //设置字符的最大个数
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        
    }
    
    /**
     * 读取配置
     */
    private void readAttributes(AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.CustomPasswordInputView);
        // maxCount must be positive, because onSizeChanged divides by it.
        maxCount =  a.getInt(R.styleable.CustomPasswordInputView_maxCount,maxCount);
        circleColor = a.getColor(R.styleable.CustomPasswordInputView_pwdcircleColor,circleColor);
        circleRadius = a.getDimensionPixelOffset(R.styleable.CustomPasswordInputView_pwdCircleRadius,circleRadius);
        underLineColor = a.getColor(R.styleable.CustomPasswordInputView_underLineColor,underLineColor);
        underLineDefaultColor = a.getColor(R.styleable.CustomPasswordInputView_underLineDefaultColor,underLineDefaultColor);
        divideWidth = a.getDimensionPixelSize(R.styleable.CustomPasswordInputView_divideWidth,divideWidth);
        rectAngle = a.getDimensionPixelOffset(R.styleable.CustomPasswordInputView_rectAngle,rectAngle);
        underLineHeight = a.getDimensionPixelOffset(R.styleable.CustomPasswordInputView_underLineHeight,underLineHeight);
        a.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        //圆点的画笔
        circlePaint = createPaint(DensityUtil.dip2px(getContext(),5.0), Paint.Style.FILL,circleColor);
        //下划线的画笔
        filledLinePaint = createPaint(underLineHeight,Paint.Style.FILL,underLineColor);
        filledLinePaint.setStrokeCap(Paint.Cap.ROUND);
        //下划线的画笔
        defaultLinePaint = createPaint(underLineHeight,Paint.Style.FILL,underLineDefaultColor);
        defaultLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 获取画笔
     *
     * @param strokeWidth  宽度
     * @param style 样式
     * @param color  颜色
     * @return 返回一个画笔
     */
    private Paint createPaint(int strokeWidth,Paint.Style style,int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight= h;
        viewWidth = w;
        //获取一格占的宽度
        cellWidth = (w-divideWidth*(maxCount+1))/maxCount;
        //设置中心点垂直坐标
        centerY = w/maxCount/2;
        // Dots are centred at half the view height; this value replaces the one assigned just
        // above.
        centerY = h/2;
        rectF.set(0,0,viewWidth,viewHeight);
    }
    
    
    @Override
    protected void onDraw(Canvas canvas) {
        drawUnderlines(canvas);
        drawPasswordDots(canvas);
    }
    
    /**
     * 绘制下划线
     *
     * @param canvas 画板
     */
    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < maxCount; i++) {
            // Cell i runs from divideWidth+(divideWidth+cellWidth)*i to
            // (divideWidth+cellWidth)*(i+1). With gap 20 and cell 76, cell 0 spans 20..96 and cell
            // 1 spans 116..192. The line sits underLineHeight above the bottom.
            canvas.drawLine(divideWidth+(divideWidth+cellWidth)*i, viewHeight-underLineHeight, (divideWidth+cellWidth)*(i+1), viewHeight-underLineHeight, defaultLinePaint);
        }

    }

    /**
     * 绘制已输入字符的圆点和下划线
     */
    private void drawPasswordDots(Canvas canvas) {
        for (int i = 0; i < passwordLength; i++) {
            //绘制小圆点
            canvas.drawCircle((cellWidth+divideWidth)*i+(cellWidth+2*divideWidth)/2, centerY, circleRadius, circlePaint);
            //绘制下划线
            canvas.drawLine(divideWidth+(divideWidth+cellWidth)*i, viewHeight-underLineHeight, (divideWidth+cellWidth)*(i+1), viewHeight-underLineHeight, filledLinePaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This count decides how many dots and filled underlines drawPasswordDots paints.
        passwordLength = text.toString().length();
        if (listener!=null){
            // The check uses the raw text length, while the callback receives the trimmed text
            // from getPasswordString.
            if (passwordLength == maxCount){
                listener.onComplete(getPasswordString());
            }else{
                listener.onChanged(getPasswordString());
            }
        }
        invalidate();
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed cursor is always moved to the end, so typing appends and deleting removes
        // the last character. A range selection is left as it is.
        if (selStart == selEnd){
            setSelection(getText().length());
        }
    }
    /**
     * 获取输入文本
     *
     * @return  返回输入回的密码
     */
    public String getPasswordString(){
        // Leading and trailing whitespace is removed from the returned value.
        return getText().toString().trim();
    }
    public void setOnCompleteListener(OnPasswordListener l){
        listener =l;
    }
}
