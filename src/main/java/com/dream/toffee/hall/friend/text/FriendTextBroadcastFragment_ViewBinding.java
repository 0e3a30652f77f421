/*
 * Wires three views of the text broadcast fragment into its fields and clears them again: the
 * constructor looks up the send button, the input box and the phrase list inside source, and
 * unbind nulls the same fields and drops the target, so a second unbind throws.
 */
package com.dream.toffee.hall.friend.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.view.ClearEditText;

/**
 * Binds the fragment's @BindView fields: each id must exist with the given type, or binding throws.
 */
public class FriendTextBroadcastFragment_ViewBinding implements Unbinder {
    private FriendTextBroadcastFragment target;

    @UiThread
    public FriendTextBroadcastFragment_ViewBinding(FriendTextBroadcastFragment target, View source) {
        this.target = target;

        // The quoted field name is what the lookup's error message names when this id is missing
        // or has another type.
        target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.friend_text_broadcast_send_bt, "field 'mSendBtn'", TextView.class);
        target.mBroadcastInputEt = Utils.findRequiredViewAsType(source, R.id.friend_text_broadcast_input_et, "field 'mBroadcastInputEt'", ClearEditText.class);
        target.mBroadcastListView = Utils.findRequiredViewAsType(source, R.id.friend_broadcast_listview, "field 'mBroadcastListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared through it after this.target is set
        // to null.
        FriendTextBroadcastFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSendBtn = null;
        target.mBroadcastInputEt = null;
        target.mBroadcastListView = null;
    }
}
