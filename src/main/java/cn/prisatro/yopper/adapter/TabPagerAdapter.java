/*
 * Keeps two parallel lists filled by addFragment, so index i of each belongs to the same tab.
 * getCount reads the fragment list, so every tab should be added before the pager uses the
 * adapter.
 */
package cn.prisatro.yopper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页: 每页一个 Fragment 与标题
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<String> titles = new ArrayList<String>();

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addFragment(Fragment fragment, String title) {
		// Both lists grow together, which keeps titles.get(i) valid for every fragment position.
		fragments.add(fragment);
		titles.add(title);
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
		return titles.get(position);
	}
}
