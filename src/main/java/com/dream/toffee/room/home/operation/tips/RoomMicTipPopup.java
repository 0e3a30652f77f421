package com.dream.toffee.room.home.operation.tips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dream.toffee.common.popup.BasePopupWindow;

/**
 * A one-line tip bubble over the bottom bar (e.g. "麦克风关闭中"): text size in sp, paddings in dp
 * and a background drawable.
 */
public class RoomMicTipPopup extends BasePopupWindow {

    public RoomMicTipPopup(Context context, String text, int textSizeSp, int paddingLeft, int paddingRight,
                           int paddingTop, int paddingBottom, int backgroundRes) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setBackgroundResource(backgroundRes);
        float d = context.getResources().getDisplayMetrics().density;
        textView.setPadding((int) (paddingLeft * d), (int) (paddingTop * d), (int) (paddingRight * d), (int) (paddingBottom * d));
        setContentView(textView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
    }

    /**
     * Places the tip against the anchor. vertical: 0 centre, 1 above, 2 below, 3 top edges
     * aligned, 4 bottom edges aligned; horizontal: 0 centre, 1 left of, 2 right of, 3 left edges
     * aligned, 4 right edges aligned; then moved by the offsets.
     */
    public void show(View anchor, int vertical, int horizontal, int xOffset, int yOffset) {
        showRelative(this, anchor, vertical, horizontal, xOffset, yOffset);
    }

    static void showRelative(BasePopupWindow popup, View anchor, int vertical, int horizontal, int xOffset, int yOffset) {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int[] ys = {loc[1] + (anchor.getHeight() - h) / 2, loc[1] - h, loc[1] + anchor.getHeight(), loc[1], loc[1] + anchor.getHeight() - h};
        int[] xs = {loc[0] + (anchor.getWidth() - w) / 2, loc[0] - w, loc[0] + anchor.getWidth(), loc[0], loc[0] + anchor.getWidth() - w};
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, xs[horizontal] + xOffset, ys[vertical] + yOffset);
    }
}
