package com.draledex.dottreasure.base.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The page list of a ModelPagerAdapter: fragments, with titles when every page has one.
 */
public class PagerModelManager {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public boolean hasTitles() {
        return !titles.isEmpty() && titles.size() == fragments.size();
    }

    public String getTitle(int position) {
        return titles.get(position);
    }
}
