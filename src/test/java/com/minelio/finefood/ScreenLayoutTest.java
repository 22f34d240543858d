/*
 * Runs a series of app screens in Robolectric with native graphics on a 360x640dp xhdpi device,
 * whose 360dp width at density 2 gives the 720 pixels that onScreen checks against. After
 * loginAsChef() is called once, screen() starts each activity with one shared intent and calls
 * settle(). onScreen() then looks up the given view ids in that window and asserts their placement
 * and line counts. The last part reopens FoodManagementAty, waits for the list in its FoodAllAty
 * tab to get rows, and checks the views in those rows.
 */
package com.minelio.finefood;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minelio.finefood.activity.AllOrderAty;
import com.minelio.finefood.activity.DingDanYaozuoActivity;
import com.minelio.finefood.activity.EditAllAty;
import com.minelio.finefood.activity.EditIndividualAty;
import com.minelio.finefood.activity.EditKitchenAty;
import com.minelio.finefood.activity.FoodAddAty;
import com.minelio.finefood.activity.FoodAddDisAty;
import com.minelio.finefood.activity.FoodAllAty;
import com.minelio.finefood.activity.FoodBianJIAty;
import com.minelio.finefood.activity.FoodChoiceAty;
import com.minelio.finefood.activity.FoodManagementAty;
import com.minelio.finefood.activity.FoodStockAty;
import com.minelio.finefood.activity.IncomeDetailAty;
import com.minelio.finefood.activity.IncomeDetailItemAty;
import com.minelio.finefood.activity.KitchenApplicationAty;
import com.minelio.finefood.activity.MainLoginRegisterAty;
import com.minelio.finefood.activity.MyJinrikitchenDetailsAty;
import com.minelio.finefood.activity.MykitchenAty;
import com.minelio.finefood.activity.RegisterIndividualAty;
import com.minelio.finefood.activity.ShezhiAllAty;
import com.minelio.finefood.activity.ShezhiMianzeAty;
import com.minelio.finefood.activity.StoryKitchenAty;

import org.junit.Test;

import java.util.ArrayList;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every screen shows the views its code uses on a 720x1280 screen, each title on one line. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLayoutTest extends AppTestBase {

	/**
	 * Ids of the two kinds of title bar the screens use: image_back with title_name and
	 * title_edit, or home_back with title_middle_tv; AllOrderAty pairs home_back with three title
	 * views of its own.
	 */
	private static final int BACK = R.id.image_back, TITLE = R.id.title_name, ACTION = R.id.title_edit;
	private static final int HOME_BACK = R.id.home_back, MIDDLE = R.id.title_middle_tv;

	/**
	 * Stops at the first id whose view is hidden, empty, starts left of 0 or ends past pixel 720.
	 * An id absent from the window makes findViewById return null, and the test then ends with a
	 * NullPointerException instead of an assertion message.
	 */
	private static void onScreen(Activity a, int... ids) {
		View root = a.getWindow().getDecorView();
		for (int id : ids) {
			View v = root.findViewById(id);
			int[] at = new int[2];
			v.getLocationOnScreen(at);
			// Screen position plus measured size: a view at x 16 that is 700 wide ends at 716 and
			// passes, while one 720 wide at x 16 ends at 736 and fails.
			Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
			// Holds the activity class and the id's resource entry name, so a failure shows which
			// screen and which view.
			String name = a.getClass().getSimpleName() + " " + a.getResources().getResourceEntryName(id);
			assertTrue(name + " " + r, v.isShown() && r.left >= 0 && r.width() > 0 && r.height() > 0 && r.right <= 720);
			// Only title_name and title_middle_tv are held to one line; a title that wraps gives a
			// count of 2 and fails.
			if (id == TITLE || id == MIDDLE) {
				assertEquals(name, 1, ((TextView) v).getLineCount());
			}
		}
	}

	/** The screen, started with the extras its callers give it, once the answers are in. */
	private static Activity screen(Class<? extends Activity> cls) throws Exception {
		// Every screen gets the same extras, whichever ones it reads, so a screen asking for
		// status, page, an order number, a SKU, the week 周一 or the biaoId list finds a value
		// instead of null.
		Activity a = start(cls, new Intent().putExtra("status", "1").putExtra("page", 1)
				.putExtra("orderCodeValue", "DD000101").putExtra("ordersNo", "DD000101").putExtra("foodSku", "SKU1")
				.putExtra("goodsSku", "GS4").putExtra("week", "周一").putStringArrayListExtra("biaoId", new ArrayList<String>()));
		settle();
		return a;
	}

	@Test
	public void titleBarsAndFieldsStayOnTheScreen() throws Exception {
		loginAsChef();
		onScreen(screen(MainLoginRegisterAty.class), TITLE);
		onScreen(screen(RegisterIndividualAty.class), BACK, TITLE, ACTION, R.id.spinner_year, R.id.spinner_month,
				R.id.spinner_day);
		onScreen(screen(EditKitchenAty.class), BACK, TITLE, ACTION, R.id.yingye_qian, R.id.yingye_hou,
				R.id.peisong_shang_qian, R.id.peisong_shang_hou);
		// Kept in a variable so that its title text can be compared as well as its layout.
		Activity menu = screen(EditAllAty.class);
		onScreen(menu, BACK, TITLE);
		assertEquals("编辑信息", text(menu, TITLE));
		onScreen(screen(EditIndividualAty.class), BACK, TITLE, ACTION);
		onScreen(screen(StoryKitchenAty.class), BACK, TITLE, ACTION);
		onScreen(screen(FoodManagementAty.class), BACK, TITLE, ACTION);
		onScreen(screen(FoodStockAty.class), BACK, TITLE, ACTION);
		onScreen(screen(FoodAddDisAty.class), BACK, TITLE);
		onScreen(screen(FoodAddAty.class), BACK, TITLE);
		onScreen(screen(FoodBianJIAty.class), BACK, TITLE);
		onScreen(screen(FoodChoiceAty.class), BACK, TITLE, ACTION);
		onScreen(screen(IncomeDetailAty.class), BACK, TITLE, R.id.income_start, R.id.income_end, R.id.income_search);
		onScreen(screen(IncomeDetailItemAty.class), BACK, TITLE);
		// These three title views are checked for placement only, since onScreen checks line
		// counts just for title_name and title_middle_tv.
		onScreen(screen(AllOrderAty.class), HOME_BACK, R.id.title_tv_l, R.id.title_tv_m, R.id.title_tv_r);
		onScreen(screen(KitchenApplicationAty.class), HOME_BACK, MIDDLE);
		onScreen(screen(MykitchenAty.class), HOME_BACK, MIDDLE);
		onScreen(screen(MyJinrikitchenDetailsAty.class), HOME_BACK, MIDDLE);
		onScreen(screen(DingDanYaozuoActivity.class), HOME_BACK, MIDDLE);
		onScreen(screen(ShezhiAllAty.class), HOME_BACK, MIDDLE);
		onScreen(screen(ShezhiMianzeAty.class), HOME_BACK, MIDDLE);

		// A fresh FoodManagementAty, started apart from the one above, to reach the list in its
		// FoodAllAty tab.
		FoodManagementAty m = (FoodManagementAty) screen(FoodManagementAty.class);
		ListView list = (ListView) tab(m, FoodAllAty.class).findViewById(R.id.all_listview);
		// Waits for at least one row and calls settle() again before measuring; findViewById then
		// yields the first dishes_name and dishes_jiage found in the view tree.
		waitUntil(() -> rows(list) > 0);
		settle();
		onScreen(m, R.id.dishes_name, R.id.dishes_jiage);
		// The tag label shicai must begin left of shicai_name, comparing left edges as getLeft
		// gives them.
		assertTrue("tag label before its values", m.findViewById(R.id.shicai).getLeft() < m.findViewById(R.id.shicai_name).getLeft());
	}
}
