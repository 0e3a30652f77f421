/*
 * Caps the layout's height: it measures as a normal LinearLayout, then measures again with an
 * exact spec of maxHeight whenever the first result reaches or passes that cap.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 限制最大高度的LinearLayout
 */
public class MaxHeightLinearLayout extends LinearLayout {

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	/**
	 * The cap in pixels, set only through setMaxHeight. It starts at 0, and because onMeasure
	 * compares with >=, an unset cap measures the layout to zero height.
	 */
	private int maxHeight;

	public MaxHeightLinearLayout(Context context) {
		super(context);
	}

	public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 先按照系统计算的结构来

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Example: with a cap of 300 and content measuring 450, the second pass forces exactly
		// 300. Content measuring 200 keeps its own height.
		if (getMeasuredHeight() >= maxHeight) {
			//校正高度
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
		}
	}
}
