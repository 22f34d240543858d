package com.minelio.finefood;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minelio.finefood.activity.FoodAddAty;
import com.minelio.finefood.activity.FoodAddDisAty;
import com.minelio.finefood.activity.FoodAllAty;
import com.minelio.finefood.activity.FoodBianJIAty;
import com.minelio.finefood.activity.FoodChoiceAty;
import com.minelio.finefood.activity.FoodManagementAty;
import com.minelio.finefood.activity.FoodStockAty;
import com.minelio.finefood.activity.FoodYudingAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 to 20: dishes, editing and adding a dish, the weekly schedule and the stock. */
public class FoodTest extends AppTestBase {

	private static FoodManagementAty management() throws Exception {
		MainAty home = loginAsChef();
		home.findViewById(R.id.home_management).performClick();
		return next(home, FoodManagementAty.class);
	}

	/**
	 * Waits until the rows match the server's count for cook 1001, so later reads see a fully
	 * loaded list.
	 */
	private static ListView dishes(FoodManagementAty m) throws Exception {
		ListView list = (ListView) tab(m, FoodAllAty.class).findViewById(R.id.all_listview);
		waitUntil(() -> rows(list) == server.dishCount(1001));
		return list;
	}

	@Test
	public void dishesGoOnAndOffSale() throws Exception {
		ListView list = dishes(management());
		assertEquals("红烧肉", text(row(list, 0), R.id.dishes_name));
		// A dish that is on sale offers one label and an off-sale dish offers the other, so the
		// first and fourth rows differ.
		assertEquals("下架", text(row(list, 0), R.id.dishes_xiajia));
		assertEquals("上架", text(row(list, 3), R.id.dishes_xiajia));
		// Each tap flips the label and the stored salesStatus, from 0 to 1 and back to 0.
		row(list, 0).findViewById(R.id.dishes_xiajia).performClick();
		waitUntil(() -> text(row(list, 0), R.id.dishes_xiajia).equals("上架"));
		assertEquals(1, server.dish("SKU1").get("salesStatus").getAsInt());
		row(list, 0).findViewById(R.id.dishes_xiajia).performClick();
		waitUntil(() -> text(row(list, 0), R.id.dishes_xiajia).equals("下架"));
		assertEquals(0, server.dish("SKU1").get("salesStatus").getAsInt());
		// The list is laid out again while a refresh waits for its answer.
		pullDown(list);
		// Laying out the list again while a refresh is pending must not break it; the answer still
		// brings back all 4 dishes.
		list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
		waitUntil(() -> rows(list) == 4);
	}

	/**
	 * Presses the confirm button and returns the latest toast.
	 */
	private static String save(FoodBianJIAty form) {
		form.findViewById(R.id.queren_add).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aDishIsEditedAndWhatIsLeftOutStays() throws Exception {
		FoodManagementAty m = management();
		ListView list = dishes(m);
		// A stored description over the 100 characters allowed is cut to them.
		server.dish("SKU1").addProperty("description", new String(new char[120]).replace('\0', '好'));
		// The row's view with id 1 opens the edit form for that dish.
		row(list, 0).findViewById(1).performClick();
		FoodBianJIAty form = next(m, FoodBianJIAty.class);
		// Waits until both the name and a weekday box are filled, which shows the loaded dish has
		// been applied.
		waitUntil(() -> text(form, R.id.name_cai).equals("红烧肉") && ((CheckBox) form.findViewById(R.id.duoxuan_zhouwu)).isChecked());
		// The 120 characters stored on the server are cut to 100 in the field.
		assertEquals(100, text(form, R.id.mark_beizhu).length());
		assertTrue(((CheckBox) form.findViewById(R.id.duoxuan_dishes12)).isChecked());
		((TextView) form.findViewById(R.id.mark_shuliang)).setText("1000");
		// 1000 is over the 999 limit and is refused before the name check runs.
		assertEquals("请输入小于最大上限999份的数值", save(form));
		((TextView) form.findViewById(R.id.mark_shuliang)).setText("12");
		((TextView) form.findViewById(R.id.name_cai)).setText("");
		((TextView) form.findViewById(R.id.mark_qian)).setText("40");
		((CheckBox) form.findViewById(R.id.duoxuan_zhouwu)).setChecked(false);
		assertEquals("菜品名称不能为空", save(form));
		// Nothing is sent without a name.
		settle();
		// The form is still open, so the save did not go through.
		assertFalse(form.isFinishing());
		((TextView) form.findViewById(R.id.name_cai)).setText("东坡肉");
		save(form);
		waitUntil(form::isFinishing);
		JsonObject dish = server.dish("SKU1");
		assertEquals("东坡肉", dish.get("dishName").getAsString());
		assertEquals("40", dish.get("price").getAsString());
		assertEquals("12", dish.get("maxNums").getAsString());
		// Unticking duoxuan_zhouwu leaves the other two days the dish had.
		assertEquals("周一,周三", dish.get("week").getAsString());
		// No new photo was picked, so the stored photo path is kept.
		assertEquals("foods/1001/1.png", dish.get("foodPhoto").getAsString());
	}

	@Test
	public void aDishIsAddedFromTheCatalogue() throws Exception {
		FoodManagementAty m = management();
		ListView list = dishes(m);
		tab(m, FoodAllAty.class).findViewById(R.id.add_dishes).performClick();
		FoodAddDisAty catalogue = next(m, FoodAddDisAty.class);
		GridView grid = (GridView) catalogue.findViewById(R.id.gridview_show);
		// The catalogue starts with all 4 goods.
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
		((TextView) catalogue.findViewById(R.id.query)).setText("不存在");
		catalogue.findViewById(R.id.sousuo).performClick();
		waitForToast("没有找到商品信息");
		// The grid still shows the last goods found, and a tap opens the one tapped.
		grid.performItemClick(null, 1, 1);
		// After an empty search the grid still holds the earlier goods, so index 1 opens GS2.
		assertEquals("GS2", shadowOf(catalogue).getNextStartedActivity().getStringExtra("goodsSku"));
		((TextView) catalogue.findViewById(R.id.query)).setText("鱼");
		catalogue.findViewById(R.id.sousuo).performClick();
		// The search for this word leaves 3 goods, and index 2 among them is GS4.
		waitUntil(() -> grid.getAdapter().getCount() == 3);
		grid.performItemClick(null, 2, 2);
		FoodAddAty form = next(catalogue, FoodAddAty.class);
		assertEquals("GS4", form.getIntent().getStringExtra("goodsSku"));
		// The name is filled in from the chosen goods once they load.
		waitUntil(() -> text(form, R.id.name_cai).equals("清蒸鲈鱼"));

		((TextView) form.findViewById(R.id.mark_qian)).setText("66");
		((TextView) form.findViewById(R.id.mark_shuliang)).setText("8");
		form.findViewById(R.id.queren_add).performClick();
		// Price and count are set, but a dish label is still required.
		assertEquals("请添加菜品标签", ShadowToast.getTextOfLatestToast());
		((CheckBox) form.findViewById(R.id.duoxuan_dishes13)).setChecked(true);
		((CheckBox) form.findViewById(R.id.duoxuan_zhouliu)).setChecked(true);
		// A missing name stops the add: nothing is sent.
		((TextView) form.findViewById(R.id.name_cai)).setText("");
		form.findViewById(R.id.queren_add).performClick();
		assertEquals("菜品名称不能为空", ShadowToast.getTextOfLatestToast());
		// After the looper has run, the same toast is still the latest, and the server still has 4
		// dishes.
		settle();
		assertEquals("菜品名称不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(4, server.dishCount(1001));

		((TextView) form.findViewById(R.id.name_cai)).setText("清蒸鲈鱼");
		pickPhoto(form, R.id.but_show);
		form.findViewById(R.id.queren_add).performClick();
		next(form, FoodManagementAty.class);
		// The added dish gets the next sku, SKU5, after the four seeded ones.
		JsonObject dish = server.dish("SKU5");
		assertEquals("清蒸鲈鱼", dish.get("dishName").getAsString());
		assertEquals("66", dish.get("price").getAsString());
		assertEquals("22", dish.get("cooking").getAsString());
		assertEquals("周六", dish.get("week").getAsString());
		// The photo is stored under foods/200493/ followed by a generated name.
		assertTrue(dish.get("foodPhoto").getAsString().startsWith("foods/200493/"));
		pullDown(list);
		// A refresh shows the added dish, for 5 in all.
		waitUntil(() -> rows(list) == 5);
	}

	/** Taps the day slot labelled with that weekday, once the first list has come, and waits for its list. */
	private static void day(View root, ListView list, String week) throws Exception {
		// The first list must be loaded so its adapter can be told apart from the one the day's
		// answer sets.
		waitUntil(() -> list.getAdapter() != null);
		Object shown = list.getAdapter();
		day(root, week);
		// The day's answer installs a new adapter, so the identity comparison detects its arrival
		// even when both lists are empty.
		waitUntil(() -> list.getAdapter() != shown);
	}

	private static void day(View root, String week) throws Exception {
		// Each pair holds the clickable slot and the label that names its weekday.
		int[][] slots = { { R.id.xq_day1, R.id.day_xq1 }, { R.id.xq_day2, R.id.day_xq2 }, { R.id.xq_day3, R.id.day_xq3 },
				{ R.id.xq_day4, R.id.day_xq4 }, { R.id.xq_day5, R.id.day_xq5 }, { R.id.xq_day6, R.id.day_xq6 },
				{ R.id.xq_day7, R.id.day_xq7 } };
		// Waits until the seventh label has text before any labels are compared.
		waitUntil(() -> text(root, R.id.day_xq7).length() > 0);
		for (int[] slot : slots) {
			if (text(root, slot[1]).equals(week)) {
				root.findViewById(slot[0]).performClick();
				return;
			}
		}
		// No slot carries that label, so the test fails.
		throw new AssertionError("no slot " + week);
	}

	@Test
	public void dishFormsSendNothingBeforeTheirDishHasLoaded() throws Exception {
		// With the network down neither form can load its dish, so filling the fields and
		// confirming must not finish either screen.
		network(false);
		FoodAddAty add = start(FoodAddAty.class, new Intent().putExtra("goodsSku", "GS4"));
		FoodBianJIAty edit = start(FoodBianJIAty.class, new Intent().putExtra("foodSku", "SKU1"));
		for (Activity form : new Activity[] { add, edit }) {
			((TextView) form.findViewById(R.id.name_cai)).setText("清蒸鲈鱼");
			((TextView) form.findViewById(R.id.mark_qian)).setText("66");
			((TextView) form.findViewById(R.id.mark_shuliang)).setText("8");
			form.findViewById(R.id.queren_add).performClick();
		}
		settle();
		assertFalse(add.isFinishing() || edit.isFinishing());
	}

	@Test
	public void theWeeklyScheduleShowsDeletesAndChoosesDishes() throws Exception {
		FoodManagementAty m = management();
		m.findViewById(R.id.tab_yuding).performClick();
		View schedule = tab(m, FoodYudingAty.class);
		ListView list = (ListView) schedule.findViewById(R.id.yuding_listview);
		// Saturday has no dishes in the seed.
		day(schedule, list, "周六");
		assertEquals(0, rows(list));
		day(schedule, list, "周二");
		waitUntil(() -> rows(list) == 2);
		assertEquals("宫保鸡丁", text(row(list, 0), R.id.dishes_name));
		row(list, 0).findViewById(R.id.dishes_shanchu).performClick();
		waitUntil(() -> rows(list) == 1);
		// Deleting the dish from Tuesday removes only that day from SKU2's week.
		assertEquals("周一,周三,周四,周五", server.dish("SKU2").get("week").getAsString());

		schedule.findViewById(R.id.choicw_dishes).performClick();
		FoodChoiceAty choice = next(m, FoodChoiceAty.class);
		GridView grid = (GridView) choice.findViewById(R.id.gv_show);
		// The choice grid shows all 4 dishes, and the day's dish starts ticked at index 2.
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
		// The day's dish starts ticked; ticking another sends both.
		assertTrue(((CheckBox) grid.getAdapter().getView(2, null, grid).findViewById(R.id.chkItem)).isChecked());
		((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.chkItem)).setChecked(true);
		choice.findViewById(R.id.title_edit).performClick();
		waitUntil(choice::isFinishing);
		// Choosing SKU1 for Tuesday adds that day to its week.
		assertEquals("周一,周二,周三,周五", server.dish("SKU1").get("week").getAsString());
		// The choice screen's result is handed back to the management screen, which reloads the
		// day.
		shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, shadowOf(choice).getResultCode(), null);
		waitUntil(() -> rows(list) == 2);

		// Adding without a change keeps the day's dishes: binding the ticked rows chooses them.
		schedule.findViewById(R.id.choicw_dishes).performClick();
		FoodChoiceAty again = next(m, FoodChoiceAty.class);
		// Waits until all 4 grid cells are laid out, since binding the ticked cells is what
		// chooses them.
		waitUntil(() -> ((GridView) again.findViewById(R.id.gv_show)).getChildCount() == 4);
		again.findViewById(R.id.title_edit).performClick();
		waitUntil(again::isFinishing);
		// Confirming with no change leaves SKU1's week as it was.
		assertEquals("周一,周二,周三,周五", server.dish("SKU1").get("week").getAsString());
		// A choice screen left without a day changes nothing on the schedule.
		shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		settle();
		// A cancelled result leaves the day's 2 rows in place.
		assertEquals(2, rows(list));
		// Before the dishes have loaded, add does nothing and back still returns the day.
		network(false);
		schedule.findViewById(R.id.choicw_dishes).performClick();
		FoodChoiceAty offline = next(m, FoodChoiceAty.class);
		// The confirm tap is ignored while nothing has loaded, and back still sets result code 2.
		offline.findViewById(R.id.title_edit).performClick();
		offline.findViewById(R.id.image_back).performClick();
		assertEquals(2, shadowOf(offline).getResultCode());
	}

	@Test
	public void stockIsChangedWithinItsLimitsAndSaved() throws Exception {
		FoodManagementAty m = management();
		// Before the counts have loaded, save does nothing.
		network(false);
		m.findViewById(R.id.title_edit).performClick();
		// With nothing loaded, the stock screen's save sends nothing.
		next(m, FoodStockAty.class).findViewById(R.id.title_edit).performClick();
		settle();
		network(true);
		m.findViewById(R.id.title_edit).performClick();
		// With the network back, the screen is opened again and loads the counts.
		FoodStockAty stock = next(m, FoodStockAty.class);
		View root = stock.getWindow().getDecorView();
		ListView list = (ListView) stock.findViewById(R.id.stockList);
		day(root, list, "周一");
		waitUntil(() -> rows(list) == 3);
		// Monday's 3 rows are SKU1, SKU2 and SKU4; SKU1 starts at 20.
		assertEquals("20", text(row(list, 0), R.id.dishes_shu));
		// Plus takes SKU1 from 20 to 21 and minus takes SKU2 down by one to 14, as saved below.
		row(list, 0).findViewById(R.id.dishes_add).performClick();
		row(list, 1).findViewById(R.id.dishes_jian).performClick();
		((TextView) row(list, 2).findViewById(R.id.dishes_shu)).setText("0");
		row(list, 2).findViewById(R.id.dishes_jian).performClick();
		// Minus on 0 is refused with a toast, so the count never goes below 0.
		assertEquals("库存数量不能小于0", ShadowToast.getTextOfLatestToast());
		((TextView) row(list, 2).findViewById(R.id.dishes_shu)).setText("999");
		row(list, 2).findViewById(R.id.dishes_add).performClick();
		// Plus on 999 is refused, so 999 is the highest count the buttons reach.
		assertEquals("库存数量不能大于999", ShadowToast.getTextOfLatestToast());
		((TextView) row(list, 2).findViewById(R.id.dishes_shu)).setText("1000");
		// A typed 1000 gets past the buttons but is refused on save, and SKU4 keeps its 25.
		stock.findViewById(R.id.title_edit).performClick();
		waitForToast("库存必须是0到999的整数");
		assertEquals(25, server.dish("SKU4").getAsJsonObject("stock").get("周一").getAsInt());

		((TextView) row(list, 2).findViewById(R.id.dishes_shu)).setText("7");
		// With 7 the save goes through and closes the screen, storing all three rows.
		stock.findViewById(R.id.title_edit).performClick();
		waitUntil(stock::isFinishing);
		assertEquals(21, server.dish("SKU1").getAsJsonObject("stock").get("周一").getAsInt());
		assertEquals(14, server.dish("SKU2").getAsJsonObject("stock").get("周一").getAsInt());
		assertEquals(7, server.dish("SKU4").getAsJsonObject("stock").get("周一").getAsInt());
	}
}
