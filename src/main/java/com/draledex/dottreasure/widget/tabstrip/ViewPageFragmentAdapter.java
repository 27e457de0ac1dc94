/*
 * Serves a pager from a caller-held list of fragments, with each page's title taken by position
 * from a parallel array. The page count follows the list alone, so the titles never add or remove
 * pages.
 */
package com.draledex.dottreasure.widget.tabstrip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页面适配器。列表和标题数组都按引用保存，调用方之后往列表里加页面或改标题，
 * notifyDataSetChanged 后即可生效。
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public ViewPageFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives zero pages in getCount, so the pager never asks for an item in that
        // case.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 标题比页面少时，多出的页面没有标题
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
