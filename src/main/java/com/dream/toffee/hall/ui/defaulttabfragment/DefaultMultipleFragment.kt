/*
 * Sets up a hall tab whose sub-navigation titles scale and recolour when selected, fills the
 * banner area from hall modules, and turns the right-hand sub-nav view into a sex filter. The base
 * TabMultipleFragment supplies the tab bean, home type, pager, title list and banner container,
 * and this subclass overrides its adapter, title-view, title-colour and banner hooks. Picking a
 * value in SexChoiceDialog stores it in selectedSex, redraws the filter view and posts
 * HallResult.Count on EventBus. onSubNavSelected later restores the filter label from selectedSex
 * when the user moves to a sub-nav that shows the filter.
 */
package com.dream.toffee.hall.ui.defaulttabfragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import com.talmero.ui.indicateView.text.IndicatorTextView
import com.dream.app.hall.ui.home.tab.multiple.TabMultipleFragment
import com.dream.module.hallpage.card.CardActions
import com.dream.module.hallpage.model.HallMod
import com.dream.module.hallpage.model.HallTabBean
import com.dream.module.hallpage.result.HallResult
import com.dream.toffee.hall.hall.viewholder.viewpool.BannerCardViewHolder02
import com.dream.toffee.hall.hall.viewholder.viewpool.BannerViewHolder
import com.dream.toffee.hall.hall.yule.dialog.SexChoiceDialog
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.popup.BasePopup
import com.lansabex.utils.StatusBarUtil
import com.velrino.app.hall.ui.home.pager.HomePagerAdapter
import com.dalvenix.core.EventBus
import com.dalvenix.core.util.DensityUtil
import plugin_pb.nano.PhomeExt

class DefaultMultipleFragment : TabMultipleFragment() {

    override fun createAdapter(): HomePagerAdapter {
        // The id falls back to 0 when tabBean is null, but the name is read with !!, so a tab bean
        // must be present before the adapter is created.
        return DefaultTabPagerAdapter(childFragmentManager, tabBean?.id ?: 0, tabBean!!.name, homeType, tabBean?.findNavItems())
    }

    override fun createTitleView(index: Int): PagerTitleView {
        // Each title starts in the deselected look (16sp, COLOR_T5); the listener below switches
        // it to 24sp and the selected colour, and back.
        val titleView = IndicatorTextView(context)
        titleView.setPadding(0, 0, 0, 0)
        titleView.setTextSize(16f)
        // The text comes from the pager's adapter, so the adapter from createAdapter must already
        // be set on subNavViewPager; with no adapter the text is null.
        titleView.text = subNavViewPager.adapter?.getPageTitle(index)
        titleView.setNormalColor(resources.getColor(R.color.COLOR_T5))
        titleView.setSelectedColor(resources.getColor(R.color.COLOR_T1))
        titleView.setOnPagerTitleChangeListener(object : IndicatorTextView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                // Nothing happens until the base class has filled titleViews and the content view,
                // whose context is used to load the animations.
                if (titleViews == null || mContentView == null) return
                val oldView = titleViews?.get(index)
                if (oldView is IndicatorTextView) {
                    oldView.clearAnimation()
                }
                // lastIndex chooses the edge animation: with five titles, index 4 gets scale_last,
                // index 0 gets scale_first, and indices 1 to 3 get the plain scale.
                val lastIndex = titleViews!!.size() - 1
                val currentView = titleViews?.get(index)
                // The first and last titles scale from their outer edge
                var animation: Animation? = if (index == lastIndex) {
                    AnimationUtils.loadAnimation(mContentView.context, R.anim.scale_last)
                } else if (index == 0) {
                    AnimationUtils.loadAnimation(mContentView.context, R.anim.scale_first)
                } else {
                    AnimationUtils.loadAnimation(mContentView.context, R.anim.scale)
                }
                // fillBefore applies the start transform before the animation runs. With fillAfter
                // off, the view drops the transform when the animation ends, so only setTextSize
                // changes the size for good.
                animation?.fillAfter = false
                animation?.fillBefore = true
                if (currentView is IndicatorTextView) {
                    // Clearing first cancels any animation still running, so a quick reselect
                    // restarts from the first frame.
                    currentView.clearAnimation()
                    currentView.startAnimation(animation)
                }

                // The selected colour and 24sp size go to the title at the base class's
                // currentPosition.
                val viewSelected = titleViews?.get(currentPosition)
                if (viewSelected is IndicatorTextView) {
                    updateTitleColor(viewSelected, true, animatorColorEnabled)
                    viewSelected.setTextSize(24f)
                }

            }

            // Puts a title back to the unselected colour and the 16sp size it was created with.
            override fun onDeselected(index: Int, totalCount: Int) {
                val viewSelected = titleViews?.get(index)
                if (viewSelected is IndicatorTextView) {
                    updateTitleColor(viewSelected, false, animatorColorEnabled)
                    viewSelected.setTextSize(16f)
                }
            }
        })
        titleView.setOnClickListener {
            // A click only changes the pager page; the selection callbacks above handle the
            // styling.
            subNavViewPager.currentItem = index
        }
        return titleView
    }

    /**
     * Passes isBottomNavAnimatorColorEnabled unchanged to the selected or unselected colour
     * helper.
     */
    override fun updateTitleColor(selectedTitleView: IndicatorTextView, isSelected: Boolean, isBottomNavAnimatorColorEnabled: Boolean) {
        if (isSelected) {
            setSelectedTitleColor(selectedTitleView, isBottomNavAnimatorColorEnabled)
        } else {
            setUnselectedTitleColor(selectedTitleView, isBottomNavAnimatorColorEnabled)
        }
    }

    /**
     * When createNavigator() is true (homeType 1), selected titles use COLOR_T1 whatever the
     * animator flag is. Otherwise the flag picks the animator selected colour or the plain
     * selected colour.
     */
    private fun setSelectedTitleColor(selectedTitleView: IndicatorTextView, isBottomNavAnimatorColorEnabled: Boolean) {
        if (isBottomNavAnimatorColorEnabled) {
            if (createNavigator()) {
                selectedTitleView.setTextColor(resources.getColor(R.color.COLOR_T1))
            } else {
                selectedTitleView.setTextColor(resources.getColor(R.color.hall_sub_nav_text_color_animator_selected))
            }
        } else {
            if (createNavigator()) {
                selectedTitleView.setTextColor(resources.getColor(R.color.COLOR_T1))
            } else {
                selectedTitleView.setTextColor(resources.getColor(R.color.hall_sub_nav_text_color_selected))
            }
        }
    }

    /**
     * Every branch sets hall_pager_title_text_unselected, so the unselected colour is the same for
     * any flag value and home type.
     */
    private fun setUnselectedTitleColor(selectedTitleView: IndicatorTextView, isBottomNavAnimatorColorEnabled: Boolean) {
        if (isBottomNavAnimatorColorEnabled) {
            if (createNavigator()) {
                selectedTitleView.setTextColor(resources.getColor(R.color.hall_pager_title_text_unselected))
            } else {
                selectedTitleView.setTextColor(resources.getColor(R.color.hall_pager_title_text_unselected))
            }

        } else {
            if (createNavigator()) {
                selectedTitleView.setTextColor(resources.getColor(R.color.hall_pager_title_text_unselected))
            } else {
                selectedTitleView.setTextColor(resources.getColor(R.color.hall_pager_title_text_unselected))
            }
        }
    }

    /**
     * Each module adds one card to bannerContainer in list order, and its view-holder factory is
     * appended to itemList. A module whose style is not 1 or 2 adds nothing.
     */
    override fun showBanners(hallModList: List<HallMod>) {
        for (hallMod in hallModList) {
            when (hallMod.style) {
                1 -> {
                    val bannerCardViewHolder = BannerViewHolder()
                    itemList.add(bannerCardViewHolder)
                    // The created holder must be a CardActions.HallCardHolder, or this cast throws
                    // ClassCastException.
                    val holder = bannerCardViewHolder.createViewHolder(bannerContainer) as CardActions.HallCardHolder
                    holder.setDataWithAdapter(hallMod, null)
                    val layoutParams = holder.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // Both margins are set from 0 dp, replacing any margins the card layout
                    // declared, so cards stack with no vertical gap.
                    layoutParams.topMargin = DensityUtil.dp2px(context, 0f)
                    layoutParams.bottomMargin = DensityUtil.dp2px(context, 0f)
                    bannerContainer.addView(holder.itemView)
                }
                2 -> {
                    val bannerCardViewHolder = BannerCardViewHolder02()
                    itemList.add(bannerCardViewHolder)
                    val holder = bannerCardViewHolder.createViewHolder(bannerContainer) as CardActions.HallCardHolder
                    holder.setDataWithAdapter(hallMod, null)
                    val layoutParams = holder.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = DensityUtil.dp2px(context, 0f)
                    layoutParams.bottomMargin = DensityUtil.dp2px(context, 0f)
                    bannerContainer.addView(holder.itemView)
                }

            }
        }
    }


    /**
     * After the base setup, the right-hand view becomes a filter button: no right margin, a fixed
     * label, and a down arrow 4 dp from the text. Its visibility and label then depend on the
     * current sub-nav item.
     */
    override fun setView() {
        super.setView()
        (subNavRightView.layoutParams as RelativeLayout.LayoutParams).rightMargin = 0
        subNavRightView.setText("筛选")
        val drawable = resources.getDrawable(R.drawable.hall_icon_down_arrow_gray)
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to the
        // arrow's intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        subNavRightView.setCompoundDrawables(null, null, drawable, null)
        subNavRightView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4f))

        val items = tabBean?.findNavItems()
        if (items != null && items.isNotEmpty()) {
            // The pager's current index selects the nav item, and that item must be a
            // PhomeExt.PHomeEntrySubNav or the cast throws.
            val navItem = items[subNavViewPager.currentItem] as PhomeExt.PHomeEntrySubNav
            if (navItem.showSelectSex) {
                subNavRightView.visibility = View.VISIBLE
                // The item's classify value replaces the fixed label and sets the icons;
                // selectedSex itself is left unchanged here.
                updateSexFilterView(navItem.classify)
            } else {
                subNavRightView.visibility = View.GONE
            }
            // The click listener is attached only when nav items exist, so with no items the view
            // keeps the fixed label and this code gives it no handler.
            subNavRightView.setOnClickListener {
                updateBanner()
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the fragment becomes visible, StatusBarUtil.setDarkMode is applied to the host
        // activity.
        StatusBarUtil.setDarkMode(mActivity)
    }

    /**
     * Holds the last value picked in the dialog. It starts at 1, which updateSexFilterView shows
     * with the all_sex label, and it is reused to highlight the dialog and to relabel the view on
     * sub-nav changes.
     */
    private var selectedSex = 1

    /**
     * Builds a new dialog on every click. Its listener saves the choice, redraws the filter view,
     * posts HallResult.Count with the value and dismisses the popup.
     */
    private fun updateBanner() {
        val sexDialog = SexChoiceDialog(mActivity)
        sexDialog.setListener(object : SexChoiceDialog.OnSexSelectedListener {
            override fun onSexSelected(popup: BasePopup<*>, sex: Int) {
                selectedSex = sex
                updateSexFilterView(sex)
                EventBus.post(HallResult.Count(sex))
                popup.dismiss()
            }
        })
        sexDialog.toggle(subNavRightView)
        // The stored selectedSex is passed after toggle so the dialog highlights the previous
        // choice.
        sexDialog.setSelectedBackground(selectedSex)
    }

    /**
     * Maps a value to a label only: 2 gives sex_boy, 3 gives sex_girl, and 1 or any other value
     * gives all_sex.
     */
    private fun syncIndicator(classify: Int): String {
        return when (classify) {
            2 -> getString(R.string.sex_boy)
            3 -> getString(R.string.sex_girl)
            else -> getString(R.string.all_sex)
        }
    }

    /**
     * True only when homeType equals 1; the colour helpers use it to choose COLOR_T1 for selected
     * titles.
     */
    private fun createNavigator(): Boolean {
        return homeType == 1
    }


    override fun onSubNavSelected(position: Int, oldPosition: Int?) {
        super.onSubNavSelected(position, oldPosition)
        // Nothing changes when the tab bean or its nav items are null, and position must be inside
        // the item list.
        tabBean?.findNavItems()?.let {
            val item = it[position]
            if (item != null) {
                val recommendTab = item as PhomeExt.PHomeEntrySubNav
                if (recommendTab.showSelectSex) {
                    subNavRightView.visibility = View.VISIBLE
                    // Only the text is restored from selectedSex; the drawables stay as last set
                    // by setView or updateSexFilterView.
                    subNavRightView.setText(syncIndicator(selectedSex))
                } else {
                    subNavRightView.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Rebuilds the text and drawables with the arrow on the right. Values 1, 2 and 3 also add a
     * left icon and a matching label; for example, 3 gives sex_girl with
     * community_dialog_girl_icon. Any other value drops the left icon and shows community_filter.
     */
    private fun updateSexFilterView(sex: Int) {
        val arrowDrawable = resources.getDrawable(R.drawable.hall_icon_down_arrow_gray)
        arrowDrawable.setBounds(0, 0, arrowDrawable.minimumWidth, arrowDrawable.minimumHeight)
        when (sex) {
            1 -> {
                subNavRightView.setText(getString(R.string.all_sex))
                val sexDrawable = resources.getDrawable(R.drawable.community_dialog_sex_icon)
                sexDrawable.setBounds(0, 0, sexDrawable.minimumWidth, sexDrawable.minimumHeight)
                subNavRightView.setCompoundDrawables(sexDrawable, null, arrowDrawable, null)
                subNavRightView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4f))
            }
            2 -> {
                subNavRightView.setText(getString(R.string.sex_boy))
                val sexDrawable = resources.getDrawable(R.drawable.community_dialog_boy_icon)
                sexDrawable.setBounds(0, 0, sexDrawable.minimumWidth, sexDrawable.minimumHeight)
                subNavRightView.setCompoundDrawables(sexDrawable, null, arrowDrawable, null)
                subNavRightView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4f))
            }
            3 -> {
                subNavRightView.setText(getString(R.string.sex_girl))
                val sexDrawable = resources.getDrawable(R.drawable.community_dialog_girl_icon)
                sexDrawable.setBounds(0, 0, sexDrawable.minimumWidth, sexDrawable.minimumHeight)
                subNavRightView.setCompoundDrawables(sexDrawable, null, arrowDrawable, null)
                subNavRightView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4f))
            }
            else -> {
                subNavRightView.setText(getString(R.string.community_filter))
                subNavRightView.setCompoundDrawables(null, null, arrowDrawable, null)
                subNavRightView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4f))
            }
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The tab bean is stored as a Parcelable under arg_hall_tab_bean and the home type as an
         * Int under home_type, and the fragment is returned as a TabMultipleFragment.
         */
        fun newInstance(tabBean: HallTabBean, homeType: Int): TabMultipleFragment {
            val bundle = Bundle()
            bundle.putParcelable("arg_hall_tab_bean", tabBean)
            bundle.putInt("home_type", homeType)
            val fragment = DefaultMultipleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
