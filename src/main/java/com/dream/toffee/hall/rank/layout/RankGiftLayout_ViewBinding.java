/*
 * Wires RankGiftLayout's @BindView fields to views inside a source view and clears them again. The
 * constructor fills every field in one pass when ButterKnife.bind runs. unbind releases the views
 * by nulling the fields and can succeed only once per binding.
 */
package com.dream.toffee.hall.rank.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;

public class RankGiftLayout_ViewBinding implements Unbinder {
  private RankGiftLayout target;

  @UiThread
  public RankGiftLayout_ViewBinding(RankGiftLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type. A layout that drops or retypes one of these ids therefore breaks construction.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mHeadImage'", ImageView.class);
    target.mChampionImage = Utils.findRequiredViewAsType(source, R.id.champion_image, "field 'mChampionImage'", ImageView.class);
    target.mRankNo = Utils.findRequiredViewAsType(source, R.id.rank_no, "field 'mRankNo'", ImageView.class);
    target.mStarImage = Utils.findRequiredViewAsType(source, R.id.star_image, "field 'mStarImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mDecText = Utils.findRequiredViewAsType(source, R.id.dec_text, "field 'mDecText'", TextView.class);
    target.mRankGiftImageView = Utils.findRequiredViewAsType(source, R.id.rank_gift_imageview, "field 'mRankGiftImageView'", ImageView.class);
    target.mRankGiftNum = Utils.findRequiredViewAsType(source, R.id.rank_gift_num, "field 'mRankGiftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind call finds it null and throws
    // instead of running again.
    RankGiftLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImage = null;
    target.mChampionImage = null;
    target.mRankNo = null;
    target.mStarImage = null;
    target.mNameText = null;
    target.mDecText = null;
    target.mRankGiftImageView = null;
    target.mRankGiftNum = null;
  }
}
