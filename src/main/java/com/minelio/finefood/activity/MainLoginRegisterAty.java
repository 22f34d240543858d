/*
 * Hosts two pages in a ViewPager, a LoginFragment and a RegisterFragment, with two text tabs above
 * them and an underline image that follows the pager while it scrolls. Tapping a tab jumps to its
 * page without animation. Selecting a page turns both tab labels black and then colors the chosen
 * one. A "page" intent extra can open the screen on either tab, and page start and end are
 * reported to MobclickAgent in onResume and onPause.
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

import com.umeng.analytics.MobclickAgent;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.fragment.LoginFragment;
import com.minelio.finefood.fragment.RegisterFragment;

import java.util.ArrayList;

/**
 * 登录注册界面
 * 
 */
public class MainLoginRegisterAty extends BaseActivity
{
	private ImageView line_tab;
	private LinearLayout image_back;
	private TextView title_name, title_edit, tab_huiyuan, tab_shenqing;

	private ViewPager myViewPager;
	private int mCurrentPageIndex;// 当前页面
	/**
	 * Half the screen width in pixels, set by initTabLine; it is both the underline's width and
	 * the distance it moves per page.
	 */
	private int mScreen1_2;// Tabline的宽度

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Order matters here. The views are found first, tablist is filled before the adapter
		// reads it, and the adapter is set before initYujiazai changes the page. line_tab is
		// looked up before initTabLine sizes it.
		init();
		inittabfragment();
		FragmentManager tabManager = getSupportFragmentManager();
		myViewPager.setAdapter(new TabAdapter(tabManager));
		initYujiazai();
		inittitle();
		line_tab = (ImageView) findViewById(R.id.line_tab);
		initTabLine();
	}

	/**
	 * 预加载
	 */
	private void initYujiazai()
	{
		// -1 marks an absent extra. A value of 1 selects the login page at index 0, 2 selects the
		// register page at index 1, and any other value is ignored.
		int dishesPage = getIntent().getIntExtra("page", -1);
		if (dishesPage != -1)
		{
			switch (dishesPage)
			{
			case 1:
				myViewPager.setCurrentItem(0, false);
				break;
			case 2:
				myViewPager.setCurrentItem(1, false);
				// This runs before inittitle adds the page listener, so onPageSelected does not
				// fire here and the tab color is set by hand. For index 0, no recoloring is done.
				resetTextView();
				tab_shenqing.setTextColor(getResources().getColor(
						R.color.huiyuan));
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected int setContent()
	{
		return R.layout.main_login_register;
	}

	@Override
	protected void init()
	{
		image_back = (LinearLayout) findViewById(R.id.image_back);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);

		tab_huiyuan = (TextView) findViewById(R.id.tab_huiyuan);
		tab_shenqing = (TextView) findViewById(R.id.tab_shenqing);

	}

	@Override
	protected void getIntentData()
	{
	}

	@Override
	protected void handleIntentData()
	{
		tab_huiyuan.setOnClickListener(this);
		tab_shenqing.setOnClickListener(this);
		title_name.setText("樱桃厨师");
		title_edit.setVisibility(View.GONE);
		image_back.setVisibility(View.GONE);
	}

	private void inittitle()
	{
		myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line_tab.getLayoutParams();
				// With mCurrentPageIndex at its default 0, the margin is (position + offset) *
				// half the screen width. On a 1080 px screen, halfway from page 0 to page 1 gives
				// (0 + 0.5) * 540 = 270 px.
				lp.leftMargin = (int) (mCurrentPageIndex * mScreen1_2 + (arg0
						+ arg1 - mCurrentPageIndex)
						* mScreen1_2);
				line_tab.setLayoutParams(lp);
			}

			@Override
			public void onPageSelected(int arg0)
			{
				resetTextView();
				switch (arg0)
				{
				case 0:
					tab_huiyuan.setTextColor(getResources().getColor(
							R.color.huiyuan));
					break;
				case 1:
					tab_shenqing.setTextColor(getResources().getColor(
							R.color.huiyuan));
					break;
				}
			}
		});
	}

	private void resetTextView()
	{
		tab_huiyuan.setTextColor(getResources().getColor(R.color.black));
		tab_shenqing.setTextColor(getResources().getColor(R.color.black));
	}

	private void inittabfragment()
	{
		myViewPager = (ViewPager) findViewById(R.id.myViewPager);
		tablist.add(new LoginFragment());
		tablist.add(new RegisterFragment());
	}

	private void initTabLine()
	{
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Each of the two tabs takes half the screen, so the underline is that wide. Integer
		// division drops an odd pixel, so a width of 1081 gives 540.
		mScreen1_2 = outMetrics.widthPixels / 2;
		ViewGroup.LayoutParams lp = line_tab.getLayoutParams();
		lp.width = mScreen1_2;
		line_tab.setLayoutParams(lp);
	}

	@Override
	public void onMyClick(final View v)
	{
		switch (v.getId())
		{
		case R.id.tab_huiyuan:
			myViewPager.setCurrentItem(0, false);
			break;
		case R.id.tab_shenqing:
			myViewPager.setCurrentItem(1, false);
			break;

		default:
			break;
		}
	}

	/**
	 * Initialized with the instance, so the list exists before onCreate fills it in
	 * inittabfragment.
	 */
	private ArrayList<Fragment> tablist = new ArrayList<Fragment>();

	private class TabAdapter extends FragmentPagerAdapter
	{
		public TabAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0)
		{
			return tablist.get(arg0);
		}

		@Override
		public int getCount()
		{
			return tablist.size();
		}

		/**
		 * Left empty so the pager does not detach a fragment that leaves its range; both pages
		 * stay attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
		}
	}

	// -----------------------------友盟统计------------------------------
	@Override
	public void onResume()
	{
		super.onResume();
		// The page name and calls here are paired with the matching onPageEnd and onPause calls in
		// onPause below.
		MobclickAgent.onPageStart("MinelioChicken");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("MinelioChicken");
		MobclickAgent.onPause(this);
	}
}
