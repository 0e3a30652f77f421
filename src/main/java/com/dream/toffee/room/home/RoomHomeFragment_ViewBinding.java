/*
 * Binds RoomHomeFragment's annotated fields to the views of its layout by id, and wires two views
 * to fragment methods: the change-room button to onChangeRoom and the announcement text to
 * showAnnouncement. The constructor does every lookup at once and fails if a required view is
 * missing or has the wrong type. unbind reverses the work: it nulls each bound field, detaches
 * both click listeners and throws if it is called again. The fragment holds this object through
 * the Unbinder that ButterKnife.bind returns in setView.
 */
package com.dream.toffee.room.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.activitys.activityentrance.RoomActivityEntranceView;
import com.dream.toffee.room.activitys.activityentrance.RoomLeftTopEntranceView;
import com.dream.toffee.room.activitys.dyactivityentrance.RoomRightEntranceView;
import com.dream.toffee.room.home.chair.intimatechair.RoomIntimateView;
import com.dream.toffee.room.home.chair.ownerchair.RoomOwnerView;
import com.dream.toffee.room.home.chair.userchair.RoomChairsView;
import com.dream.toffee.room.home.talk.talkinput.RoomTalkTextInputView;
import com.dream.toffee.widgets.button.GradientButton;

public class RoomHomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value here marks the binding as already released.
     */
    private RoomHomeFragment fragment;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View changeRoomClickView;

    /**
     * Kept only so unbind can remove the announcement view's click listener.
     */
    private View announcementClickView;

    @UiThread
    public RoomHomeFragment_ViewBinding(final RoomHomeFragment fragment, View view) {
        this.fragment = fragment;
        // Each required lookup throws when the id is missing or the view has another type, and
        // names the field in the error message.
        fragment.mFragmelayout_small_track = Utils.findRequiredViewAsType(view, R.id.fragmelayout_small_track, "field 'mFragmelayout_small_track'", FrameLayout.class);
        fragment.mRoomTalkTextInputView = Utils.findRequiredViewAsType(view, R.id.room_textInput, "field 'mRoomTalkTextInputView'", RoomTalkTextInputView.class);
        fragment.mRoomRightEntranceView = Utils.findRequiredViewAsType(view, R.id.rrtv_room_right_tool, "field 'mRoomRightEntranceView'", RoomRightEntranceView.class);
        fragment.mRoomOwnerView = Utils.findRequiredViewAsType(view, R.id.rov_room_owner_view, "field 'mRoomOwnerView'", RoomOwnerView.class);
        fragment.mRoomIntimateView = Utils.findRequiredViewAsType(view, R.id.itv_room_intimate_view, "field 'mRoomIntimateView'", RoomIntimateView.class);
        fragment.mRightTopEntranceView = Utils.findRequiredViewAsType(view, R.id.right_top_entrance_view, "field 'mRightTopEntranceView'", RoomActivityEntranceView.class);
        fragment.mLeftTopEntranceView = Utils.findRequiredViewAsType(view, R.id.left_top_entrance_view, "field 'mLeftTopEntranceView'", RoomLeftTopEntranceView.class);
        fragment.world_cup = Utils.findRequiredViewAsType(view, R.id.world_cup, "field 'world_cup'", ImageView.class);
        fragment.mRoomChairsView = Utils.findRequiredViewAsType(view, R.id.rcv_room_chair_view, "field 'mRoomChairsView'", RoomChairsView.class);
        // Looked up first and cast separately because this view serves both a field and a click
        // method; the description names both for the error message.
        View view1 = Utils.findRequiredView(view, R.id.room_change_btn, "field 'mChangeRoomBtn' and method 'onChangeRoom'");
        fragment.mChangeRoomBtn = Utils.castView(view1, R.id.room_change_btn, "field 'mChangeRoomBtn'", GradientButton.class);
        changeRoomClickView = view1;
        // DebouncingOnClickListener drops clicks that come too close behind one another before it
        // calls the fragment.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onChangeRoom();
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.room_announcement, "field 'mRoomAnnounceTv' and method 'showAnnouncement'");
        fragment.mRoomAnnounceTv = Utils.castView(view2, R.id.room_announcement, "field 'mRoomAnnounceTv'", TextView.class);
        announcementClickView = view2;
        // Clicks on the announcement text open the reception dialog through showAnnouncement.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.showAnnouncement();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        RoomHomeFragment target = fragment;
        // A second unbind throws, because the first one set fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.mFragmelayout_small_track = null;
        target.mRoomTalkTextInputView = null;
        target.mRoomRightEntranceView = null;
        target.mRoomOwnerView = null;
        target.mRoomIntimateView = null;
        target.mRightTopEntranceView = null;
        target.mLeftTopEntranceView = null;
        target.world_cup = null;
        target.mRoomChairsView = null;
        target.mChangeRoomBtn = null;
        target.mRoomAnnounceTv = null;
        // Detaching the listeners stops late clicks from reaching a fragment whose views are gone.
        changeRoomClickView.setOnClickListener(null);
        changeRoomClickView = null;
        announcementClickView.setOnClickListener(null);
        announcementClickView = null;
    }
}
