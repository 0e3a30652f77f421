/*
 * Connects SearchActivity's annotated view fields to the views of its inflated layout, then
 * releases them. The constructor looks up each view by id in the source view, requires it to be
 * present and of the field's type, and assigns it to the target. unbind drops the target and nulls
 * the same nine fields. ButterKnife.bind in SearchActivity.findView finds this class by name and
 * creates it.
 */
package com.dream.toffee.hall.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talmero.ui.indicateView.MagicIndicator;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field from the description string, when the id
        // is missing or the view has a different type.
        target.mSearchBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", TextView.class);
        target.mSearchText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mSearchText'", EditText.class);
        target.mSearchHis = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_his, "field 'mSearchHis'", TextView.class);
        target.ibClearHistory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ibClearHistory, "field 'ibClearHistory'", ImageButton.class);
        target.mSearchIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_indicator, "field 'mSearchIndicator'", MagicIndicator.class);
        target.mSearchHisLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_his_layout, "field 'mSearchHisLayout'", TagFlowLayout.class);
        target.mSearchPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mSearchPager'", ViewPager.class);
        target.mFragmentGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_group, "field 'mFragmentGroup'", Group.class);
        target.mHistoryGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.history_group, "field 'mHistoryGroup'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second call throws, because the first call clears target before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBtn = null;
        target.mSearchText = null;
        target.mSearchHis = null;
        target.ibClearHistory = null;
        target.mSearchIndicator = null;
        target.mSearchHisLayout = null;
        target.mSearchPager = null;
        target.mFragmentGroup = null;
        target.mHistoryGroup = null;
    }
}
