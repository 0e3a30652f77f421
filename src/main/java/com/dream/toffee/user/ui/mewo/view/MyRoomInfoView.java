/*
 * A vertical LinearLayout that inflates the own-room card and fills it from a UserProfile.
 * Depending on whether the profile has a positive shown room id, bindRoomInfo shows either the
 * room block or the empty-room text, never both.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.galdador.xhx.serviceapi.user.UserProfile;

public class MyRoomInfoView extends LinearLayout {
    private TextView roomIdText;
    private TextView roomNameText;
    private ImageView logoImage;
    private TextView onlineCountText;
    private View mainLayout;
    private TextView emptyRoomText;

    public MyRoomInfoView(Context context) {
        this(context, null);
    }

    public MyRoomInfoView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which does all the
        // inflation and view lookups.
        this(context, attrs, -1);
    }

    public MyRoomInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views directly under this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_user_my_room_info, this);
        setOrientation(LinearLayout.VERTICAL);
        roomIdText = findViewById(R.id.room_id);
        roomNameText = findViewById(R.id.room_name);
        logoImage = findViewById(R.id.room_logo);
        onlineCountText = findViewById(R.id.online_count);
        mainLayout = findViewById(R.id.room_info_main);
        emptyRoomText = findViewById(R.id.empty_room);
    }

    public void bindRoomInfo(UserProfile info) {
        // A room id of 0 or less counts as no room. For id 1234 the id line reads "ID: 1234", and
        // the online count is formatted into the user_zone_online string.
        if (info.getShowRoomId() > 0) {
            mainLayout.setVisibility(VISIBLE);
            emptyRoomText.setVisibility(GONE);
            roomNameText.setText(info.getSelfRoomName());
            roomIdText.setText("ID: " + info.getShowRoomId());
            onlineCountText.setText(getResources().getString(R.string.user_zone_online, info.getSelfRoomOnline()));
        } else {
            mainLayout.setVisibility(GONE);
            emptyRoomText.setVisibility(VISIBLE);
        }
    }
}
