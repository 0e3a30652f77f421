/*
 * Compound view that inflates a pattern item with an icon, a name and a description, and
 * implements Checkable so its drawables and color state lists can react to state_checked. Callers
 * style the three parts through resource ids. setChecked and toggle flip the flag and refresh the
 * drawable state, which onCreateDrawableState then extends with the checked state.
 */
package com.dream.toffee.room.setting;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;

public class RoomPatternView extends ConstraintLayout implements Checkable {
  private ViewGroup itemContainer;
  private ImageView iconView;
  private TextView nameView;
  private TextView descView;

  private boolean checked;

  /**
   * Extra state merged in while the view is checked; this single entry is why
   * onCreateDrawableState reserves one extra slot.
   */
  private static final int [] CHECKED_STATE_SET = { android.R.attr.state_checked };

  public RoomPatternView(Context context) {
    this(context, null);
  }

  public RoomPatternView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoomPatternView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Attaches the inflated children directly to this layout. initViews must run after this,
    // because it looks the children up by id.
    LayoutInflater.from(context).inflate(R.layout.room_pattern_view, this, true);
    initViews();
  }

  private void initViews() {
    itemContainer = findViewById(R.id.room_pattern_item);
    iconView = findViewById(R.id.iv_room_pattern_icon);
    nameView = findViewById(R.id.room_pattern_name);
    descView = findViewById(R.id.room_pattern_desc);
  }

  public void setNameStyle(@ColorRes  int colorId) {
    // A ColorStateList, unlike a single color, lets the name color follow the checked state set
    // below.
    nameView.setTextColor(getContext().getResources().getColorStateList(colorId));
  }

  public void setDescStyle(@ColorRes int colorId) {
    descView.setTextColor(getContext().getResources().getColorStateList(colorId));
  }

  public void setIconStyle(@DrawableRes int iconId) {
    iconView.setImageResource(iconId);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Asks for one extra slot so that merging CHECKED_STATE_SET fits in the array.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override
  public void setChecked(boolean checked) {
    // Skips the drawable refresh when the value is unchanged.
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
}
