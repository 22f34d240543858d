/*
 * Builds a three-page ViewPager of fragments under a row of three tab labels and a slider line.
 * BaseActivity calls init to find the views, then getIntentData to fill tablist and attach the
 * adapter, then handleIntentData. That last step needs both done first: it wires the clicks, sizes
 * the slider and selects the starting page. Swiping recolours the labels and moves the slider; a
 * label click reaches onMyClick, which sets the page.
 */
package com.minelio.finefood.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.fragment.DoDishsFragment;
import com.minelio.finefood.fragment.OrderTodayFragment;
import com.minelio.finefood.fragment.OrderTomorrowFragment;

import java.util.ArrayList;

/**
 * 我的厨房: dishes to cook, today's orders and tomorrow's orders. The int extra "page" 1, 2 or 3
 * picks the tab.
 */
public class MykitchenAty extends BaseActivity {

	private LinearLayout home_back;
	private TextView title_middle_tv;
	private TextView[] tabs;
	private ImageView id_iv_tabline;
	private ViewPager id_viewpager;
	/**
	 * Indexes 0 to 2 must match the order of tabs and the indexes in onMyClick, because the
	 * adapter reads this list directly.
	 */
	private ArrayList<Fragment> tablist = new ArrayList<Fragment>();
	/**
	 * A third of the screen width in pixels: both the slider's width and the distance it moves for
	 * each page.
	 */
	private int mScreen1_3;

	@Override
	protected int setContent() {
		return R.layout.aty_mykitchen;
	}

	@Override
	protected void init() {
		home_back = (LinearLayout) findViewById(R.id.home_back);
		title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		tabs = new TextView[] { (TextView) findViewById(R.id.my_kitchen_Cook_dish_tv),
				(TextView) findViewById(R.id.my_kitchen_today_tv), (TextView) findViewById(R.id.my_kitchen_tomorrow_tv) };
		id_iv_tabline = (ImageView) findViewById(R.id.id_iv_tabline);
		id_viewpager = (ViewPager) findViewById(R.id.id_viewpager);
	}

	@Override
	protected void getIntentData() {
		tablist.add(new DoDishsFragment());
		tablist.add(new OrderTodayFragment());
		tablist.add(new OrderTomorrowFragment());
		id_viewpager.setAdapter(new TabAdapter(getSupportFragmentManager()));
		// With three pages, keeping two off screen keeps every fragment attached, so changing tabs
		// does not rebuild any of them.
		id_viewpager.setOffscreenPageLimit(2);
	}

	@Override
	protected void handleIntentData() {
		title_middle_tv.setText("我的厨房");
		home_back.setOnClickListener(this);
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		mScreen1_3 = getResources().getDisplayMetrics().widthPixels / 3;
		ViewGroup.LayoutParams lp = id_iv_tabline.getLayoutParams();
		lp.width = mScreen1_3;
		id_iv_tabline.setLayoutParams(lp);
		id_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < tabs.length; i++) {
					tabs[i].setTextColor(getResources().getColor(i == position ? R.color.orange : R.color.lgray));
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) id_iv_tabline.getLayoutParams();
				// The slider follows the drag: at position 1 with offset 0.5 and mScreen1_3 of
				// 360, leftMargin is 1.5 × 360 = 540.
				lp.leftMargin = (int) ((position + positionOffset) * mScreen1_3);
				id_iv_tabline.setLayoutParams(lp);
			}
		});
		// A missing extra means page 1, and pages 1 to 3 become indexes 0 to 2; any other value
		// leaves the pager on its first page.
		int page = getIntent().getIntExtra("page", 1);
		if (page >= 1 && page <= 3) {
			id_viewpager.setCurrentItem(page - 1, false);
		}
	}

	private class TabAdapter extends FragmentPagerAdapter {

		public TabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return tablist.get(position);
		}

		@Override
		public int getCount() {
			return tablist.size();
		}
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			finish();
			break;
		case R.id.my_kitchen_Cook_dish_tv:
			id_viewpager.setCurrentItem(0, false);
			break;
		case R.id.my_kitchen_today_tv:
			id_viewpager.setCurrentItem(1, false);
			break;
		case R.id.my_kitchen_tomorrow_tv:
			id_viewpager.setCurrentItem(2, false);
			break;
		default:
			break;
		}
	}
}
