/*
 * GridView that draws a border around every cell, on top of the children after they are drawn. The
 * column count comes from the first child's width. Each cell then draws only the edges it owns: a
 * top edge in the first row, a left edge in the first column, and a right and bottom edge
 * everywhere, so each shared edge is drawn from one side. The paint is created once and
 * reconfigured on every draw.
 */
package com.dream.toffee.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.dream.toffee.R;
import com.dalsarel.Kerry;

public class LineGridView extends GridView {

    private Paint linePaint;

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no children there is nothing to outline.
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        // 计算布局所展示的列数
        int columns = getWidth() / view.getWidth();
        int childcount = getChildCount();
        System.out.println("子view的总数childCount==" + childcount);
        if (linePaint == null) {
            linePaint = new Paint();
        }
        // Stroke style, width and colour are set again on every draw, on the single lazily created
        // paint.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.BEVEL);
        linePaint.setStrokeWidth(Kerry.dp2px(1.0F));
        linePaint.setColor(getContext().getResources().getColor(R.color.color_33ffffff));
        for (int i = 0; i < childcount; i++) {
            View cellView = getChildAt(i);
            //第一行顶部的线
            if (i < columns) {
                // Only the first row draws a top edge; lower rows rely on the bottom edge of the
                // cell above.
                canvas.drawLine(cellView.getLeft(),
                        cellView.getTop(),
                        cellView.getRight(),
                        cellView.getTop(),
                        linePaint);
            }
            // columns is the grid width over the first child's width, e.g. 1080 / 360 = 3, so
            // indexes 0, 3 and 6 start a row and get a left edge.
            if (i % columns == 0) {
                //绘制最左边列的左边界的线
                canvas.drawLine(cellView.getLeft(),
                        cellView.getTop(), cellView.getLeft(),
                        cellView.getBottom(),
                        linePaint
                );
            }

            // Last cell of a full row: the bottom edge starts 2dp left of the cell so it overlaps
            // the neighbour's segment, and the right edge closes the row.
            if ((i + 1) % columns == 0) {
                //此子view是本行的最后一个子view,要绘制右边界的线
                canvas.drawLine(
                        cellView.getLeft() - Kerry.dp2px(2.0F),
                        cellView.getBottom(),
                        cellView.getRight(),
                        cellView.getBottom(),
                        linePaint
                );
                canvas.drawLine(
                        cellView.getRight(),
                        cellView.getTop(),
                        cellView.getRight(),
                        cellView.getBottom(),
                        linePaint
                );
            } else if ((i + 1) > (childcount - (childcount % columns))) {
                //需要绘制右边以及底部的边界线,最后一行的子view
                canvas.drawLine(cellView.getRight(),
                        cellView.getTop() - Kerry.dp2px(2.0F),
                        cellView.getRight(),
                        cellView.getBottom(),
                        linePaint
                );
                // This branch covers the cells of a trailing partial row: with 7 children and 3
                // columns, 7 - 7 % 3 = 6, so only index 6 qualifies. It draws a right edge from
                // 2dp above the top and a bottom edge from 2dp left.
                canvas.drawLine(cellView.getLeft() - Kerry.dp2px(2.0F),
                        cellView.getBottom(),
                        cellView.getRight(),
                        cellView.getBottom(),
                        linePaint
                );
            } else {
                //绘制右边界线和底部的线
                canvas.drawLine(cellView.getRight(),
                        cellView.getTop() - Kerry.dp2px(2.0F),
                        cellView.getRight(),
                        cellView.getBottom(),
                        linePaint
                );
                // Inner cells draw the same right and bottom edges; the 2dp extensions overlap the
                // lines of the cells above and to the left.
                canvas.drawLine(cellView.getLeft() - Kerry.dp2px(2.0F),
                        cellView.getBottom(),
                        cellView.getRight(),
                        cellView.getBottom(),
                        linePaint
                );

            }
        }

    }

}
