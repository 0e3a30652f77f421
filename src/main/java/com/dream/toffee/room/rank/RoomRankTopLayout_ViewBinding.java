/*
 * Connects RoomRankTopLayout's view fields to the views inflated into it, and disconnects them
 * again. The constructor looks up each field's view by id with a required, typed lookup. A missing
 * or mistyped view therefore fails at bind time rather than at first use. unbind drops the layout
 * reference, sets each of the same fields to null, and refuses to run twice.
 */
package com.dream.toffee.room.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomRankTopLayout_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null as its already-cleared marker.
     */
    private RoomRankTopLayout target;

    /**
     * Must run on the UI thread. source is the layout root that holds all the looked-up views.
     */
    @UiThread
    public RoomRankTopLayout_ViewBinding(RoomRankTopLayout target, View source) {
        this.target = target;

        // Lookups run in field order: the three slot backgrounds and avatars first, then each
        // slot's name, id, sex, level and score views.
        target.mTopOneBg = Utils.findRequiredViewAsType(source, R.id.top_one_bg, "field 'mTopOneBg'", ImageView.class);
        target.mTopOneAvatar = Utils.findRequiredViewAsType(source, R.id.top_one_avatar, "field 'mTopOneAvatar'", ImageView.class);
        target.mTopTwoBg = Utils.findRequiredViewAsType(source, R.id.top_two_bg, "field 'mTopTwoBg'", ImageView.class);
        target.mTopTwoAvatar = Utils.findRequiredViewAsType(source, R.id.top_two_avatar, "field 'mTopTwoAvatar'", ImageView.class);
        target.mTopThreeBg = Utils.findRequiredViewAsType(source, R.id.top_three_bg, "field 'mTopThreeBg'", ImageView.class);
        target.mTopThreeAvatar =
                Utils.findRequiredViewAsType(source, R.id.top_three_avatar, "field 'mTopThreeAvatar'", ImageView.class);
        target.mTopOneNickName =
                Utils.findRequiredViewAsType(source, R.id.top_one_nick_name, "field 'mTopOneNickName'", TextView.class);
        target.mTopOneId = Utils.findRequiredViewAsType(source, R.id.top_one_id, "field 'mTopOneId'", TextView.class);
        target.mTopOneSex = Utils.findRequiredViewAsType(source, R.id.top_one_sex, "field 'mTopOneSex'", ImageView.class);
        target.mTopOneLevel = Utils.findRequiredViewAsType(source, R.id.top_one_level, "field 'mTopOneLevel'", ImageView.class);
        target.mTopOneWealth = Utils.findRequiredViewAsType(source, R.id.top_one_wealth, "field 'mTopOneWealth'", TextView.class);
        target.mTopTwoNickName =
                Utils.findRequiredViewAsType(source, R.id.top_two_nick_name, "field 'mTopTwoNickName'", TextView.class);
        target.mTopTwoId = Utils.findRequiredViewAsType(source, R.id.top_two_id, "field 'mTopTwoId'", TextView.class);
        target.mTopTwoSex = Utils.findRequiredViewAsType(source, R.id.top_two_sex, "field 'mTopTwoSex'", ImageView.class);
        target.mTopTwoLevel = Utils.findRequiredViewAsType(source, R.id.top_two_level, "field 'mTopTwoLevel'", ImageView.class);
        target.mTopTwoWealth = Utils.findRequiredViewAsType(source, R.id.top_two_wealth, "field 'mTopTwoWealth'", TextView.class);
        target.mTopThreeNickName =
                Utils.findRequiredViewAsType(source, R.id.top_three_nick_name, "field 'mTopThreeNickName'", TextView.class);
        target.mTopThreeId = Utils.findRequiredViewAsType(source, R.id.top_three_id, "field 'mTopThreeId'", TextView.class);
        target.mTopThreeSex = Utils.findRequiredViewAsType(source, R.id.top_three_sex, "field 'mTopThreeSex'", ImageView.class);
        target.mTopThreeLevel =
                Utils.findRequiredViewAsType(source, R.id.top_three_level, "field 'mTopThreeLevel'", ImageView.class);
        target.mTopThreeWealth =
                Utils.findRequiredViewAsType(source, R.id.top_three_wealth, "field 'mTopThreeWealth'", TextView.class);
        // The inner ConstraintLayout is bound as mFrameLayout. Its id must resolve to a
        // ConstraintLayout, or the typed lookup throws.
        target.mFrameLayout =
                Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", ConstraintLayout.class);
        // The three groups are ConstraintLayout Group helpers. Setting a group's visibility
        // changes all the views it references.
        target.mTopOneGroup = Utils.findRequiredViewAsType(source, R.id.top_one_group, "field 'mTopOneGroup'", Group.class);
        target.mTopTwoGroup = Utils.findRequiredViewAsType(source, R.id.top_two_group, "field 'mTopTwoGroup'", Group.class);
        target.mTopThreeGroup =
                Utils.findRequiredViewAsType(source, R.id.top_three_group, "field 'mTopThreeGroup'", Group.class);
        // The countdown is looked up as the custom RankRestTimeView, so the layout must declare
        // that class at this id.
        target.mRestTime = Utils.findRequiredViewAsType(source, R.id.left_time_to_end, "field 'mRestTime'",
                RankRestTimeView.class);
    }

    /**
     * Subclasses that override this must call super, so the fields here still get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        RoomRankTopLayout target = this.target;
        // A second call throws IllegalStateException instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding no longer holds the layout. The local variable
        // keeps it for the rest of the method.
        this.target = null;

        // Nulls exactly the fields set in the constructor, in the same order. A field added there
        // needs a matching line here.
        target.mTopOneBg = null;
        target.mTopOneAvatar = null;
        target.mTopTwoBg = null;
        target.mTopTwoAvatar = null;
        target.mTopThreeBg = null;
        target.mTopThreeAvatar = null;
        target.mTopOneNickName = null;
        target.mTopOneId = null;
        target.mTopOneSex = null;
        target.mTopOneLevel = null;
        target.mTopOneWealth = null;
        target.mTopTwoNickName = null;
        target.mTopTwoId = null;
        target.mTopTwoSex = null;
        target.mTopTwoLevel = null;
        target.mTopTwoWealth = null;
        target.mTopThreeNickName = null;
        target.mTopThreeId = null;
        target.mTopThreeSex = null;
        target.mTopThreeLevel = null;
        target.mTopThreeWealth = null;
        target.mFrameLayout = null;
        target.mTopOneGroup = null;
        target.mTopTwoGroup = null;
        target.mTopThreeGroup = null;
        target.mRestTime = null;
    }
}
