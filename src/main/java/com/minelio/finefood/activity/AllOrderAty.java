/*
 * A screen showing a merchant's orders in four tabs (the NoEat, Finish, Refund and Other
 * fragments), plus a count for each tab fetched from the server. Three title buttons pick a range:
 * all orders, the current month, or the current week. Each range choice rebuilds the fragment list
 * and pager adapter and requests fresh counts. The flags biao1 and biao2 record the chosen range,
 * so later tab changes re-request counts for the same range. A sliding underline follows page
 * swipes, while tapping a tab label shows a fixed per-tab underline instead.
 */
package com.minelio.finefood.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.FoodAllDingdanShuliangBean;
import com.minelio.finefood.fragment.AllFinishFragment;
import com.minelio.finefood.fragment.AllNoEatFragment;
import com.minelio.finefood.fragment.AllOtherFragment;
import com.minelio.finefood.fragment.AllRefundFragment;
import com.minelio.finefood.fragment.MonthFinishFragment;
import com.minelio.finefood.fragment.MonthNoEatFragment;
import com.minelio.finefood.fragment.MonthOtherFragment;
import com.minelio.finefood.fragment.MonthRefundFragment;
import com.minelio.finefood.fragment.WeekFinishFragment;
import com.minelio.finefood.fragment.WeekNoEatFragment;
import com.minelio.finefood.fragment.WeekOtherFragment;
import com.minelio.finefood.fragment.WeekRefundFragment;
import com.minelio.finefood.view.LazyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 全部订单
 */
public class AllOrderAty extends BaseActivity {
	private LinearLayout title_middle;

	private TextView tv_title_m;

	private TextView tv_title_l;

	private TextView tv_title_r;

	/**
	 * Read from the "status_accounting" preferences in init, initData2 and initData3, and sent
	 * with every count request.
	 */
	private String loginId;
	private String mediaId;

	/**
	 * Same text as the preferences file name used literally throughout this class.
	 */
	public static final String STATUS = "status_accounting";

	/**
	 * Only read inside onPageScrolled, where its terms cancel out of the margin formula.
	 */
	private int mCurrentPageIndex;

	private LinearLayout ll_back;
	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	/**
	 * Obtained when the activity object is built; every TabAdapter created here shares this
	 * manager.
	 */
	private FragmentManager tabManager = getSupportFragmentManager();
	private TabAdapter tab;
	private RelativeLayout bq_noeat;
	private RelativeLayout bq_finish;
	private RelativeLayout bq_tuikuan;
	private RelativeLayout bq_order;
	private ImageView mTabline;
	private ImageView id_iv_tabline1;
	private ImageView id_iv_tabline2;
	private ImageView id_iv_tabline3;
	private ImageView id_iv_tabline4;
	/**
	 * A quarter of the screen width in pixels, set by initTabLine; both the underline's width and
	 * its offset step.
	 */
	private int mScreen1_4;

	/**
	 * Always holds four fragments in tab order; title clicks replace it with a fresh list for the
	 * chosen range.
	 */
	private ArrayList<Fragment> tablist = new ArrayList<Fragment>();

	private FoodAllDingdanShuliangBean foodAllDingdanShuliangBean;
	private TextView tv_allorders1;
	private TextView tv_allorders2;
	private TextView tv_allorders3;
	private TextView tv_allorders4;
	private TextView tv_4;
	private LazyViewPager tabViewPager;
	/**
	 * Range mode: biao1 true means month, biao2 true means week, both false means all orders; only
	 * title clicks change them, and never set both true.
	 */
	private boolean biao1 = false;
	private boolean biao2 = false;
	/**
	 * Shown with the fixed per-tab underlines on clicks, hidden again as soon as the pager
	 * scrolls.
	 */
	private LinearLayout xian;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list must be filled before the adapter is built, so the pager opens on the
		// all-orders fragments.
		inittabfragment1();
		tabViewPager = (LazyViewPager) findViewById(R.id.viewpager);
		tab = new TabAdapter(tabManager, tablist);
		// 全部订单数量
		initData1();

		// The adapter is set before inittitle registers the page listener.
		tabViewPager.setAdapter(tab);
		inittitle();
		mTabline = (ImageView) findViewById(R.id.id_iv_tabline);
		// Must follow the lookup of mTabline, because initTabLine resizes it.
		initTabLine();
	}

	/**
	 * 本周订单数量
	 */
	private void initData3() {
		// Refreshes loginId and mediaId, so initData1 afterwards reuses these values.
		SharedPreferences shared = getSharedPreferences("status_accounting", MODE_PRIVATE);
		loginId = shared.getString("loginId", "");
		mediaId = shared.getString("mediaId", "");
		Calendar cal = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// 本周的第一天（周一）
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		// Moves the calendar back to this week's Monday; with Monday as week start, a Wednesday
		// today gives the Monday two days earlier.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		// 今天
		Date dt = new Date();

		HttpUtils httpUtils = new HttpUtils();

		final Gson gson = new Gson();
		RequestParams paramsShu = new RequestParams();
		paramsShu.addBodyParameter("loginId", loginId);
		paramsShu.addBodyParameter("mediaId", mediaId);
		// The range runs from the week's Monday to today, both as yyyy-MM-dd text.
		paramsShu.addBodyParameter("startTime", df.format(cal.getTime()));
		paramsShu.addBodyParameter("endTime", df.format(dt));
		// Same endpoint as initData1 and initData2; only the presence and values of the time range
		// differ.
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbushuliang), paramsShu, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i("AllNoEatFragment", "全部订单数量获取失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("TAG", responseInfo.result);

				// The result replaces the shared bean field; the last response to arrive wins if
				// several requests overlap.
				foodAllDingdanShuliangBean = gson.fromJson(responseInfo.result, FoodAllDingdanShuliangBean.class);
				// equals against the boxed Integer 200, so the labels change only when the parsed
				// status is an Integer with that value; on failure nothing is shown beyond a log
				// line.
				if (foodAllDingdanShuliangBean.getStatus().equals(200)) {
					// The four counts fill the labels in tab order: unconfirmed, complete, refund,
					// other.
					tv_allorders1.setText(foodAllDingdanShuliangBean.getResult().getUnconfirmedCount());
					tv_allorders2.setText(foodAllDingdanShuliangBean.getResult().getCompleteCount());
					tv_allorders3.setText(foodAllDingdanShuliangBean.getResult().getRefundCount());
					tv_allorders4.setText(foodAllDingdanShuliangBean.getResult().getOtherCount());
				}
			}
		});
	}

	/**
	 * 本月订单数量
	 */
	private void initData2() {
		SharedPreferences shared = getSharedPreferences("status_accounting", MODE_PRIVATE);
		loginId = shared.getString("loginId", "");
		mediaId = shared.getString("mediaId", "");

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date theDate = calendar.getTime();

		// 本月的第一天
		GregorianCalendar gcLast = (GregorianCalendar) Calendar.getInstance();
		gcLast.setTime(theDate);
		// Day 1 of the current month; for the 15th today, startTime becomes the 1st of the same
		// month.
		gcLast.set(Calendar.DAY_OF_MONTH, 1);
		// 今天
		Date dt = new Date();

		HttpUtils httpUtils = new HttpUtils();

		final Gson gson = new Gson();
		RequestParams paramsShu = new RequestParams();
		paramsShu.addBodyParameter("loginId", loginId);
		paramsShu.addBodyParameter("mediaId", mediaId);
		// startTime is the month's first day, endTime today, in yyyy-MM-dd form.
		paramsShu.addBodyParameter("startTime", sf.format(gcLast.getTime()));
		paramsShu.addBodyParameter("endTime", sf.format(dt));
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbushuliang), paramsShu, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i("AllNoEatFragment", "全部订单数量获取失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("TAG", responseInfo.result);

				foodAllDingdanShuliangBean = gson.fromJson(responseInfo.result, FoodAllDingdanShuliangBean.class);
				if (foodAllDingdanShuliangBean.getStatus().equals(200)) {
					tv_allorders1.setText(foodAllDingdanShuliangBean.getResult().getUnconfirmedCount());
					tv_allorders2.setText(foodAllDingdanShuliangBean.getResult().getCompleteCount());
					tv_allorders3.setText(foodAllDingdanShuliangBean.getResult().getRefundCount());
					tv_allorders4.setText(foodAllDingdanShuliangBean.getResult().getOtherCount());
				}
			}
		});

	}

	/**
	 * 全部订单数量
	 */
	public void initData1() {
		// Requests counts with no startTime or endTime, the all-orders range.
		HttpUtils httpUtils = new HttpUtils();

		final Gson gson = new Gson();
		RequestParams paramsShu = new RequestParams();
		// Uses whatever loginId and mediaId the fields hold, as last set by init, initData2 or
		// initData3.
		paramsShu.addBodyParameter("loginId", loginId);
		paramsShu.addBodyParameter("mediaId", mediaId);
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbushuliang), paramsShu, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i("AllNoEatFragment", "全部订单数量获取失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("TAG", "全部订单数量---" + responseInfo.result);

				foodAllDingdanShuliangBean = gson.fromJson(responseInfo.result, FoodAllDingdanShuliangBean.class);
				if (foodAllDingdanShuliangBean.getStatus().equals(200)) {
					tv_allorders1.setText(foodAllDingdanShuliangBean.getResult().getUnconfirmedCount());
					tv_allorders2.setText(foodAllDingdanShuliangBean.getResult().getCompleteCount());
					tv_allorders3.setText(foodAllDingdanShuliangBean.getResult().getRefundCount());
					tv_allorders4.setText(foodAllDingdanShuliangBean.getResult().getOtherCount());
				}
			}
		});
	}

	@Override
	protected int setContent() {
		return R.layout.aty_allorders;
	}

	@Override
	protected void init() {
		// Loads the login and media ids first, before any count request reads them.
		SharedPreferences shared = getSharedPreferences("status_accounting", MODE_PRIVATE);
		loginId = shared.getString("loginId", "");
		mediaId = shared.getString("mediaId", "");
		ll_back = (LinearLayout) findViewById(R.id.home_back);
		xian = (LinearLayout) findViewById(R.id.xian);
		tv_title = (TextView) findViewById(R.id.title_middle_tv);
		title_middle = (LinearLayout) findViewById(R.id.title_middle);
		tv_title_l = (TextView) findViewById(R.id.title_tv_l);
		tv_title_m = (TextView) findViewById(R.id.title_tv_m);
		tv_title_r = (TextView) findViewById(R.id.title_tv_r);
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		tv_4 = (TextView) findViewById(R.id.tv_4);
		bq_noeat = (RelativeLayout) findViewById(R.id.bq_noeat);
		bq_finish = (RelativeLayout) findViewById(R.id.bq_finish);
		bq_tuikuan = (RelativeLayout) findViewById(R.id.bq_tuikuan);
		bq_order = (RelativeLayout) findViewById(R.id.bq_order);

		// The four count labels written by each request's success callback.
		tv_allorders1 = (TextView) findViewById(R.id.allorders_tv1);
		tv_allorders2 = (TextView) findViewById(R.id.allorders_tv2);
		tv_allorders3 = (TextView) findViewById(R.id.allorders_tv3);
		tv_allorders4 = (TextView) findViewById(R.id.allorders_tv4);
		id_iv_tabline1 = (ImageView) findViewById(R.id.id_iv_tabline1);
		id_iv_tabline2 = (ImageView) findViewById(R.id.id_iv_tabline2);
		id_iv_tabline3 = (ImageView) findViewById(R.id.id_iv_tabline3);
		id_iv_tabline4 = (ImageView) findViewById(R.id.id_iv_tabline4);
	}

	/**
	 * 头部监听，滑动tab页时对应的头部文字及颜色变化
	 */
	private void inittitle() {
		// Ties the pager to the header: scrolling moves the sliding underline, selecting a page
		// recolors the labels and refetches counts.
		tabViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Any scroll hides the click-mode views and switches back to the single sliding
				// underline.
				xian.setVisibility(View.GONE);
				mTabline.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabline.getLayoutParams();
				// The mCurrentPageIndex terms cancel, leaving (position + offset) quarters; with
				// 1080 px width, 270 per quarter, position 1 and offset 0.5 give a margin of 405.
				lp.leftMargin = (int) ((mCurrentPageIndex * mScreen1_4) + ((position + positionOffset - mCurrentPageIndex) * mScreen1_4));
				mTabline.setLayoutParams(lp);
			}

			@Override
			public void onPageSelected(int position) {
				// All four labels go gray first so only the selected one ends up orange.
				resetTextView();
				switch (position) {
				case 0:
					tv_1.setTextColor(getResources().getColor(R.color.orange));
					// Each case repeats this dispatch: month if biao1, week if biao2, else all
					// orders.
					if (biao1) {
						initData2();
					} else if (biao2) {
						initData3();
					} else {
						initData1();
					}
					break;
				case 1:

					tv_2.setTextColor(getResources().getColor(R.color.orange));
					if (biao1) {
						initData2();
					} else if (biao2) {
						initData3();
					} else {
						initData1();
					}
					break;
				case 2:
					tv_3.setTextColor(getResources().getColor(R.color.orange));
					if (biao1) {
						initData2();
					} else if (biao2) {
						initData3();
					} else {
						initData1();
					}
					break;
				case 3:
					tv_4.setTextColor(getResources().getColor(R.color.orange));
					if (biao1) {
						initData2();
					} else if (biao2) {
						initData3();
					} else {
						initData1();
					}

					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Serves pages straight from the list it was given; no fragment is created on demand.
	 */
	private class TabAdapter extends FragmentStatePagerAdapter {
		private ArrayList<Fragment> tablist;

		public TabAdapter(FragmentManager fm, ArrayList<Fragment> tablist) {
			super(fm);
			// Keeps the passed list itself, so each range switch builds a new adapter around the
			// new list.
			this.tablist = tablist;
		}

		/**
		 * Empty body, so calls reaching this View-typed overload remove nothing.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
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
		 * POSITION_NONE reports every page as changed, so the pager drops and rebuilds pages
		 * whenever it rechecks positions.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	private void resetTextView() {
		tv_1.setTextColor(getResources().getColor(R.color.lgray));
		tv_2.setTextColor(getResources().getColor(R.color.lgray));
		tv_3.setTextColor(getResources().getColor(R.color.lgray));
		tv_4.setTextColor(getResources().getColor(R.color.lgray));
	}

	// 第一个标签页文字变成橘黄色
	private void resetTextView2() {
		// Used after a range switch together with the first fixed underline, marking tab 0 as
		// current.
		tv_1.setTextColor(getResources().getColor(R.color.orange));
		tv_2.setTextColor(getResources().getColor(R.color.lgray));
		tv_3.setTextColor(getResources().getColor(R.color.lgray));
		tv_4.setTextColor(getResources().getColor(R.color.lgray));
	}

	/**
	 * Order must match the labels tv_1 to tv_4 and the four count labels; the month and week
	 * variants below keep the same order.
	 */
	private void inittabfragment1() {
		tablist.add(new AllNoEatFragment());
		tablist.add(new AllFinishFragment());
		tablist.add(new AllRefundFragment());
		tablist.add(new AllOtherFragment());
	}

	private void inittabfragment2() {
		tablist.add(new MonthNoEatFragment());
		tablist.add(new MonthFinishFragment());
		tablist.add(new MonthRefundFragment());
		tablist.add(new MonthOtherFragment());
	}

	private void inittabfragment3() {
		tablist.add(new WeekNoEatFragment());
		tablist.add(new WeekFinishFragment());
		tablist.add(new WeekRefundFragment());
		tablist.add(new WeekOtherFragment());
	}

	private void initTabLine() {
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Four tabs share the width; integer division drops any remainder, e.g. 1081 px still
		// gives 270.
		mScreen1_4 = outMetrics.widthPixels / 4;
		ViewGroup.LayoutParams lp = mTabline.getLayoutParams();
		lp.width = mScreen1_4;
		mTabline.setLayoutParams(lp);
	}

	/**
	 * Puts all three range buttons into their unselected colors and backgrounds; the click handler
	 * then restyles the chosen one.
	 */
	private void TextViewColor() {
		tv_title_l.setTextColor(getResources().getColor(R.color.dorange));
		tv_title_m.setTextColor(getResources().getColor(R.color.dorange));
		tv_title_r.setTextColor(getResources().getColor(R.color.dorange));

		tv_title_l.setBackgroundResource(R.drawable.relative_zuo);
		tv_title_m.setBackgroundResource(R.drawable.relative_kuanzhong);
		tv_title_r.setBackgroundResource(R.drawable.relative_kuangyou);
	}

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void handleIntentData() {
		// Each of these views is one of the ids handled in onMyClick.
		ll_back.setOnClickListener(this);
		bq_noeat.setOnClickListener(this);
		bq_finish.setOnClickListener(this);
		bq_tuikuan.setOnClickListener(this);
		bq_order.setOnClickListener(this);
		tv_title_l.setOnClickListener(this);
		tv_title_m.setOnClickListener(this);
		tv_title_r.setOnClickListener(this);
		// Hides the single title text and shows the three-button range selector in its place.
		tv_title.setVisibility(View.GONE);
		title_middle.setVisibility(View.VISIBLE);
		tv_title_l.setText("全部订单");
		tv_title_m.setText("本月订单");
		tv_title_r.setText("本周订单");
	}

	@Override
	public void onMyClick(View v) {
		// A click switches from the sliding underline to the fixed per-tab underlines, all hidden
		// until the chosen case shows one.
		mTabline.setVisibility(View.GONE);
		xian.setVisibility(View.VISIBLE);
		id_iv_tabline1.setVisibility(View.INVISIBLE);
		id_iv_tabline2.setVisibility(View.INVISIBLE);
		id_iv_tabline3.setVisibility(View.INVISIBLE);
		id_iv_tabline4.setVisibility(View.INVISIBLE);
		switch (v.getId()) {
		case R.id.bq_noeat:
			id_iv_tabline1.setVisibility(View.VISIBLE);
			// Passing false jumps without animation; the count request below follows the current
			// range flags.
			tabViewPager.setCurrentItem(0, false);
			if (biao1) {
				initData2();
			} else if (biao2) {
				initData3();
			} else {
				initData1();
			}
			break;
		case R.id.bq_finish:
			id_iv_tabline2.setVisibility(View.VISIBLE);
			tabViewPager.setCurrentItem(1, false);
			if (biao1) {
				initData2();
			} else if (biao2) {
				initData3();
			} else {
				initData1();
			}
			break;
		case R.id.bq_tuikuan:
			id_iv_tabline3.setVisibility(View.VISIBLE);
			tabViewPager.setCurrentItem(2, false);
			if (biao1) {
				initData2();
			} else if (biao2) {
				initData3();
			} else {
				initData1();
			}
			break;
		case R.id.bq_order:
			id_iv_tabline4.setVisibility(View.VISIBLE);
			tabViewPager.setCurrentItem(3, false);
			if (biao1) {
				initData2();
			} else if (biao2) {
				initData3();
			} else {
				initData1();
			}
			break;

		// Back closes the screen before any other effect besides the underline reset above.
		case R.id.home_back:
			finish();
			break;
		case R.id.title_tv_l:
			id_iv_tabline1.setVisibility(View.VISIBLE);
			// All-orders mode: both flags cleared, so later tab changes call initData1.
			biao1 = false;
			biao2 = false;
			TextViewColor();
			resetTextView2();
			tv_title_l.setTextColor(getResources().getColor(R.color.white));
			tv_title_l.setBackgroundResource(R.drawable.relative_kuangzuo);
			// The field is never null here, so a new empty list is always created rather than
			// clearing the old adapter's list.
			if (tablist != null) {
				tablist = new ArrayList<Fragment>();
			}
			// 全部订单数量
			initData1();
			inittabfragment1();
			// A fresh adapter around the new four fragments is needed, since the old one still
			// points at the previous list.
			tab = new TabAdapter(tabManager, tablist);
			tabViewPager.setAdapter(tab);
			break;
		case R.id.title_tv_m:
			id_iv_tabline1.setVisibility(View.VISIBLE);
			// Month mode; later tab changes call initData2.
			biao1 = true;
			biao2 = false;
			TextViewColor();
			resetTextView2();
			tv_title_m.setTextColor(getResources().getColor(R.color.white));
			tv_title_m.setBackgroundResource(R.drawable.relative_zhong);
			if (tablist != null) {
				tablist = new ArrayList<Fragment>();
			}
			initData2();
			inittabfragment2();
			tab = new TabAdapter(tabManager, tablist);
			tabViewPager.setAdapter(tab);
			break;
		case R.id.title_tv_r:
			id_iv_tabline1.setVisibility(View.VISIBLE);
			// Week mode; later tab changes call initData3.
			biao2 = true;
			biao1 = false;
			TextViewColor();
			resetTextView2();
			tv_title_r.setTextColor(getResources().getColor(R.color.white));
			tv_title_r.setBackgroundResource(R.drawable.relative_you);
			if (tablist != null) {
				tablist = new ArrayList<Fragment>();
			}
			initData3();
			inittabfragment3();
			tab = new TabAdapter(tabManager, tablist);
			tabViewPager.setAdapter(tab);
			break;

		}
	}

}
