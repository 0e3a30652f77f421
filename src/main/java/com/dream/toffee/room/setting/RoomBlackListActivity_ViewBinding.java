/*
 * Connects RoomBlackListActivity's list and empty-view fields to the inflated layout, failing if
 * either view is missing, and clears them again on unbind. unbind works only once; a second call
 * throws IllegalStateException.
 */
package com.dream.toffee.room.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomBlackListActivity_ViewBinding implements Unbinder {
  private RoomBlackListActivity target;

  @UiThread
  public RoomBlackListActivity_ViewBinding(RoomBlackListActivity target, View source) {
    this.target = target;

    // The empty view is bound as a plain View, since only its visibility is changed.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.mLvBlackList = Utils.findRequiredViewAsType(source, R.id.lv_black_list, "field 'mLvBlackList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mLvBlackList = null;
  }
}
