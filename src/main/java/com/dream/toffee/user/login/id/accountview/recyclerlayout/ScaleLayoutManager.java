/*
 * Scales and fades items by their offset from a base position, building on ViewPagerLayoutManager.
 * Its overrides of transformItem, getOffset and getMaxScrollDelta read the gap, scale, alpha and
 * speed fields, which are first set from a Builder. Setters change those fields later and throw
 * IllegalStateException if called during a layout or scroll.
 */
package com.dream.toffee.user.login.id.accountview.recyclerlayout;

import android.content.Context;
import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private float maxAlpha;
    private float minAlpha;
    private float minScale;
    private float moveSpeed;
    /**
     * Gap added to itemSize by getOffset; AccountListView passes 35dp converted to pixels.
     */
    private int offset;

    public ScaleLayoutManager(Context context, int offset) {
        this(new Builder(context, offset));
    }

    public ScaleLayoutManager(Context context, int offset, int orientation) {
        this(new Builder(context, offset).setOrientation(orientation));
    }

    public ScaleLayoutManager(Context context, int offset, int orientation, boolean reverseLayout) {
        this(new Builder(context, offset).setOrientation(orientation).setReverseLayout(reverseLayout));
    }

    public ScaleLayoutManager(Builder builder) {
        this(builder.context, builder.offset, builder.minScale,
                builder.maxAlpha, builder.minAlpha, builder.orientation, builder.moveSpeed,
                builder.initialPosition, builder.maxVisibleCount, builder.reverseLayout);
    }

    private ScaleLayoutManager(Context context, int offset, float minScale, float maxAlpha,
                               float minAlpha, int orientation, float moveSpeed, int initialPosition,
                               int maxVisibleCount, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setMaxVisibleItemCount(maxVisibleCount);
        setInitialPosition(initialPosition);
        this.offset = offset;
        this.minScale = minScale;
        this.moveSpeed = moveSpeed;
        this.maxAlpha = maxAlpha;
        this.minAlpha = minAlpha;
    }

    /**
     * A changed scale detaches all child views, while the alpha setters only request a layout; an
     * unchanged value does nothing.
     */
    public void setMinScale(float minScale) {
        assertNotInLayoutOrScroll(null);
        if (this.minScale != minScale) {
            this.minScale = minScale;
            removeAllViews();
        }
    }


    public void setMaxAlpha(float maxAlpha) {
        assertNotInLayoutOrScroll(null);
        // Values above 1 are stored as 1.
        if (maxAlpha > 1) {
            maxAlpha = 1;
        }
        if (this.maxAlpha != maxAlpha) {
            this.maxAlpha = maxAlpha;
            requestLayout();
        }
    }


    public void setMinAlpha(float minAlpha) {
        assertNotInLayoutOrScroll(null);
        // Negative values are stored as 0.
        if (minAlpha < 0) {
            minAlpha = 0;
        }
        if (this.minAlpha != minAlpha) {
            this.minAlpha = minAlpha;
            requestLayout();
        }
    }

    /**
     * Only stores the value for getMaxScrollDelta, so no layout is requested.
     */
    public void setMoveSpeed(float moveSpeed) {
        assertNotInLayoutOrScroll(null);
        if (this.moveSpeed != moveSpeed) {
            this.moveSpeed = moveSpeed;
        }
    }

    @Override
    protected float getOffset() {
        return offset + itemSize;
    }

    /**
     * baseOffset is added here and subtracted again in computeScale, so scale, like alpha, depends
     * only on offset.
     */
    @Override
    protected void transformItem(View view, float offset) {
        float scale = computeScale(baseOffset + offset);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(computeAlpha(offset));

    }

    /**
     * Fades linearly from maxAlpha at offset 0 to minAlpha at one interval away, and holds
     * minAlpha beyond that. With maxAlpha 1.0, minAlpha 0.2 and interval 100, an offset of -50
     * gives 0.6.
     */
    private float computeAlpha(float offset) {
        offset = Math.abs(offset);
        float alpha = (minAlpha - maxAlpha) / interval * offset + maxAlpha;
        return offset >= interval ? minAlpha : alpha;
    }

    /**
     * A speed of 0 returns Float.MAX_VALUE instead of dividing by zero; otherwise the result is
     * the inverse, so speed 0.8 gives 1.25.
     */
    @Override
    protected float getMaxScrollDelta() {
        return moveSpeed == 0 ? Float.MAX_VALUE : 1f / moveSpeed;
    }

    /**
     * Shrinks linearly with the distance |x - baseOffset|, clamped at itemSize. With minScale 0.7
     * and itemSize 200, distance 100 gives 1 - 0.3 * 100 / 200 = 0.85, and any distance of 200 or
     * more gives 0.7.
     */
    private float computeScale(float x) {
        float y = 1 - (1 - minScale) / itemSize
                * (Math.abs(x - baseOffset) - itemSize > 0 ? itemSize : Math.abs(x - baseOffset));
        return y;
    }

    /**
     * Only orientation and reverse layout have setters here; the other values keep their
     * constructor defaults, and scale, alpha and speed can be changed on the built manager.
     */
    public static class Builder {
        private static float defaultMinAlpha = 1.0f;
        private static float defaultMaxAlpha = 1.0f;
        private Context context;
        private int orientation;
        private float minScale;
        private float maxAlpha;
        private float minAlpha;
        private float moveSpeed;
        private boolean reverseLayout;
        private int initialPosition;
        private int maxVisibleCount;

        private int offset;

        public Builder(Context context, int offset) {
            this.offset = offset;
            this.context = context;
            orientation = 0;
            minScale = 0.8f;
            moveSpeed = 1f;
            // Both alpha defaults are 1.0, so items keep full alpha until setMinAlpha lowers the
            // minimum.
            maxAlpha = defaultMaxAlpha;
            minAlpha = defaultMinAlpha;
            reverseLayout = false;
            maxVisibleCount = Integer.MAX_VALUE;
            initialPosition = -1;
        }

        /**
         * 设置布局方向
         *
         * @param orientation
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setReverseLayout(boolean reverseLayout) {
            this.reverseLayout = reverseLayout;
            return this;
        }

    }
}
