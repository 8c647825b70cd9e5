/*
 * Hosts two tab pages in a ViewPager, the message list fragment at position 0 and the notice
 * fragment at position 1, with titles from string resources.
 */
package com.valtalia.weearn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valtalia.weearn.R;
import com.valtalia.weearn.fragment.MessageAppFragment;
import com.valtalia.weearn.fragment.NoticeFragment;

public class MessageActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		// Both fragments are built once per onCreate and handed out by index.
		Fragment[] tabs = {new MessageAppFragment(), new NoticeFragment()};
		((ViewPager) findViewById(R.id.vp_message)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return tabs[position];
			}

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// Only position 0 gets the message title; every other position gets the notice
				// title.
				return getString(position == 0 ? R.string.message : R.string.notice);
			}
		});
	}
}
