/*
 * Feeds a FragmentPagerAdapter from a PagerModelManager: the page count, each page's fragment and
 * any titles are read from the manager when asked. The adapter holds no page list of its own.
 */
package com.draledex.dottreasure.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ModelPagerAdapter extends FragmentPagerAdapter
{
	protected PagerModelManager pagerModelManager;


	public ModelPagerAdapter(FragmentManager fm , PagerModelManager pagerModelManager)
	{
		super(fm);
		this.pagerModelManager = pagerModelManager;
	}

	@Override
	public Fragment getItem(int position)
	{
		return pagerModelManager.getItem(position);
	}

	@Override
	public int getCount()
	{
		return pagerModelManager.getFragmentCount();
	}

	public PagerModelManager getPagerModelManager()
	{
		return pagerModelManager;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// Titles come from the manager only when it reports having them; otherwise the superclass
		// default title is returned.
		return pagerModelManager.hasTitles() ? pagerModelManager.getTitle(position) : super.getPageTitle(position);
	}

}
