/*
 * Drives the chef's home screen and the screens reached from it through the UI, then checks both
 * what they show and what the shared `server` object holds afterwards. Most tests first reach a
 * loaded home screen through `loadedHome`, and the edit tests go on through `editMenu`, so each
 * test follows the path a user takes. Server-side effects are read back from the kitchen record
 * with id 1001, so UI actions and stored fields are checked together. Screens opened for a result
 * get their answer through `receiveResult`, which the tests call themselves.
 */
package com.minelio.finefood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minelio.finefood.activity.AllOrderAty;
import com.minelio.finefood.activity.EditAllAty;
import com.minelio.finefood.activity.EditIndividualAty;
import com.minelio.finefood.activity.EditKitchenAty;
import com.minelio.finefood.activity.FoodManagementAty;
import com.minelio.finefood.activity.IncomeDetailAty;
import com.minelio.finefood.activity.MainLoginRegisterAty;
import com.minelio.finefood.activity.MykitchenAty;
import com.minelio.finefood.activity.ShezhiAllAty;
import com.minelio.finefood.activity.ShezhiMianzeAty;
import com.minelio.finefood.activity.StoryKitchenAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 to 11: the home screen, open/close, the version check, editing, and the settings. */
public class HomeEditTest extends AppTestBase {

	/**
	 * Logs in as the approved chef and returns the home screen only once the kitchen name and the
	 * whole-orders counter are filled, so callers never assert against a half-loaded screen.
	 */
	private static MainAty loadedHome() throws Exception {
		MainAty home = loginAsChef();
		// Both conditions are needed: the shop name and the counter can arrive separately, and the
		// counters are checked right after this returns.
		waitUntil(() -> text(home, R.id.home_shop).equals("王师傅家常菜") && text(home, R.id.home_whole_tv).length() > 0);
		return home;
	}

	@Test
	public void homeShowsTheKitchenAndCountersAndEveryTileOpensItsScreen() throws Exception {
		MainAty home = loadedHome();
		assertEquals("3", text(home, R.id.home_Cook_dish_number));
		assertEquals("5", text(home, R.id.home_today_number));
		assertEquals("2", text(home, R.id.home_tomorrow_number));
		assertEquals("28.00", text(home, R.id.home_daty_yingye));
		assertEquals("28", text(home, R.id.home_whole_tv));
		waitUntil(() -> ((ImageView) home.findViewById(R.id.home_img)).getDrawable() != null);

		// The three kitchen tiles open the same kitchen screen and differ only by the "page"
		// extra, which is 1, 2 and 3 in this order, hence `i + 1`.
		int[] tiles = { R.id.home_Cook_dish, R.id.home_today, R.id.home_tomorrow };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(i + 1, next(home, MykitchenAty.class).getIntent().getIntExtra("page", 0));
		}
		// Each pair is a tile id and the activity class it must start; the cast back to Integer
		// and Class is needed because the pairs are held in an Object array.
		Object[][] others = { { R.id.home_whole, AllOrderAty.class }, { R.id.home_edit, EditAllAty.class },
				{ R.id.home_management, FoodManagementAty.class }, { R.id.home_shourumingxi, IncomeDetailAty.class },
				{ R.id.home_settings, ShezhiAllAty.class } };
		for (Object[] tile : others) {
			home.findViewById((Integer) tile[0]).performClick();
			// Only the class name of the started component is compared, so extras on these intents
			// are not checked here.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void backTwiceLeavesTheHomeScreen() throws Exception {
		MainAty home = loadedHome();
		// One event object is reused for both presses; the first press must only warn with a
		// toast, and only the second may finish the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}

	@Test
	public void kitchenOpensAndClosesBothWays() throws Exception {
		// Before the kitchen has loaded, the switch does nothing.
		network(false);
		// The switch is tapped while the network is off, so the kitchen has not loaded; the later
		// asserts show the icon still starts as open, so this tap changed nothing.
		start(MainAty.class, new Intent()).findViewById(R.id.shou_kaiguan).performClick();
		settle();
		network(true);
		MainAty home = loadedHome();
		ImageView icon = (ImageView) home.findViewById(R.id.shou_kaiguan);
		// The drawable is identified by the resource it was created from, which is how the open
		// and closed states are told apart.
		assertEquals(R.drawable.open, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.close);
		// After one tap the stored operateStatus is 1 while the icon shows the closed drawable; a
		// second tap must bring the open drawable back.
		assertEquals(1, server.kitchenOf(1001).get("operateStatus").getAsInt());
		icon.performClick();
		waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.open);
	}

	@Test
	public void aNewerVersionOffersTheUpdateWhichRefusesAForeignPackage() throws Exception {
		loadedHome();
		settle();
		// With the server's default version no update dialog may appear, which proves the dialog
		// below comes from the changed version.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server.set("version", "1.0.1");
		loadedHome();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本，请及时更新！", shadowOf(offer).getMessage().toString());
		// Accepting the offer leads to the package check, which must fail with its toast because
		// the downloaded package does not belong to this app.
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("安装包校验失败，请重新下载");
	}

	@Test
	public void anUnreachableVersionCheckCountsAsUpToDate() throws Exception {
		server.set("version", "9.0");
		// Port 1 is set as the HTTP proxy port so the version request cannot be answered; even
		// with a far newer server version, no dialog may then appear.
		System.setProperty("http.proxyPort", "1");
		start(MainAty.class, new Intent());
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Opens the edit menu from a loaded home screen; both edit tests start from here.
	 */
	private static EditAllAty editMenu() throws Exception {
		MainAty home = loadedHome();
		home.findViewById(R.id.home_edit).performClick();
		return next(home, EditAllAty.class);
	}

	@Test
	public void personalDetailsAreEditedAndOnlyWhatWasSentChanges() throws Exception {
		EditAllAty menu = editMenu();
		menu.findViewById(R.id.bianji_geren).performClick();
		EditIndividualAty form = next(menu, EditIndividualAty.class);
		// The form is ready only when the surname and the city spinner (position 18) have been
		// filled from the server; asserting earlier would read empty fields.
		waitUntil(() -> text(form, R.id.bianji_xingshi_mingcheng).equals("王")
				&& ((Spinner) form.findViewById(R.id.spinner_chengshi)).getSelectedItemPosition() == 18);
		assertTrue(((RadioButton) form.findViewById(R.id.rb_nan)).isChecked());
		((TextView) form.findViewById(R.id.bianji_xingshi_mingcheng)).setText("");
		// Saving with an empty surname must stop at the surname toast and send nothing.
		form.findViewById(R.id.title_edit).performClick();
		assertEquals("请填写您的姓氏", ShadowToast.getTextOfLatestToast());

		// A photo is picked before saving so that a photo path is sent with the form.
		pickPhoto(form, R.id.img_touxiang);
		((TextView) form.findViewById(R.id.bianji_xingshi_mingcheng)).setText("王大厨");
		// A city picked by the user stays picked.
		((Spinner) form.findViewById(R.id.spinner_shi)).setSelection(1);
		settle();
		// `settle()` lets any pending spinner updates run; the position must still be 1
		// afterwards, so the user's choice is not overwritten.
		assertEquals(1, ((Spinner) form.findViewById(R.id.spinner_shi)).getSelectedItemPosition());
		form.findViewById(R.id.title_edit).performClick();
		waitForToast("保存个人信息成功");
		// The record is read back from the server, so these checks show what was actually sent and
		// stored, not what the form displays.
		JsonObject k = server.kitchenOf(1001);
		assertEquals("王大厨", k.get("realName").getAsString());
		assertEquals(440200, k.get("city").getAsInt());
		// The male radio button stayed checked, and sex is stored as 0.
		assertEquals(0, k.get("sex").getAsInt());
		assertEquals("kitchen/1001/cookPhoto.jpg", k.get("cookPhoto").getAsString());
		assertEquals("kitchen/1001/tablePhoto.png", k.get("tablePhoto").getAsString());
		assertEquals(483235200000L, k.get("birthday").getAsLong());
	}

	@Test
	public void kitchenDetailsAndStoryAreEdited() throws Exception {
		EditAllAty menu = editMenu();
		menu.findViewById(R.id.bianji_chufang).performClick();
		EditKitchenAty form = next(menu, EditKitchenAty.class);
		waitUntil(() -> text(form, R.id.chufangname).equals("王师傅家常菜"));
		assertTrue(((CheckBox) form.findViewById(R.id.duoxuan_jiacangcai)).isChecked());
		assertTrue(((CheckBox) form.findViewById(R.id.duoxuan_zhouwu)).isChecked());
		((TextView) form.findViewById(R.id.chufangname)).setText("王师傅私房菜");
		((CheckBox) form.findViewById(R.id.duoxuan_zhouliu)).setChecked(true);
		// The story opens with the stored one; saving it unchanged keeps it, an edited one is stored.
		String stored = server.kitchenOf(1001).get("cookManifesto").getAsString();
		// The first pass (null) saves the story unchanged and the second writes a new one; both
		// passes open with the same stored text because the first pass keeps it.
		for (String written : new String[] { null, "新的故事" }) {
			form.findViewById(R.id.chufang_gushi).performClick();
			StoryKitchenAty story = next(form, StoryKitchenAty.class);
			// The story screen must first show the stored manifesto before it is saved or edited.
			waitUntil(() -> text(story, R.id.gushi).equals(stored));
			if (written != null) {
				((TextView) story.findViewById(R.id.gushi)).setText(written);
			}
			story.findViewById(R.id.title_edit).performClick();
			// The story screen's result is handed to the form by hand, since the test has to
			// deliver it itself; without this the form would never see the story.
			shadowOf(form).receiveResult(story.getIntent(), shadowOf(story).getResultCode(), shadowOf(story).getResultIntent());
			// Toasts are cleared so that the second pass waits for a new save toast and not the
			// one left by the first pass.
			ShadowToast.reset();
			form.findViewById(R.id.title_edit).performClick();
			waitForToast("保存厨房信息成功");
			// An unchanged story must keep the stored text, and an edited one must replace it.
			assertEquals(written == null ? stored : written, server.kitchenOf(1001).get("cookManifesto").getAsString());
		}
		JsonObject k = server.kitchenOf(1001);
		assertEquals("王师傅私房菜", k.get("kitchenName").getAsString());
		// Monday to Friday were checked when the form loaded and Saturday was added, giving six
		// days joined by commas in week order.
		assertEquals("周一,周二,周三,周四,周五,周六", k.get("weeks").getAsString());
		assertEquals("09:00-21:00", k.get("workTime").getAsString());
		assertEquals("kitchen/1001/kitchenPhoto.png", k.get("kitchenPhoto").getAsString());
	}

	@Test
	public void aKitchenNotYetSetUpOpensAndIsSavedWithANewStory() throws Exception {
		// The record is stripped of its story and service type, and its work time is blanked, so
		// the form has to open a kitchen that is not fully set up.
		JsonObject k = server.kitchenOf(1001);
		k.remove("cookManifesto");
		k.remove("serviceType");
		k.addProperty("workTime", "");
		EditAllAty menu = editMenu();
		menu.findViewById(R.id.bianji_chufang).performClick();
		EditKitchenAty form = next(menu, EditKitchenAty.class);
		waitUntil(() -> text(form, R.id.chufangname).equals("王师傅家常菜"));
		// A service option and the closing-time spinner are set here, because the record no longer
		// holds values for them.
		form.findViewById(R.id.xuanxiang_qucan).performClick();
		((Spinner) form.findViewById(R.id.yingye_hou)).setSelection(5);
		form.findViewById(R.id.chufang_gushi).performClick();
		// The story screen is never driven; its result intent carrying the "gushi" extra is
		// delivered straight to the form, and saving must store that text.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("gushi", "新的故事"));
		form.findViewById(R.id.title_edit).performClick();
		waitForToast("保存厨房信息成功");
		assertEquals("新的故事", server.kitchenOf(1001).get("cookManifesto").getAsString());
	}

	@Test
	public void settingsShowTheDisclaimerAndLogOut() throws Exception {
		MainAty home = loadedHome();
		home.findViewById(R.id.home_settings).performClick();
		ShezhiAllAty settings = next(home, ShezhiAllAty.class);
		settings.findViewById(R.id.mianzeshengming).performClick();
		next(settings, ShezhiMianzeAty.class);
		settings.findViewById(R.id.tuichudenglu).performClick();
		next(settings, MainLoginRegisterAty.class);
		// Logging out must remove the stored loginId from the "status_accounting" preferences as
		// well as return to the login screen.
		assertNull(settings.getSharedPreferences("status_accounting", 0).getString("loginId", null));
	}
}
