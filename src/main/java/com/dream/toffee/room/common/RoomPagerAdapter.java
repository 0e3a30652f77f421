/*
 * Feeds a FragmentPagerAdapter from a list of PageInfo. Each position creates a fresh fragment by
 * reflection from the page's class and hands it that page's arguments, and titles come from the
 * same list.
 */
package com.dream.toffee.room.common;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 房间Pager适配器
 *
 */
public class RoomPagerAdapter extends FragmentPagerAdapter {

    private List<PageInfo> pages;
    /**
     * Cached from pages.size() in the constructor, so adding or removing list entries later does
     * not change getCount.
     */
    private int pageCount;

    public RoomPagerAdapter(FragmentManager fm, List<PageInfo> pages) {
        super(fm);
        this.pages = pages;
        this.pageCount = pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // The modulo maps a position onto the list. With 3 pages, position 5 selects page 2.
            PageInfo info = pages.get(position % pageCount);
            // Needs a public no-argument constructor. Any reflection failure, including an
            // exception thrown inside the constructor, is printed and the method falls through to
            // return null.
            RoomBaseFragment fragment = info.pageClass.getConstructor().newInstance();
            fragment.setArguments(info.arguments);
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same modulo mapping as getItem, so a title always matches the page created for
        // that position.
        return pages.get(position % pageCount).title;
    }
}
