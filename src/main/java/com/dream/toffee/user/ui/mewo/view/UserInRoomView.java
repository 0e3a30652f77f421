/*
 * A horizontal, vertically centred strip with a frame animation that runs only while the view is
 * visible. The constructor inflates the layout and takes the AnimationDrawable from the animation
 * image. setVisibility starts or stops the animation to match the new state, and detaching the
 * view stops it and drops the reference.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;

public class UserInRoomView extends LinearLayout {
    private TextView roomNameText;
    private ImageView animationImage;
    private AnimationDrawable animationDrawable;

    public UserInRoomView(Context context) {
        this(context, null);
    }

    public UserInRoomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserInRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_user_in_room, this);
        roomNameText = findViewById(R.id.room_name);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.bg_user_in_room);
        this.animationImage = findViewById(R.id.in_room_animation);
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) animationImage.getDrawable();
    }

    public void setRoomName(String roomName) {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Fetches the drawable again when onDetachedFromWindow has cleared it.
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        }
        // Only VISIBLE starts the animation; INVISIBLE and GONE both stop it.
        if (visibility == VISIBLE) {
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            animationDrawable.stop();
        }
    }

    /**
     * The drawable is released here; setVisibility takes it again from the image when the view
     * is shown or hidden after detaching.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        animationDrawable = null;
    }
}
