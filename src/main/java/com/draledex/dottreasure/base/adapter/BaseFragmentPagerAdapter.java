/*
 * Feeds a ViewPager from an ordered list of fragments collected by the Holder builder. The page
 * count is the list size, and page titles come from an optional parallel array.
 */
package com.draledex.dottreasure.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, built with
 * new Holder(fm).add(f)...build(titles or null).
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    private BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null array means pages have no titles. A non-null array must have at least as many
        // entries as there are fragments.
        return titles == null ? null : titles[position];
    }

    public static class Holder {
        private final FragmentManager fm;
        private final List<Fragment> fragments = new ArrayList<>();

        public Holder(FragmentManager fm) {
            this.fm = fm;
        }

        public Holder add(Fragment fragment) {
            fragments.add(fragment);
            return this;
        }

        public BaseFragmentPagerAdapter build(String[] titles) {
            // The Holder's own list is passed, not copied, so fragments added after build also
            // show up in this adapter.
            return new BaseFragmentPagerAdapter(fm, fragments, titles);
        }
    }
}
