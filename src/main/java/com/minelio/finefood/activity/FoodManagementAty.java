/*
 * Hosts two fragment pages, FoodAllAty and FoodYudingAty, in a ViewPager under two text tabs and
 * an underline half the screen wide. onCreate finds the views, builds the fragment list before
 * attaching the adapter, and applies the optional "page" extra. It then registers the page
 * listener that recolors the tabs and slides the underline. Tapping a tab jumps to its page
 * without animation, while the back area and title button go to MainAty and FoodStockAty.
 */
package com.minelio.finefood.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelio.finefood.MainAty;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;

import java.util.ArrayList;

/**
 * 菜品管理
 */
public class FoodManagementAty extends BaseActivity {

	// 返回
	private LinearLayout image_back;
	// 标题
	private TextView title_name;
	// 编辑
	private TextView title_edit;
	// tab菜品总览
	private TextView tab_quanbu;
	// tab排期预定
	private TextView tab_yuding;
	// viewpage滑动
	private ViewPager myViewPager;
	// tab的缓存
	private ArrayList<Fragment> tablist = new ArrayList<Fragment>();
	// 横线
	private ImageView line_tab;
	/**
	 * Half the screen width in pixels, set by initTabLine. It serves both as the underline width
	 * and as the distance the underline moves per page.
	 */
	private int mScreen1_2;
	/**
	 * Nothing in this class assigns this field, so it stays 0 in the underline offset formula.
	 */
	private int mCurrentPageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		inittabfragment();
		// inittabfragment must run before this line, because it finds myViewPager and fills
		// tablist, which the adapter reads.
		FragmentManager fragmentManager = getSupportFragmentManager();
		myViewPager.setAdapter(new TabAdapter(fragmentManager));
		initYujiazai();
		inittitle();
		// 初始化滑动tab
		line_tab = (ImageView) findViewById(R.id.line_tab);
		initTabLine();

	}

	/**
	 * 根据传入的page切换到对应的tab
	 */
	private void initYujiazai() {
		// 返回的上次固定值
		int page = getIntent().getIntExtra("page", -1);
		// page 1 selects item 0 and page 2 selects item 1. A missing extra (-1) or any other value
		// leaves the pager on its default page.
		if (page != -1) {
			switch (Integer.valueOf(page)) {
			case 1:
				myViewPager.setCurrentItem(0, false);
				break;
			case 2:
				myViewPager.setCurrentItem(1, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected int setContent() {
		return R.layout.dishes_guanli;
	}

	@Override
	protected void init() {
		image_back = (LinearLayout) findViewById(R.id.image_back);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);
		tab_quanbu = (TextView) findViewById(R.id.tab_quanbu);
		tab_yuding = (TextView) findViewById(R.id.tab_yuding);
	}

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void handleIntentData() {
		image_back.setOnClickListener(this);
		tab_quanbu.setOnClickListener(this);
		tab_yuding.setOnClickListener(this);
		title_name.setText("管理菜品");
		title_edit.setText("菜品库存");
		title_edit.setOnClickListener(this);

	}

	private void inittitle() {
		myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Both tabs are first reset to lgray, so only the selected one ends up orange.
				resetTextView();
				switch (position) {
				case 0:
					tab_quanbu.setTextColor(getResources().getColor(
							R.color.orange));
					break;
				case 1:
					tab_yuding.setTextColor(getResources().getColor(
							R.color.orange));
					break;

				default:
					break;
				}
			}

			private void resetTextView() {
				tab_quanbu.setTextColor(getResources()
						.getColor(R.color.lgray));
				tab_yuding.setTextColor(getResources()
						.getColor(R.color.lgray));
			}

			/**
			 * 正在滑动
			 */
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPx) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line_tab
						.getLayoutParams();
				// With mCurrentPageIndex at 0, this reduces to (position + positionOffset) *
				// mScreen1_2. For example, on a 1080 px screen, halfway from page 0 to page 1
				// gives 0.5 * 540 = 270 px.
				lp.leftMargin = (int) ((mCurrentPageIndex * mScreen1_2)
						+ (positionOffset + position - mCurrentPageIndex)
						* mScreen1_2);
				line_tab.setLayoutParams(lp);

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 两个tab
	 */
	private void inittabfragment() {
		myViewPager = (ViewPager) findViewById(R.id.myViewPager);
		tablist.add(new FoodAllAty());
		tablist.add(new FoodYudingAty());
	}

	/**
	 * viewpager适配器
	 */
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

		/**
		 * Not calling super keeps each page's fragment from being removed when it leaves the
		 * offscreen range, so both pages persist.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 不销毁页面
		}

	}

	/**
	 * 初始化滑动tab
	 */
	private void initTabLine() {
		// 获取分辨率
		Display view = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		view.getMetrics(dm);
		// For example, a 1080 px wide screen gives 540, so the underline spans exactly one of the
		// two tabs.
		mScreen1_2 = dm.widthPixels / 2;
		ViewGroup.LayoutParams lp = line_tab.getLayoutParams();
		lp.width = mScreen1_2;
		line_tab.setLayoutParams(lp);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tab_quanbu:
			myViewPager.setCurrentItem(0, false);
			break;
		case R.id.tab_yuding:
			myViewPager.setCurrentItem(1, false);
			break;
		case R.id.image_back:
			goIntent(MainAty.class);
			break;
		case R.id.title_edit:
			goIntent(FoodStockAty.class);
			break;
		default:
			break;
		}

	}
}
