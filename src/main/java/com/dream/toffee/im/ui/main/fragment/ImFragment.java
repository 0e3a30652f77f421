/*
 * Builds a four-tab messaging screen: a ViewPager of message, friend, follow and fans pages with a
 * matching row of tab buttons. setView must bind views first, then collect the buttons, then
 * define the pages, then build the pager, because each step reads the state the previous one
 * filled. A tap on a tab and a swipe of the pager both end in updateTabSelection, which keeps the
 * button highlight in step with the visible page. Registration with Core spans onCreate to
 * onDestroy.
 */
package com.dream.toffee.im.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dream.toffee.im.R;
import com.dream.toffee.im.ui.fans.FansFragment;
import com.dream.toffee.im.ui.friend.FriendFragment;
import com.dream.toffee.im.ui.message.MessageFragment;
import com.dream.toffee.im.ui.search.ImSearchActivity;
import com.dalvenix.core.Core;
import com.dalvenix.core.ui.baseview.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ImFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

  @BindView(R.id.im_viewpager)
  ViewPager mViewPager;
  @BindView(R.id.btn_message)
  TextView btnMessage;
  @BindView(R.id.btn_friend)
  TextView btnFriend;
  @BindView(R.id.btn_follow)
  TextView btnFollow;
  @BindView(R.id.btn_fans)
  TextView btnFans;
  @BindView(R.id.title_im_tab_container)
  LinearLayout tabContainer;

  private Unbinder unbinder;
  /**
   * Page order must match the order of tabButtons. The index i is used both as the pager position
   * and as the button highlighted for it.
   */
  private ArrayList<TabPage> pages = new ArrayList<>();
  private List<TextView> tabButtons = new ArrayList<>();

  @Override
  public int getContentViewId() {
    return R.layout.im_main_fragment;
  }

  @Override
  public int getContainerViewId() {
    return 0;
  }

  @Override
  public void initBefore() {

  }

  @Override
  public void findView() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Core.register(this);
  }

  private void addTabPages() {
    pages.add(new TabPage(MessageFragment.class, new Bundle(), getString(R.string.im_message)));
    Bundle bundleFriend = new Bundle();
    // The friend and follow tabs use the same fragment class and differ only in the "type"
    // argument, 1 for friends and 2 for follows.
    bundleFriend.putInt("type", 1);
    pages.add(new TabPage(FriendFragment.class, bundleFriend, getString(R.string.im_friend)));
    Bundle bundleFollow = new Bundle();
    bundleFollow.putInt("type", 2);
    pages.add(new TabPage(FriendFragment.class, bundleFollow, getString(R.string.im_follow)));
    pages.add(new TabPage(FansFragment.class, new Bundle(), getString(R.string.im_fans)));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Core.unregister(this);
  }

  @Override
  public void setView() {
    // Binding must come first, because initTabViews and initViewPager dereference the bound views.
    unbinder = ButterKnife.bind(this, mContentView);
    initTabViews();
    addTabPages();
    initViewPager();
  }

  private void initTabViews() {
    // The list is cleared before refilling so that it always holds exactly the four buttons, in
    // pager order.
    tabButtons.clear();
    tabButtons.add(btnMessage);
    tabButtons.add(btnFriend);
    tabButtons.add(btnFollow);
    tabButtons.add(btnFans);
  }

  private void updateTabSelection(int selectIndex) {
    for (int i = 0; i < tabButtons.size(); i++) {
      boolean selected = selectIndex == i;
      tabButtons.get(i).setSelected(selected);
      // The selected tab gets larger text. For selectIndex 2, btnFollow is selected at size 24,
      // and the message, friend and fans buttons are unselected at size 16.
      tabButtons.get(i).setTextSize(selected ? 24 : 16);
    }
  }

  private void initViewPager() {
    // The offscreen limit equals the page count, 4, so every page stays alive once created instead
    // of being destroyed when off screen.
    mViewPager.setOffscreenPageLimit(pages.size());
    mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public int getCount() {
        return pages.size();
      }

      @Override
      public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
          TabPage clsItem = pages.get(position);
          // Each page is created by reflection from its class's no-argument constructor, then
          // given the stored arguments. If this fails, the error is reported and null is returned
          // for that position.
          fragment = (Fragment) clsItem.fragmentClass.newInstance();
          fragment.setArguments(clsItem.args);
        } catch (Exception e) {
          Core.reportException(e, "getItem %d fail", new Object[]{Integer.valueOf(position)});
          fragment = null;
        }
        return fragment;
      }
    });
    selectTab(0);
  }

  private void selectTab(int position) {
    // Jumps without a scroll animation. The highlight is updated here directly, and onPageSelected
    // also updates it when the user swipes.
    mViewPager.setCurrentItem(position, false);
    updateTabSelection(position);
  }

  @Override
  public void setListener() {
    mViewPager.addOnPageChangeListener(this);
    btnMessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectTab(0);
      }
    });
    btnFriend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectTab(1);
      }
    });
    btnFollow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectTab(2);
      }
    });
    btnFans.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectTab(3);
      }
    });
    mContentView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getActivity(), ImSearchActivity.class));
      }
    });
  }

  @Override
  public boolean needCacheInMemory() {
    return false;
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    updateTabSelection(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  static class TabPage {
    Class fragmentClass;
    Bundle args;
    String title;

    TabPage(Class fragmentClass, Bundle args, String title) {
      this.fragmentClass = fragmentClass;
      this.args = args;
      this.title = title;
    }
  }
}
