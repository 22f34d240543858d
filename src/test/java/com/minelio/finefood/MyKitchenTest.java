/*
 * Drives the chef's kitchen screen opened from the home tiles: dishes to cook, today's orders and
 * tomorrow's orders, with order actions that change server state. `kitchen` logs in and taps a
 * tile, and `label` reads a row's state text, or "button" while the row still offers actions.
 * `sendAndWait` queues one server answer without running it, so the order of answers reaching the
 * main thread can be set by hand. Order statuses are checked both on screen and in `server`.
 */
package com.minelio.finefood;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.minelio.finefood.activity.DingDanYaozuoActivity;
import com.minelio.finefood.activity.MyJinrikitchenDetailsAty;
import com.minelio.finefood.activity.MyMingrikitchenDetailsAty;
import com.minelio.finefood.activity.MykitchenAty;
import com.minelio.finefood.bean.DishesJinriItem;
import com.minelio.finefood.fragment.DoDishsFragment;
import com.minelio.finefood.fragment.OrderTodayFragment;
import com.minelio.finefood.fragment.OrderTomorrowFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 to 14: my kitchen, from the home screen's tiles. */
public class MyKitchenTest extends AppTestBase {

	static MykitchenAty kitchen(int tile) throws Exception {
		MainAty home = loginAsChef();
		home.findViewById(tile).performClick();
		return next(home, MykitchenAty.class);
	}

	/**
	 * A row with its state text hidden still shows its action buttons, so it is reported as
	 * "button"; otherwise its visible state text is returned.
	 */
	static String label(View row) {
		return row.findViewById(R.id.adapter_order_yes_text).getVisibility() == View.VISIBLE
				? text(row, R.id.adapter_order_yes_text) : "button";
	}

	/** Sends a request, then waits, running nothing, until its answer is queued on the main thread. */
	static void sendAndWait(Runnable send) throws Exception {
		// The main looper's queue is read through Robolectric's paused-queue shadow so its size
		// can be watched without running any messages.
		ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
		send.run();
		// The size right after sending is the baseline; the loop polls every 10 ms until a new
		// message appears or 5 seconds pass, and then returns either way.
		int sent = queue.internalGetSize();
		for (long end = System.currentTimeMillis() + 5000; queue.internalGetSize() == sent
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
	}

	@Test
	public void dishesToCookOpenTheirOrdersAndGoBack() throws Exception {
		MykitchenAty kitchen = kitchen(R.id.home_Cook_dish);
		GridView grid = (GridView) tab(kitchen, DoDishsFragment.class).findViewById(R.id.gridView_show);
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("宫保鸡丁", text(first, R.id.my_kitchen_tv_name));
		assertEquals("共3份", text(first, R.id.my_kitchen_tv_number));
		// Tapping a dish opens its orders screen, finishes the kitchen screen, and titles the new
		// screen with the dish name followed by "订单明细".
		grid.performItemClick(first, 0, 0);
		DingDanYaozuoActivity orders = next(kitchen, DingDanYaozuoActivity.class);
		assertTrue(kitchen.isFinishing());
		assertEquals("宫保鸡丁订单明细", text(orders, R.id.dis_name));
		ListView list = (ListView) orders.findViewById(R.id.listView1);
		waitUntil(() -> rows(list) == 2);
		// A tap on a row outside its order block opens that row's order.
		String no = ((DishesJinriItem) list.getAdapter().getItem(1)).getOrderCode();
		// The click is given row 0's view but position 1, and the detail opened must belong to the
		// item at position 1, so the position decides which order opens.
		list.performItemClick(row(list, 0), 1, 1);
		MyJinrikitchenDetailsAty details = next(orders, MyJinrikitchenDetailsAty.class);
		waitUntil(() -> text(details, R.id.details_zdingdan_name).equals(no));
		orders.findViewById(R.id.home_back).performClick();
		// Going back from the orders screen reopens the kitchen screen with page 1.
		assertEquals(1, next(orders, MykitchenAty.class).getIntent().getIntExtra("page", 0));
	}

	@Test
	public void todaysOrdersAreConfirmedCancelledAndOpened() throws Exception {
		MykitchenAty kitchen = kitchen(R.id.home_today);
		ListView list = (ListView) tab(kitchen, OrderTodayFragment.class).findViewById(R.id.listView1);
		waitUntil(() -> rows(list) == 5);
		String[] labels = new String[5];
		for (int i = 0; i < 5; i++) {
			labels[i] = label(row(list, i));
		}
		// Newest first: statuses 0, 0, 5, 8, 4 as seeded for today.
		assertEquals("button,button,已确认,已完成,已退款", String.join(",", labels));

		// Confirming with the positive button sets status "5" and shows "已确认"; cancelling with the
		// negative button sets status "4" and shows "已退款", matching the seeded status-to-label
		// mapping.
		row(list, 0).findViewById(101).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitUntil(() -> label(row(list, 0)).equals("已确认"));
		assertEquals("5", server.orderStatus("DD000101"));
		row(list, 1).findViewById(102).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		waitUntil(() -> label(row(list, 1)).equals("已退款"));
		assertEquals("4", server.orderStatus("DD000102"));

		// A refresh shows what the server now holds; there is no second page.
		pullDown(list);
		waitUntil(() -> rows(list) == 5 && label(row(list, 1)).equals("已退款"));
		loadMore(list);
		waitUntil(() -> true);
		assertEquals(5, rows(list));
		// A more-rows answer that comes after a refresh the server failed to answer adds nothing.
		server.changeOrder("DD000105", "day", "?");
		// Pending work is run first so that only the two answers queued below are waiting.
		shadowOf(Looper.getMainLooper()).idle();
		// The refresh is sent while the order's day holds "?", so the server fails to answer it;
		// the day is restored before the more-rows request is sent.
		sendAndWait(() -> pullDown(list));
		server.changeOrder("DD000105", "day", "0");
		sendAndWait(() -> loadMore(list));
		// Both queued answers run here in the order they were queued; the list must end empty
		// because the later more-rows answer must not add rows after the failed refresh.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows(list));
		// A normal refresh brings back all five rows before the details check.
		pullDown(list);
		waitUntil(() -> rows(list) == 5);

		// Row 3 is the seeded order DD000104, and its detail screen shows the price, buyer, meal
		// note and message.
		row(list, 3).findViewById(R.id.order_item).performClick();
		MyJinrikitchenDetailsAty details = next(kitchen, MyJinrikitchenDetailsAty.class);
		waitUntil(() -> text(details, R.id.details_zdingdan_name).equals("DD000104"));
		assertEquals("28.00", text(details, R.id.details_zongjia));
		assertEquals("李四", text(details, R.id.details_name));
		assertEquals("少辣", text(details, R.id.details_jiucan));
		assertEquals("请准时送达", text(details, R.id.details_shuo));
	}

	@Test
	public void todaysOrdersChangedByTheBuyerAreNotShownAsDone() throws Exception {
		MykitchenAty kitchen = kitchen(R.id.home_today);
		ListView list = (ListView) tab(kitchen, OrderTodayFragment.class).findViewById(R.id.listView1);
		waitUntil(() -> rows(list) == 5);
		// The server status is changed behind the list before confirming, so the confirm must fail
		// with the "订单状态已改变" toast and leave the row's buttons.
		server.changeOrder("DD000101", "status", "4");
		row(list, 0).findViewById(101).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitForToast("订单状态已改变");
		// The same is done before a cancel; after the dialog closes, both rows must still offer
		// their buttons and not be shown as done.
		server.changeOrder("DD000102", "status", "8");
		row(list, 1).findViewById(102).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("button,button", label(row(list, 0)) + "," + label(row(list, 1)));

		// An order without a requirement opens with its time.
		server.changeOrder("DD000104", "require", "");
		row(list, 3).findViewById(R.id.order_item).performClick();
		MyJinrikitchenDetailsAty details = next(kitchen, MyJinrikitchenDetailsAty.class);
		waitUntil(() -> text(details, R.id.details_times).endsWith(" 15:30"));
	}

	@Test
	public void tomorrowsOrdersShowTheirDayAndOpen() throws Exception {
		MykitchenAty kitchen = kitchen(R.id.home_tomorrow);
		ListView list = (ListView) tab(kitchen, OrderTomorrowFragment.class).findViewById(R.id.listView1);
		waitUntil(() -> rows(list) == 2);
		assertFalse(bindingNotifies(list));
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		View first = row(list, 0);
		// The row shows tomorrow's date formatted as yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), text(first, R.id.adapter_order_riqi));
		assertEquals("button", label(first));
		first.findViewById(106).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitUntil(() -> label(row(list, 0)).equals("已确认"));
		// An order without a requirement opens with its time.
		server.changeOrder("DD000107", "require", "");
		row(list, 1).findViewById(R.id.order_item).performClick();
		MyMingrikitchenDetailsAty details = next(kitchen, MyMingrikitchenDetailsAty.class);
		waitUntil(() -> text(details, R.id.details_zdingdan_name).equals("DD000107"));
		assertTrue(text(details, R.id.details_times).startsWith(text(first, R.id.adapter_order_riqi)));
	}
}
