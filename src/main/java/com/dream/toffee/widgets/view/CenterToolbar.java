/*
 * Makes a Toolbar that places its own navigation button, title and subtitle, then centers its
 * other horizontally-centered children across the bar. setNavigationIcon, setTitle and setSubtitle
 * create their child views on first use and attach or detach them as the value becomes set or
 * empty. onLayout fills the start side first, then the title block, then the gathered centered
 * views. The shared contentInsets pair records how much left and right margin the next child may
 * fold into the space already left open. In left-to-right layout, centered children are gathered
 * only up to the first child tagged "title", and onLayout sets that tag just before gathering.
 */
package com.dream.toffee.widgets.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dream.toffee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not call the Toolbar layout pass; every child position comes from onLayout below.
 */
public class CenterToolbar extends Toolbar {
    /**
     * Scratch list that collectAlignedViews refills on each layout pass and that onLayout empties
     * at its end.
     */
    private final ArrayList<View> centerViews = new ArrayList<>();

    public CenterToolbar(Context context) {
        super(context);
        // Passes toolbarStyle as the default style attribute, so theme-level toolbar attributes
        // apply to code-created instances too.
        init(context, null, R.attr.toolbarStyle);
    }

    public CenterToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.attr.toolbarStyle);
    }

    public CenterToolbar(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Laid out from the start edge, after the content insets are applied, whenever it is a visible
     * child of this toolbar.
     */
    View centerView;
    private ImageButton navButton;
    /**
     * Placed on the start side right after the navigation button when it is a visible child.
     */
    private ImageButton actionButton;

    private TextView titleView;
    private TextView subtitleView;
    private CharSequence titleText;
    private CharSequence subtitleText;

    /**
     * Its vertical bits go into the navigation button's first gravity in ensureNavigationButton.
     */
    private int defaultVerticalGravity = Gravity.TOP;
    /**
     * Only its vertical bits are read. CENTER yields CENTER_VERTICAL, both for the title block and
     * as the fallback in resolveVerticalGravity.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Slot 0 is the left and slot 1 the right margin still open for the next child to collapse
     * into. onLayout zeroes both at its start.
     */
    private final int[] contentInsets = new int[2];

    //文字到周围的空间,包括左右值
    private int titleGap;

    //标题与相邻视图的水平间隔
    private int titleSpacing;

    //标题marginTop和Bottom
    private int titleMarginTop;
    private int titleMarginBottom;

    //标题文字样式
    private int titleAppearance;
    //标题文字颜色
    private int titleColor;

    //收集居中视图时遇到的TextView数量
    int textViewCount = 0;

    /**
     * Reads only titleTextAppearance from the Toolbar styleable. The styled attributes come from
     * getContext(), not from the context argument.
     */
    private void init(Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        Context c = getContext();
        final TintTypedArray ta = TintTypedArray.obtainStyledAttributes(c, attrs,
                R.styleable.Toolbar, defStyleAttr, 0);
        int titleApp = ta.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        if (titleApp != 0) {
            setTitleTextAppearance(c, titleApp);
        }
        // Reapplies a color already held in titleColor. Nothing happens while it is 0.
        if (titleColor != 0) {
            setTitleTextColor(titleColor);
        }
        // TintTypedArray must be recycled once its values are read.
        ta.recycle();
        // Deferred so that it runs after a parent has assigned layout params. Only when that
        // parent uses Toolbar params is this toolbar's own gravity forced to CENTER.
        post(new Runnable() {
            @Override
            public void run() {
                if (getLayoutParams() instanceof LayoutParams) {
                    ((LayoutParams) getLayoutParams()).gravity = Gravity.CENTER;
                }
            }
        });
    }

    @Override
    public void setNavigationIcon(int resId) {
        setNavigationIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * A non-null icon attaches the button once. A null icon detaches it but keeps the instance, so
     * a listener set earlier survives. The drawable is still pushed to the button, null included.
     */
    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {

        if (icon != null) {
            ensureNavigationButton();
            if (navButton.getParent() == null) {
                addNavigationButton(navButton);
                showView(navButton);
            }
        } else if (navButton != null && navButton.getParent() != null) {
            removeView(navButton);
        }

        if (navButton != null) {
            navButton.setImageDrawable(icon);
        }
    }

    /**
     * Makes the view VISIBLE, so a freshly attached button shows even if it had been hidden
     * before.
     */
    private void showView(View tombstone) {
        tombstone.setVisibility(View.VISIBLE);
    }

    /**
     * Converts whatever params the button carries into Toolbar params. The gravity becomes plain
     * START, which replaces the START plus vertical gravity set in ensureNavigationButton.
     * Vertical placement then falls back to this.gravity through resolveVerticalGravity.
     */
    private void addNavigationButton(ImageButton navButton) {
        final LayoutParams lp;
        final ViewGroup.LayoutParams vlp = navButton.getLayoutParams();
        if (vlp == null) {
            lp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(vlp)) {
            lp = generateLayoutParams(vlp);
        } else {
            lp = (LayoutParams) vlp;
        }
        lp.gravity = GravityCompat.START;
        addView(navButton, lp);
    }

    /**
     * Creates the button but does not attach it; it stays off-screen until a non-null icon is set.
     */
    @Override
    public void setNavigationOnClickListener(OnClickListener clickListener) {
        ensureNavigationButton();
        navButton.setOnClickListener(clickListener);
    }

    /**
     * Builds the button once. With defaultVerticalGravity at TOP, its first gravity is START|TOP.
     */
    private void ensureNavigationButton() {
        if (navButton == null) {
            navButton = new ImageButton(getContext(), null, R.attr.toolbarNavigationButtonStyle);
            LayoutParams lp = generateDefaultLayoutParams();
            lp.gravity = Gravity.START | (defaultVerticalGravity & Gravity.VERTICAL_GRAVITY_MASK);
            navButton.setLayoutParams(lp);
        }

    }

    /**
     * Returns the cached text, which is kept even while the title view is detached.
     */
    @Override
    public CharSequence getTitle() {
        return titleText;
    }

    /**
     * Null or empty text detaches the title view. Otherwise the view is built once, with the
     * stored appearance and color, and attached with CENTER gravity. Text is still written to a
     * detached view, so it is current when re-attached.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            if (titleView == null) {
                final Context context = getContext();
                titleView = new TextView(context);
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                if (titleAppearance != 0) {
                    titleView.setTextAppearance(context, titleAppearance);
                }
                if (titleColor != 0) {
                    titleView.setTextColor(titleColor);
                }
            }
            // Adds the view only when it is not already a child, so repeated calls never add it
            // twice.
            if (titleView.getParent() != this) {
                addCenteredView(titleView);
            }
        } else if (titleView != null && titleView.getParent() == this) {
            removeView(titleView);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        titleText = title;
    }

    /**
     * Follows setTitle but applies no stored appearance or color to the subtitle view.
     */
    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            if (subtitleView == null) {
                final Context context = getContext();
                subtitleView = new TextView(context);
                subtitleView.setSingleLine();
                subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (subtitleView.getParent() == null) {
                addCenteredView(subtitleView);
            }
        } else if (subtitleView != null && subtitleView.getParent() != null) {
            removeView(subtitleView);
        }

        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
        subtitleText = subtitle;
    }

    /**
     * Reuses the child's params when they are Toolbar params and converts them otherwise. It then
     * forces CENTER, which resolves to CENTER_HORIZONTAL in collectAlignedViews.
     */
    private void addCenteredView(View centerView) {
        final ViewGroup.LayoutParams vlp = centerView.getLayoutParams();
        final LayoutParams lp;
        if (vlp == null) {
            lp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(vlp)) {
            lp = generateLayoutParams(vlp);
        } else {
            lp = (LayoutParams) vlp;
        }
        lp.gravity = Gravity.CENTER;
        addView(centerView, lp);
    }

    /**
     * Overwrites any layout_gravity read from XML, so every inflated child ends up with CENTER
     * gravity.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams lp = new LayoutParams(getContext(), attrs);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * Checks the most specific type first, because Toolbar params extend ActionBar params, which
     * extend MarginLayoutParams. The right copy constructor then keeps gravity and margins.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof ActionBar.LayoutParams) {
            return new LayoutParams((ActionBar.LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        } else {
            return new LayoutParams(p);
        }
    }

    /**
     * Both sides wrap their content; gravity comes from the Toolbar params constructor.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Stored so that a title view created later by setTitle gets the same appearance.
     */
    @Override
    public void setTitleTextAppearance(Context context, @StyleRes int resId) {
        titleAppearance = resId;
        if (titleView != null) {
            titleView.setTextAppearance(context, resId);
        }
    }

    /**
     * Stored for the same reason, and applied only when non-zero at creation time.
     */
    @Override
    public void setTitleTextColor(@ColorInt int color) {
        titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Advances left and right inward as children are placed, so the later groups avoid the space
     * used by earlier ones.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        final int width = getWidth();
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        int left = paddingLeft;
        int right = width - paddingRight;

        final int[] collapsingMargins = this.contentInsets;
        // Clears margins carried over from the previous pass.
        collapsingMargins[0] = collapsingMargins[1] = 0;

        // Passed as alignmentHeight. computeViewTop shifts TOP and BOTTOM children by half the gap
        // between their height and this value.
        int minHeight = ViewCompat.getMinimumHeight(this);

        //layout nav
        if (isVisibleChild(navButton)) {
            if (isRtl) {
                right = layoutViewEnd(navButton, right, collapsingMargins,
                        minHeight);
            } else {
                left = layoutViewStart(navButton, left, collapsingMargins,
                        minHeight);
            }
            // The tag is set after placement, so layoutViewStart sizes the button by measured
            // width on the first pass and by minimum width on later passes.
            navButton.setTag("nav_button");
        }
        if (isVisibleChild(actionButton)) {
            if (isRtl) {
                right = layoutViewEnd(actionButton, right, collapsingMargins,
                        minHeight);
            } else {
                left = layoutViewStart(actionButton, left, collapsingMargins,
                        minHeight);
            }
        }

        // Records how much of the left content inset the start views left open. For example, an
        // inset of 72 with left at 56 gives 16, and left then moves to 72.
        collapsingMargins[0] = Math.max(0, getContentInsetLeft() - left);
        // width - paddingRight - right is the space used at the end side; any inset left beyond it
        // becomes the right collapse value.
        collapsingMargins[1] = Math.max(0, getContentInsetRight() - (width - paddingRight - right));
        left = Math.max(left, getContentInsetLeft());
        right = Math.min(right, width - paddingRight - getContentInsetRight());

        // Laid out before the title block, so the title starts after it.
        if (isVisibleChild(centerView)) {
            if (isRtl) {
                right = layoutViewEnd(centerView, right, collapsingMargins,
                        minHeight);
            } else {
                left = layoutViewStart(centerView, left, collapsingMargins,
                        minHeight);
            }
        }

        final boolean titleSet = isVisibleChild(titleView);
        final boolean subtitleSet = isVisibleChild(subtitleView);
        // When only the subtitle is visible, first and second both refer to the subtitle view.
        if (titleSet || subtitleSet) {
            final TextView first = titleSet ? titleView : subtitleView;
            final TextView second = subtitleSet ? subtitleView : titleView;
            final LayoutParams firstLp = (LayoutParams) first.getLayoutParams();
            final LayoutParams secondLp = (LayoutParams) second.getLayoutParams();
            // True once a visible title or subtitle has a measured width above zero; only then are
            // titleGap and the final left or right updates applied.
            final boolean createdHierarchy = (titleSet && titleView.getMeasuredWidth() > 0) ||
                    (subtitleSet && subtitleView.getMeasuredWidth() > 0);
            // Sums each visible line's height with its margins; this is the block height used for
            // vertical placement.
            int titleHeight = 0;
            if (titleSet) {
                titleHeight += firstLp.topMargin + titleView.getMeasuredHeight() + firstLp.bottomMargin;
            }
            if (subtitleSet) {
                titleHeight += secondLp.topMargin + subtitleView.getMeasuredHeight() + secondLp.bottomMargin;
            }

            int titleTop;
            // A value with no vertical bits, such as this.gravity's CENTER, falls through default
            // into the CENTER_VERTICAL branch.
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    titleTop = getPaddingTop() + firstLp.topMargin + titleMarginTop;
                    break;

                default:
                case Gravity.CENTER_VERTICAL:
                    // Example: height 56, no padding, block height 20 gives space 18, spaceAbove
                    // 18 and titleTop 18.
                    final int space = (height - paddingTop - paddingBottom - titleHeight) / 2;
                    // When centering would overlap the top margin, the block is pinned at the
                    // margin instead.
                    if (space < firstLp.topMargin + titleMarginTop) {
                        titleTop = firstLp.topMargin + titleMarginTop;
                    } else {
                        final int spaceAbove = height - paddingBottom - titleHeight -
                                space - paddingTop;
                        if (spaceAbove < firstLp.bottomMargin + titleMarginBottom) {
                            titleTop = Math.max(0, space -
                                    (secondLp.bottomMargin + titleMarginBottom - spaceAbove));
                        } else {
                            titleTop = space;
                        }
                    }
                    titleTop += paddingTop;
                    break;
                // Aligns the bottom of the block to the padding and margins.
                case Gravity.BOTTOM:
                    titleTop = height - paddingBottom - secondLp.bottomMargin - titleMarginBottom -
                            titleHeight;
                    break;
            }
            // Right-to-left: title and subtitle are both anchored at right and extend leftward,
            // with the title stacked above the subtitle.
            if (isRtl) {
                final int rd = (createdHierarchy ? titleGap : 0) - collapsingMargins[1];
                right -= Math.max(0, rd);
                collapsingMargins[1] = Math.max(0, -rd);
                int titleRight = right;
                int subtitleRight = right;

                if (titleSet) {
                    final LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                    final int titleLeft = titleRight - titleView.getMeasuredWidth();
                    final int titleBottom = titleTop + titleView.getMeasuredHeight();
                    titleView.layout(titleLeft, titleTop, titleRight,
                            titleBottom);
                    titleRight = titleLeft - titleSpacing;
                    titleTop = titleBottom + lp.bottomMargin;
                }

                if (subtitleSet) {
                    final LayoutParams lp = (LayoutParams) subtitleView.getLayoutParams();
                    final int subtitleTop = titleTop + lp.topMargin;
                    final int subtitleLeft = subtitleRight - subtitleView.getMeasuredWidth();
                    final int subtitleBottom = subtitleTop + subtitleView.getMeasuredHeight();
                    subtitleView.layout(subtitleLeft, subtitleTop, subtitleRight,
                            subtitleBottom);
                    // The subtitle's next edge keeps only titleSpacing from right, however wide
                    // the subtitle is.
                    subtitleRight = right - titleSpacing;
                    //noinspection UnusedAssignment
                    titleTop = subtitleBottom + lp.bottomMargin;
                }
                if (createdHierarchy) {
                    right = Math.min(titleRight, subtitleRight);
                }
            } else {
                final int ld = (createdHierarchy ? titleGap : 0) - collapsingMargins[0];
                left += Math.max(0, ld);
                collapsingMargins[0] = Math.max(0, -ld);

                // Here titleRight holds the title's left edge, not its right edge.
                int titleRight = left;
                int subtitleLeft = left;

                if (titleSet) {
                    final LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                    titleRight = Math.max((width - titleView.getMeasuredWidth()) / 2, titleRight);
                    final int titleLeft = titleRight + titleView.getMeasuredWidth();
                    final int titleBottom = titleTop + titleView.getMeasuredHeight();
                    titleView.layout(titleRight, titleTop, titleLeft,
                            titleBottom);
                    titleTop = titleBottom + lp.bottomMargin;
                }

                if (subtitleSet) {
                    final LayoutParams lp = (LayoutParams) subtitleView.getLayoutParams();
                    final int subtitleTop = titleTop + lp.topMargin;
                    // The subtitle is centered with no clamp against left, so it can sit under
                    // start-side views.
                    subtitleLeft = (width - subtitleView.getMeasuredWidth()) / 2;
                    final int subtitleRight = subtitleLeft + subtitleView.getMeasuredWidth();
                    final int subtitleBottom = subtitleTop + subtitleView.getMeasuredHeight();
                    subtitleView.layout(subtitleLeft, subtitleTop, subtitleRight,
                            subtitleBottom);
                    //noinspection UnusedAssignment
                    titleTop = subtitleBottom + lp.bottomMargin;
                }
                if (createdHierarchy) {
                    // left becomes the larger of the two left edges and bounds where the centered
                    // views may start.
                    left = Math.max(titleRight, subtitleLeft);
                }
            }
            // Both views get "title" so the collection just below, in left-to-right order, stops
            // when it reaches either one.
            if (titleView != null) {
                titleView.setTag("title");
            }

            if (subtitleView != null) {
                subtitleView.setTag("title");
            }
        }
        // Collect the horizontally centered visible views
        collectAlignedViews(centerViews, Gravity.CENTER_HORIZONTAL);
        // Example: width 360, padding 16 each side, group width 100 gives ll 130 and lr 230. If
        // left is 150, the group starts at 150. If right is 200 instead, it shifts back by 30 to
        // start at 100.
        final int cviScount = centerViews.size();
        int cviW = measureViewsWidth(centerViews, collapsingMargins);
        int cvi;
        int ll = (width - paddingLeft - paddingRight) / 2 +
                paddingLeft - cviW / 2;
        int lr = ll + cviW;
        if (ll < left) {
            cvi = left;
        } else if (lr > right) {
            cvi = ll - (lr - right);
        } else {
            cvi = ll;
        }
        // Each call returns the next start edge, right margin included, so the views sit side by
        // side.
        for (int i = 0; i < cviScount; i++) {
            cvi = layoutViewStart(centerViews.get(i), cvi, collapsingMargins,
                    minHeight);
        }
        // Emptied so the list holds no views between passes.
        centerViews.clear();

    }

    /**
     * Left-to-right walks children in order and stops at the first "title" tag, so only children
     * before the title views can match. Right-to-left walks every child in reverse with no stop. A
     * match needs a visible child whose resolved horizontal gravity equals CENTER_HORIZONTAL.
     */
    private void collectAlignedViews(List<View> views, int direction) {
        final boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        final int childCount = getChildCount();
        final int absGrav = GravityCompat.getAbsoluteGravity(direction,
                ViewCompat.getLayoutDirection(this));
        views.clear();
        if (!isRtl) {
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                // Class name and id are read for every child; only the name feeds textViewCount.
                String name = child.getClass().getName();
                int id = child.getId();
                String tag = "";
                if (child.getTag() != null) {
                    tag = child.getTag().toString();
                }
                if (name.contains("TextView")) {
                    textViewCount++;
                }
                // 遇到标题后停止收集
                if (tag.equals("title")) {
                    break;
                }
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (isVisibleChild(child) && resolveHorizontalGravity(lp.gravity) == absGrav) {
                    views.add(child);
                }
            }
        } else {
            for (int i = childCount - 1; i >= 0; i--) {
                final View child = getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (isVisibleChild(child) && resolveHorizontalGravity(lp.gravity) == absGrav) {
                    views.add(child);
                }
            }
        }

    }

    /**
     * 计算views的总宽度（含折叠后的左右外边距）
     */
    private int measureViewsWidth(List<View> views, int[] collapsingMargins) {
        // Applies the same margin folding as layoutViewStart. Example: collapse 16 and leftMargin
        // 8 give 0 added, and the next view can fold 8 more.
        int collapseLeft = collapsingMargins[0];
        int collapseRight = collapsingMargins[1];
        int width = 0;
        final int count = views.size();
        for (int i = 0; i < count; i++) {
            final View v = views.get(i);
            final LayoutParams lp = (LayoutParams) v.getLayoutParams();
            final int rd = lp.leftMargin - collapseLeft;
            final int ld = lp.rightMargin - collapseRight;
            final int leftMargin = Math.max(0, rd);
            final int rightMargin = Math.max(0, ld);
            collapseLeft = Math.max(0, -rd);
            collapseRight = Math.max(0, -ld);
            width += v.getMeasuredWidth() + leftMargin + rightMargin;
        }
        return width;
    }

    /**
     * START and END are made absolute first. CENTER, 0x11, masks to CENTER_HORIZONTAL. A value
     * with no horizontal bits maps to LEFT, or RIGHT in right-to-left.
     */
    private int resolveHorizontalGravity(int gravity) {
        final int layoutDirection = ViewCompat.getLayoutDirection(this);
        final int absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
        final int horizontalGravity = absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (horizontalGravity) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.LEFT:
            case Gravity.RIGHT:
                return horizontalGravity;
            default:
                break;
        }
        return layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL ? Gravity.RIGHT : Gravity.LEFT;
    }

    /**
     * Example: leftMargin 8 against collapse 16 moves left by 0 and leaves collapse 8. The return
     * value is the child's right edge plus its right margin.
     */
    private int layoutViewStart(View child, int left, int[] collapsingMargins, int alignmentHeight) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int ld = lp.leftMargin - collapsingMargins[0];
        left += Math.max(0, ld);
        collapsingMargins[0] = Math.max(0, -ld);
        final int top = computeViewTop(child, alignmentHeight);
        final int cm = child.getMeasuredWidth();
        int childRight;
        // 导航按钮按最小宽度布局
        if (child.getTag() != null && child.getTag().toString().contains("nav_button")) {
            childRight = left + child.getMinimumWidth();
            child.layout(left, top, childRight,
                    top + child.getMeasuredHeight());
            childRight = left + child.getMinimumWidth() + lp.rightMargin;
        } else {
            childRight = left + cm;
            child.layout(left, top, childRight,
                    top + child.getMeasuredHeight());
            childRight = left + cm + lp.rightMargin;
        }
        return childRight;
    }

    /**
     * Mirrors layoutViewStart from the right. It returns the child's left edge minus its left
     * margin.
     */
    private int layoutViewEnd(View child, int right, int[] collapsingMargins, int alignmentHeight) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int rd = lp.rightMargin - collapsingMargins[1];
        right -= Math.max(0, rd);
        collapsingMargins[1] = Math.max(0, -rd);
        final int top = computeViewTop(child, alignmentHeight);
        final int cm = child.getMeasuredWidth();
        child.layout(right - cm, top, right,
                top + child.getMeasuredHeight());
        right -= cm + lp.leftMargin;
        return right;
    }

    /**
     * Children without their own vertical gravity take this toolbar's; with gravity CENTER that
     * means CENTER_VERTICAL.
     */
    private int resolveVerticalGravity(int gravity) {
        final int verticalGrav = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (verticalGrav) {
            case Gravity.CENTER_VERTICAL:
            case Gravity.TOP:
            case Gravity.BOTTOM:
                return verticalGrav;
            default:
                break;
        }
        return (this.gravity) & Gravity.VERTICAL_GRAVITY_MASK;
    }

    /**
     * Example: child height 48 and alignmentHeight 56 give offset -4, so a TOP child lands 4 below
     * the padding. The centering branch ignores the offset.
     */
    private int computeViewTop(View child, int alignmentHeight) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int childHeight = child.getMeasuredHeight();
        final int alignmentOffset = alignmentHeight > 0 ? (childHeight - alignmentHeight) / 2 : 0;
        switch (resolveVerticalGravity(lp.gravity)) {
            case Gravity.TOP:
                return getPaddingTop() - alignmentOffset;
            case Gravity.CENTER_VERTICAL:
            default:
                final int paddingTop = getPaddingTop();
                final int paddingBottom = getPaddingBottom();
                final int height = getHeight();
                // Example: height 56, child 48, no padding and zero margins give space 4,
                // spaceAbove 4 and a top of 4.
                final int space = (height - paddingTop - paddingBottom - childHeight) / 2;
                if (space < lp.topMargin) {
                    return paddingTop + lp.topMargin;
                }
                final int spaceAbove = height - paddingBottom - childHeight -
                        space - paddingTop;
                if (spaceAbove < lp.bottomMargin) {
                    return paddingTop + Math.max(0, space - (lp.bottomMargin - spaceAbove));
                }
                return paddingTop + space;
            case Gravity.BOTTOM:
                return getHeight() - getPaddingBottom() - childHeight -
                        lp.bottomMargin - alignmentOffset;
        }
    }

    /**
     * Null-tolerant, so callers can pass views that may not exist yet; a detached or GONE view
     * counts as absent.
     */
    private boolean isVisibleChild(View child) {
        return child != null && child.getParent() == this && child.getVisibility() != GONE;
    }

}
