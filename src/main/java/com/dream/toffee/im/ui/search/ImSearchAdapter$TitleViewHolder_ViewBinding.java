/*
 * Binds the title and the "more" text of a search section header to its holder, and nulls both on
 * unbind. A missing or wrongly typed view throws when binding; a second unbind throws too.
 */
package com.dream.toffee.im.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;

public class ImSearchAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ImSearchAdapter.TitleViewHolder target;

  @UiThread
  public ImSearchAdapter$TitleViewHolder_ViewBinding(final ImSearchAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.im_search_title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.im_search_more_tv, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImSearchAdapter.TitleViewHolder target = this.target;
    // Guards against running unbind twice on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
  }
}
