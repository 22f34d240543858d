package com.minelio.finefood;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minelio.finefood.activity.AllOrderAty;
import com.minelio.finefood.activity.MyJinrikitchenDetailsAty;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.fragment.AllFinishFragment;
import com.minelio.finefood.fragment.AllNoEatFragment;
import com.minelio.finefood.fragment.MonthFinishFragment;
import com.minelio.finefood.fragment.MonthNoEatFragment;
import com.minelio.finefood.fragment.MonthOtherFragment;
import com.minelio.finefood.fragment.WeekFinishFragment;
import com.minelio.finefood.fragment.WeekNoEatFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 15: all orders, this month's and this week's, in four tabs with their counts. */
public class AllOrdersTest extends AppTestBase {

	/**
	 * Logs in as the seeded cook, taps the whole-orders entry and starts the screen that the tap
	 * launches; next waits until that start is recorded.
	 */
	private static AllOrderAty allOrders() throws Exception {
		MainAty home = loginAsChef();
		home.findViewById(R.id.home_whole).performClick();
		return next(home, AllOrderAty.class);
	}

	/**
	 * Joins the four labels in tab order, for example "7,15,3,3", so one equals call checks all of
	 * them at once.
	 */
	private static String counts(AllOrderAty a) {
		return text(a, R.id.allorders_tv1) + "," + text(a, R.id.allorders_tv2) + "," + text(a, R.id.allorders_tv3) + ","
				+ text(a, R.id.allorders_tv4);
	}

	/**
	 * tab throws an AssertionError if no fragment of that class is attached yet, so the tab must
	 * have been shown before this is called.
	 */
	private static ListView list(AllOrderAty a, Class<? extends android.support.v4.app.Fragment> tab) {
		return (ListView) tab(a, tab).findViewById(R.id.listView1);
	}

	@Test
	public void allOrdersAreCountedListedConfirmedAndCancelled() throws Exception {
		AllOrderAty a = allOrders();
		// For the full range the seed gives 7 not eaten, 15 finished, 3 refunded and 3 other.
		waitUntil(() -> counts(a).equals("7,15,3,3"));
		ListView noEat = list(a, AllNoEatFragment.class);
		waitUntil(() -> rows(noEat) == 7);

		// Confirming the first row with the dialog's positive button moves order DD000106 to
		// status "5" on the server.
		row(noEat, 0).findViewById(R.id.adapter_order_yes).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitUntil(() -> "5".equals(server.orderStatus("DD000106")));
		// Tapping the second row's button and then the negative button cancels that order instead
		// of confirming it.
		row(noEat, 1).findViewById(R.id.adapter_order_yes).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		// The cancelled order is refunded, so it leaves this tab and the counts follow.
		waitUntil(() -> rows(noEat) == 6);
		// Tapping this tab asks for the counts again: one order moves from not eaten to refunded,
		// so 7,15,3,3 becomes 6,15,4,3.
		a.findViewById(R.id.bq_noeat).performClick();
		waitUntil(() -> counts(a).equals("6,15,4,3"));

		// An order that the buyer cancelled meanwhile is refused, and its row keeps its button.
		int i = 0;
		// Rows whose button is hidden are skipped until the first row that still shows it.
		while (row(noEat, i).findViewById(R.id.adapter_order_yes).getVisibility() != View.VISIBLE) {
			i++;
		}
		final int open = i;
		// getItem indexes the adapter including the header, while row adds the header count, so
		// with one header open + 1 names the order shown in row open; status "4" is what seeded
		// counts as refunded.
		server.changeOrder(((FoodAllDingdanItem) noEat.getAdapter().getItem(open + 1)).getOrdersNo(), "status", "4");
		row(noEat, open).findViewById(R.id.adapter_order_yes).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitForToast("订单状态已改变");
		// The server refused the confirm, so the row still offers its button.
		assertEquals(View.VISIBLE, row(noEat, open).findViewById(R.id.adapter_order_yes).getVisibility());
	}

	@Test
	public void finishedOrdersLoadInPagesAndRefreshStartsAgain() throws Exception {
		AllOrderAty a = allOrders();
		a.findViewById(R.id.bq_finish).performClick();
		ListView finished = list(a, AllFinishFragment.class);
		// The finished tab shows its first page of 10 of the 15 finished orders.
		waitUntil(() -> rows(finished) == 10);
		loadMore(finished);
		// The second page brings the other 5, for 15 in all.
		waitUntil(() -> rows(finished) == 15);
		// The new rows can be scrolled to.
		finished.setSelection(rows(finished));
		waitUntil(() -> finished.getLastVisiblePosition() >= rows(finished));
		// All 15 are already shown, so a further tap adds nothing; running the looper once gives
		// any answer a chance to land before the count is read.
		loadMore(finished);
		waitUntil(() -> true);
		assertEquals(15, rows(finished));
		// The list is scrolled back to its top so the pull starts on the header.
		finished.scrollListBy(-100000);
		waitUntil(() -> finished.getFirstVisiblePosition() == 0);
		pullDown(finished);
		// A refresh starts over from the first page of 10.
		waitUntil(() -> rows(finished) == 10);
		// A page lost with the network is asked for again on the next pull.
		network(false);
		loadMore(finished);
		// Lets the failed request end before the proxy port points at the server again.
		settle();
		network(true);
		loadMore(finished);
		waitUntil(() -> rows(finished) == 15);

		// A tap on a row outside its order block opens that row's order.
		String no = ((FoodAllDingdanItem) finished.getAdapter().getItem(12)).getOrdersNo();
		// Position 12 counts the header and is the item read just above; row 11 is that same row's
		// view when the list has one header.
		finished.performItemClick(row(finished, 11), 12, 12);
		MyJinrikitchenDetailsAty details = next(a, MyJinrikitchenDetailsAty.class);
		waitUntil(() -> text(details, R.id.details_zdingdan_name).equals(no));
	}

	/** The seeded orders in [from, today] by type: not eaten, finished, refunded, other. */
	private static String seeded(LocalDate from) throws Exception {
		// One counter per type, in the same order as the count labels.
		int[] n = new int[4];
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/seed.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("orders")) {
			// Each seeded order's "day" is an offset from today, for example -3 for three days
			// ago, so the seed follows the calendar.
			LocalDate day = LocalDate.now().plusDays(e.getAsJsonObject().get("day").getAsInt());
			String s = e.getAsJsonObject().get("status").getAsString();
			// Both ends are inclusive, and orders dated after today are not counted.
			if (!day.isBefore(from) && !day.isAfter(LocalDate.now())) {
				// Status "0" or "5" counts as not eaten, "8" as finished, "4" as refunded, and any
				// other status as other; for example "5" adds one to n[0].
				n["0".equals(s) || "5".equals(s) ? 0 : "8".equals(s) ? 1 : "4".equals(s) ? 2 : 3]++;
			}
		}
		return n[0] + "," + n[1] + "," + n[2] + "," + n[3];
	}

	@Test
	public void monthAndWeekCountAndListTheirOwnDays() throws Exception {
		AllOrderAty a = allOrders();
		// The full-range counts must land first so the month's counts are not overwritten by an
		// earlier answer.
		waitUntil(() -> counts(a).equals("7,15,3,3"));
		a.findViewById(R.id.title_tv_m).performClick();
		// The month runs from its first day through today.
		String month = seeded(LocalDate.now().withDayOfMonth(1));
		waitUntil(() -> counts(a).equals(month));
		ListView monthNoEat = list(a, MonthNoEatFragment.class);
		waitUntil(() -> rows(monthNoEat) == Integer.parseInt(text(a, R.id.allorders_tv1)));
		// Finished orders come in pages of 10, so at most 10 rows are shown; a count of 12 gives
		// 10 rows, a count of 4 gives 4.
		waitUntil(() -> rows(list(a, MonthFinishFragment.class)) == Math.min(10, Integer.parseInt(text(a, R.id.allorders_tv2))));
		a.findViewById(R.id.bq_order).performClick();
		waitUntil(() -> rows(list(a, MonthOtherFragment.class)) == Integer.parseInt(text(a, R.id.allorders_tv4)));
		// Binding the first row must not announce a data change, which would bind the row again.
		assertFalse(bindingNotifies(list(a, MonthOtherFragment.class)));
		// The last count answer wins on screen, so the month's answers are let in first.
		settle();

		a.findViewById(R.id.title_tv_r).performClick();
		// java.time weeks start on Monday, so the week runs from this Monday through today.
		String week = seeded(LocalDate.now().with(DayOfWeek.MONDAY));
		waitUntil(() -> counts(a).equals(week));
		waitUntil(() -> rows(list(a, WeekNoEatFragment.class)) == Integer.parseInt(text(a, R.id.allorders_tv1)));
		assertFalse(bindingNotifies(list(a, WeekNoEatFragment.class)));
		a.findViewById(R.id.bq_finish).performClick();
		waitUntil(() -> rows(list(a, WeekFinishFragment.class)) == Integer.parseInt(text(a, R.id.allorders_tv2)));
	}
}
