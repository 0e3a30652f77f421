package com.dalvenix.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * An empty placeholder in a layout that setStubView() replaces with a view made in code, which
 * takes over the stub's place, layout params and id.
 */
public class BaseViewStub extends View {
    public BaseViewStub(Context context) {
        super(context);
        this.setVisibility(GONE);
    }

    public BaseViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    public void setStubView(View view) {
        if (!(this.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) this.getParent();
        int index = parent.indexOfChild(this);
        parent.removeViewInLayout(this);
        if (this.getId() != NO_ID) {
            view.setId(this.getId());
        }
        if (this.getLayoutParams() != null) {
            parent.addView(view, index, this.getLayoutParams());
        } else {
            parent.addView(view, index);
        }
    }
}
