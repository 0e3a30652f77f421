/*
 * Builds one overlay window. The builder B collects a view, a size and a top-left position, each
 * given as a ratio of the screen width or height. build() makes an Impl that places the view
 * through a WindowManagerDisplay and stores it as the static instance that get() returns. get()
 * returns null until build() runs, and each build() overwrites the stored instance. Impl adds the
 * display on the first show() and after that only switches the view's visibility.
 */
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * One floating window over the app, built once with with(...).build() and reached through get().
 */
public class FloatWindow {
    private static IFloatWindow instance;

    public static IFloatWindow get() {
        return instance;
    }

    public static B with(Context applicationContext) {
        // Stores the context for ToastUtil, so with must run before anything in the package shows
        // a toast.
        ToastUtil.context = applicationContext;
        return new B(applicationContext);
    }

    /** Screen types for sizes and positions given as a ratio of the screen. */
    private static int screen(Context context, int screenType, float ratio) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // screenType 0 means width and any other value means height; for example, ratio 0.25 on a
        // 1080-pixel-wide screen gives 270.
        return (int) ((screenType == 0 ? dm.widthPixels : dm.heightPixels) * ratio);
    }

    public static class B {
        private final Context context;
        private View view;
        /**
         * Any field not set through the builder reaches the display as 0.
         */
        private int width, height, x, y, moveType;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = screen(context, screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = screen(context, screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = screen(context, screenType, ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = screen(context, screenType, ratio);
            return this;
        }

        /** 0 fixed; any other type lets the user drag the window. */
        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** Timing of the slide back to an edge; windows here stay where they are dropped. */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        public B setDesktopShow(boolean show) {
            return this;
        }

        public void build() {
            instance = new Impl(this);
        }
    }

    private static class Impl extends IFloatWindow {
        private final View view;
        private final DisplayStrategy display;
        private boolean shown;

        @SuppressLint("ClickableViewAccessibility")
        Impl(B b) {
            view = b.view;
            display = new WindowManagerDisplay(b.context, null);
            display.setSize(b.width, b.height);
            display.setGravity(Gravity.START | Gravity.TOP, b.x, b.y);
            display.setView(view);
            // Dragging is set up only for a non-zero moveType; with 0 the view keeps whatever
            // touch handling it already had.
            if (b.moveType != 0) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    // Raw screen coordinates of the previous event, so each move adds only the
                    // travel since the last event.
                    float lastX, lastY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            // The down is consumed only for a view that is neither clickable nor
                            // long-clickable, so it still receives the following moves; a
                            // clickable view takes the down itself, and its moves still pass
                            // through this listener first.
                            return !v.isClickable() && !v.isLongClickable();
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // Shifts the window by the finger's travel; for example, a raw x going
                            // from 100 to 130 moves the window 30 pixels right.
                            display.setPosition(display.getX() + (int) (event.getRawX() - lastX),
                                    display.getY() + (int) (event.getRawY() - lastY));
                            // Resetting the reference point after each move keeps the deltas from
                            // adding up twice.
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                        }
                        // Returning false lets the view's own touch handling run after the
                        // listener.
                        return false;
                    }
                });
            }
        }

        @Override
        public void show() {
            // The display is added only once; later calls only restore visibility, which pairs
            // with hide never removing the window.
            if (!shown) {
                shown = true;
                display.show();
            }
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            // INVISIBLE keeps the view laid out in the window, so show only has to make it visible
            // again.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
