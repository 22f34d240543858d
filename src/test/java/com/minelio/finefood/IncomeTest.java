/*
 * Checks the income screen: its default range, picking dates from the popup's year wheel, the
 * search checks, paging through results, and opening one order's income. `income` logs in and
 * waits for a total, `pick` changes a date field, and `search` taps the search button and returns
 * the latest toast. `today` builds the date text the field is expected to show, so picked dates
 * can be compared with it.
 */
package com.minelio.finefood;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minelio.finefood.activity.IncomeDetailAty;
import com.minelio.finefood.activity.IncomeDetailItemAty;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Job 21: the income of a date range, and one order's income. */
public class IncomeTest extends AppTestBase {

	/**
	 * Returns the income screen only after its total text has been filled, so the default-range
	 * asserts see loaded values.
	 */
	private static IncomeDetailAty income() throws Exception {
		MainAty home = loginAsChef();
		home.findViewById(R.id.home_shourumingxi).performClick();
		IncomeDetailAty a = next(home, IncomeDetailAty.class);
		waitUntil(() -> text(a, R.id.income_total).length() > 0);
		return a;
	}

	/**
	 * Builds year-month-day with no zero padding, and adds 1 to the month because Calendar months
	 * start at 0. For example, month index 2, day 5 and `yearsBack` 1 give "(year-1)-3-5".
	 */
	private static String today(int yearsBack) {
		Calendar c = Calendar.getInstance();
		return (c.get(Calendar.YEAR) - yearsBack) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
	}

	/** Opens the date picker of a field, drags its year wheel by whole rows, and confirms. */
	private static void pick(IncomeDetailAty a, int field, int yearRows) throws Exception {
		a.findViewById(field).performClick();
		View picker = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
		waitUntil(() -> picker.findViewById(R.id.year).getHeight() > 0);
		View year = picker.findViewById(R.id.year);
		// The wheel's height is split into seven rows; with a height of 700, a row is 100, so a
		// one-row drag moves from y 10 to y 111. The extra pixel makes sure a whole row is passed.
		float row = year.getHeight() / 7f;
		long t = SystemClock.uptimeMillis();
		// With 0 rows no touch is sent, so confirming takes the date the wheel already shows.
		if (yearRows != 0) {
			year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
			year.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + row * yearRows + 1, 0));
			year.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + row * yearRows + 1, 0));
		}
		picker.findViewById(R.id.income_popup_true).performClick();
	}

	/**
	 * Returns the latest toast after the tap; if the tap raised none, this is whatever toast came
	 * before.
	 */
	private static String search(IncomeDetailAty a) {
		a.findViewById(R.id.income_search).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void incomeOfARangeIsListedInPagesAndOpensItsOrder() throws Exception {
		IncomeDetailAty a = income();
		ListView list = (ListView) a.findViewById(R.id.income_listview);
		// Today's range by default.
		assertEquals("¥ 28.00", text(a, R.id.income_total));
		assertEquals(1, rows(list));

		// Confirming without scrolling takes the date shown; dragging down a row goes a year back.
		pick(a, R.id.income_start, 0);
		assertEquals(today(0), text(a, R.id.income_start));
		pick(a, R.id.income_start, 1);
		assertEquals(today(1), text(a, R.id.income_start));
		search(a);
		// The first page of the one-year range holds 10 rows, and the total must equal the
		// server's own sum for the same range.
		waitUntil(() -> rows(list) == 10);
		assertEquals("¥ " + server.income(1001, today(1), today(0)), text(a, R.id.income_total));
		// A page lost with the network is asked for again on the next pull.
		network(false);
		// This pull fails with the network off; the next pull with the network back must fetch the
		// missing page, bringing the list to 14 rows.
		loadMore(list);
		settle();
		network(true);
		loadMore(list);
		waitUntil(() -> rows(list) == 14);
		loadMore(list);
		waitForToast("没有更多数据了");
		assertEquals(14, rows(list));
		// The list is scrolled back to the top because the pull-down refresh only applies from the
		// first position.
		list.scrollListBy(-100000);
		waitUntil(() -> list.getFirstVisiblePosition() == 0);
		pullDown(list);
		// The list is laid out again while the refresh waits for its answer.
		list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
		// The refresh replaces the list with the first page of 10 rows, even though the list's
		// size changed while the answer was pending.
		waitUntil(() -> rows(list) == 10);

		View first = row(list, 0);
		String ordersNo = text(first, R.id.income_dingdanhao);
		first.findViewById(R.id.income_goitem).performClick();
		IncomeDetailItemAty order = next(a, IncomeDetailItemAty.class);
		// The list row shows the order number with the "订单号: " prefix, while the detail screen
		// shows it bare.
		waitUntil(() -> ordersNo.equals("订单号: " + text(order, R.id.income_detail_dingdanhao)));
		assertEquals("¥ 28.00", text(order, R.id.income_detail_price));
		ListView dishes = (ListView) order.findViewById(R.id.income_detail_listview);
		assertEquals("宫保鸡丁", text(dishes.getAdapter().getView(0, null, dishes), R.id.income_detail_name));
	}

	@Test
	public void searchChecksItsDatesAndShowsAnEmptyRange() throws Exception {
		IncomeDetailAty a = income();
		TextView start = (TextView) a.findViewById(R.id.income_start);
		TextView end = (TextView) a.findViewById(R.id.income_end);
		// Each pair of field values below is chosen to raise one validation toast in turn: both
		// empty, start empty, end empty, and start after end.
		start.setText("");
		end.setText("");
		assertEquals("请选择开始和结束时间", search(a));
		end.setText("2016-3-1");
		assertEquals("请选择开始时间", search(a));
		start.setText("2016-3-2");
		end.setText("");
		assertEquals("请选择结束时间", search(a));
		end.setText("2016-3-1");
		assertEquals("开始时间不能大于结束时间", search(a));
		// With equal start and end, the search is accepted; the seeded data has nothing in that
		// range, so the total reads "¥ 00.00" and the list is empty.
		start.setText("2016-3-1");
		search(a);
		waitUntil(() -> text(a, R.id.income_total).equals("¥ 00.00"));
		assertEquals(0, rows((ListView) a.findViewById(R.id.income_listview)));
	}
}
