/*
 * An edit text that shows a clear icon on the right while it has focus and holds text, empties
 * itself when a tap ends inside the right compound padding, and can reject edits whose measured
 * length goes past a maximum. The constructor reads the icon size, slot, image and limits from the
 * RichText attributes, builds the icon, and registers the view as its own focus and text listener.
 * The focused flag set by onFocusChange gates the icon updates in all three text callbacks. The
 * length check in onTextChanged runs whether focused or not and rolls back to lastText. Outside
 * listeners receive text events and clear taps.
 */
package com.dream.toffee.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dream.toffee.R;
import com.dream.toffee.common.util.TextLengthUtil;

public class ClearEditText extends android.support.v7.widget.AppCompatEditText implements
        TextWatcher, View.OnFocusChangeListener {
    /**
     * Scaled copy of the configured image. It stays null when no drawable_src is set, and every
     * show call checks for that, so no icon appears in that case.
     */
    Drawable clearIcon;
    private boolean focused = false;
    private int touchX = 0;
    /**
     * Last trimmed text that passed the max limit; onTextChanged restores it when an edit goes
     * over.
     */
    private String lastText = "";
    private ClearTextListener clearTextListener;
    private TextChangeListener extTextWatcher;
    /**
     * Zero or below turns the length check off.
     */
    private float maxLimit = 0f;
    private float minLimit = 0f;
    private int drawableWidth;
    private int drawableHeight;
    private int drawableLocation;
    private Drawable drawableSrc;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichText);
        drawableWidth = typedArray.getDimensionPixelSize(R.styleable.RichText_drawable_width, 0);
        drawableHeight = typedArray.getDimensionPixelSize(R.styleable.RichText_drawable_height, 0);
        // Values 1 to 4 pick the left, top, right or bottom slot in initDrawable; any other value
        // places the icon nowhere at first.
        drawableLocation = typedArray.getInt(R.styleable.RichText_drawable_location, 1);
        drawableSrc = typedArray.getDrawable(R.styleable.RichText_drawable_src);
        maxLimit = typedArray.getFloat(R.styleable.RichText_maxlimit, 0f);
        minLimit = typedArray.getFloat(R.styleable.RichText_minlimit, 0f);
        typedArray.recycle();
        initDrawable();
        initListeners();
        // Removes whatever initDrawable placed, so the icon stays hidden until focus and text
        // bring it back, and then it is always in the right slot.
        setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                null);
    }

    public void setExtTextWatcher(TextChangeListener extTextWatcher) {
        this.extTextWatcher = extTextWatcher;
    }

    /**
     * Adopts the current text as the rollback target only when it fits the new limit, so a later
     * rollback never restores text that is itself too long.
     */
    public void setMaxLimit(float limit) {
        maxLimit = limit;
        String current = getText().toString().trim();
        if (limit <= 0f || TextLengthUtil.getTextLength(current) <= limit) {
            lastText = current;
        }
    }


    private void initDrawable() {
        if (drawableSrc != null) {
            // The cast requires drawable_src to be a bitmap drawable; any other drawable type
            // throws here.
            Bitmap bitmap = ((BitmapDrawable) drawableSrc).getBitmap();
            if (drawableWidth > 0 && drawableHeight > 0) {
                clearIcon = new BitmapDrawable(getResources(), scaleBitmap(bitmap, drawableWidth, drawableHeight));
            } else {
                // Without both sizes set, the bitmap is scaled to its own size, a factor of 1 on
                // each axis.
                bitmap = scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                clearIcon = new BitmapDrawable(getResources(), bitmap);
            }
            switch (drawableLocation) {
                case 1:
                    setCompoundDrawablesWithIntrinsicBounds(clearIcon, null, null, null);
                    break;
                case 2:
                    setCompoundDrawablesWithIntrinsicBounds(null, clearIcon, null, null);
                    break;
                case 3:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
                    break;
                case 4:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, clearIcon);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Scale factors are target size over source size: a 48x48 bitmap asked for 24x36 gets factors
     * 0.5 and 0.75. Filtering is on, so a downscaled icon is smoothed.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    private void initListeners() {
        try {
            setOnFocusChangeListener(this);
            addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // The icon is only updated while focused, and the outside watcher's before-change callback
        // is only forwarded then too.
        if (focused) {
            if (TextUtils.isEmpty(s))
                setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
            else if (clearIcon != null) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
            }
            if (extTextWatcher != null) {
                extTextWatcher.notifyBeforeTextChanged(s, start, count, after);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (focused) {
            if (TextUtils.isEmpty(s))
                setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
            else if (clearIcon != null) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
            }
        }
        // Trimmed, so leading and trailing spaces do not count toward the limit, and they are lost
        // if this text is later restored.
        String newText = s.toString().trim();
        // Revert to the last accepted text when the new text exceeds the limit
        if (maxLimit > 0f) {
            if (TextLengthUtil.getTextLength(newText) > maxLimit) {
                // With maxLimit 10 and a lastText measuring 10, typing an eleventh character
                // measures 11, so the old text is put back and the cursor moves to its end.
                // setText calls onTextChanged again, where the restored text fits and simply
                // becomes lastText once more.
                setText(lastText);
                setSelection(lastText.length());
            } else {
                lastText = newText;
            }
        }

        // Unlike the other two callbacks, this forward happens whether or not the view has focus.
        if (extTextWatcher != null) {
            extTextWatcher.notifyTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (focused) {
            if (TextUtils.isEmpty(s))
                setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
            else if (clearIcon != null) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
            }
            if (extTextWatcher != null) {
                extTextWatcher.onEditableChanged(s);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    touchX = (int) event.getX();
                    // Counts the tap as on the icon when it lands within the right compound
                    // padding of the right edge. With width 600 and padding 60, any x of 540 or
                    // more clears the text. The test uses only the padding, not whether the icon
                    // is shown.
                    if ((getWidth() - touchX <= getCompoundPaddingRight())) {
                        if (!TextUtils.isEmpty(getText().toString())) {
                            setText("");
                            if (clearTextListener != null) {
                                clearTextListener.onClear();
                            }
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event still goes to the base class, so normal cursor and focus handling runs after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View arg0, boolean hasFocus) {
        try {
            // Stored first so the text callbacks know whether to manage the icon.
            this.focused = hasFocus;
            // Losing focus, or gaining it with empty text, removes all compound drawables.
            if (hasFocus && !TextUtils.isEmpty(getText().toString())) {
                if (clearIcon != null) {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
                }
            } else
                setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClearTextListener(ClearTextListener listener) {
        clearTextListener = listener;
    }

    /**
     * Called only when a tap on the icon area actually empties non-empty text.
     */
    public interface ClearTextListener {
        void onClear();
    }

    /**
     * The before and after callbacks arrive only while focused; notifyTextChanged always arrives.
     */
    public interface TextChangeListener {
        void notifyBeforeTextChanged(CharSequence s, int start, int count,
                                     int after);

        void notifyTextChanged(CharSequence s, int start, int before, int count);

        void onEditableChanged(Editable s);
    }
}
