package com.dream.toffee.room.home.chair;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;

/**
 * The charm badge on a chair (麦位魅力值): the value, tinted by the seated player's sex.
 */
public class ChairCharmView extends TextView {

    public ChairCharmView(Context context) {
        super(context);
    }

    public ChairCharmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(int charm, int sex) {
        setText(String.valueOf(charm));
        // 2 is female, any other value male (as RoomCommonChairView.setPlayerSex).
        setTextColor(getResources().getColor(sex == 2 ? R.color.COLOR_FEMALE : R.color.COLOR_MALE));
    }
}
