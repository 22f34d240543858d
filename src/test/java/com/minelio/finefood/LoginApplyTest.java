/*
 * Tests the launcher's login and apply tabs, and the application-status screen that pending or
 * refused accounts are sent to. `typeLogin` and `apply` drive the two tabs, and `next` returns the
 * activity each action starts, so each test follows the account's route from the launcher.
 * Accounts are told apart only by their seeded server state: approved, pending, refused, or
 * without a kitchen. The preferences file "status_accounting" is checked to see what a login
 * keeps.
 */
package com.minelio.finefood;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minelio.finefood.activity.KitchenApplicationAty;
import com.minelio.finefood.activity.MainLoginRegisterAty;
import com.minelio.finefood.activity.RegisterIndividualAty;
import com.minelio.finefood.activity.ShezhiMianzeAty;
import com.minelio.finefood.fragment.LoginFragment;
import com.minelio.finefood.fragment.RegisterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 5: log in, the account check of an application, and the status screen. */
public class LoginApplyTest extends AppTestBase {

	@Test
	public void launcherSwitchesBetweenTheLoginAndApplyTabs() throws Exception {
		MainLoginRegisterAty a = start(MainLoginRegisterAty.class, new Intent());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.myViewPager);
		assertEquals(0, pager.getCurrentItem());
		a.findViewById(R.id.tab_shenqing).performClick();
		// The tab click moves the pager to item 1, and the selected tab's text takes the huiyuan
		// color.
		waitUntil(() -> pager.getCurrentItem() == 1);
		assertEquals(a.getResources().getColor(R.color.huiyuan), ((TextView) a.findViewById(R.id.tab_shenqing)).getCurrentTextColor());
		a.findViewById(R.id.tab_huiyuan).performClick();
		waitUntil(() -> pager.getCurrentItem() == 0);
	}

	@Test
	public void approvedCookLogsInToTheHomeScreen() throws Exception {
		MainAty home = loginAsChef();
		waitUntil(() -> text(home, R.id.home_shop).equals("王师傅家常菜"));
	}

	@Test
	public void pendingAndRefusedCooksSeeTheirApplicationState() throws Exception {
		// A pending account and a refused account both land on the status screen, which shows a
		// different message for each.
		KitchenApplicationAty pending = next(typeLogin("lijie", "123456"), KitchenApplicationAty.class);
		assertEquals("您的申请已提交，请等待工作人员审核......", text(pending, R.id.tv_show));
		KitchenApplicationAty refused = next(typeLogin("zhaojia", "123456"), KitchenApplicationAty.class);
		assertEquals("您的审核未通过，请联系客服......", text(refused, R.id.tv_show));
	}

	@Test
	public void userWithoutKitchenIsSentToTheApplyTab() throws Exception {
		// An account with no kitchen is sent back to the launcher on the apply tab (pager item 1)
		// with a toast urging it to apply.
		MainLoginRegisterAty again = next(typeLogin("xinren", "123456"), MainLoginRegisterAty.class);
		waitForToast("快去申请厨师吧!!!");
		assertEquals(1, ((android.support.v4.view.ViewPager) again.findViewById(R.id.myViewPager)).getCurrentItem());
		// The apply tab is filled with the stored name; the password is not kept.
		assertEquals("xinren", text(registerTab(again), R.id.login_userName));
		// Only the user name is reused to fill the apply tab; no password entry may be written to
		// the preferences.
		assertFalse(again.getSharedPreferences("status_accounting", 0).contains("password"));
	}

	@Test
	public void wrongPasswordAndForgottenPasswordOnlyToast() throws Exception {
		// A wrong password only shows a toast, and the forgotten-password link only toasts too;
		// neither starts another screen.
		MainLoginRegisterAty login = typeLogin("wangchef", "wrong");
		waitForToast("您输入的用户名或密码有误");
		tab(login, LoginFragment.class).findViewById(R.id.wangji_password).performClick();
		assertEquals("baby 请在PC端找回密码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	private static View registerTab(MainLoginRegisterAty a) {
		return tab(a, RegisterFragment.class);
	}

	/**
	 * Starts the launcher with page extra 2, fills the apply tab's name, a fixed password and the
	 * agreement box, then submits; callers read the outcome from the returned activity.
	 */
	static MainLoginRegisterAty apply(String name, boolean agree) {
		MainLoginRegisterAty a = start(MainLoginRegisterAty.class, new Intent().putExtra("page", 2));
		View tab = registerTab(a);
		((TextView) tab.findViewById(R.id.login_userName)).setText(name);
		((TextView) tab.findViewById(R.id.login_userPassWord)).setText("123456");
		((CheckBox) tab.findViewById(R.id.cb_xuanze)).setChecked(agree);
		tab.findViewById(R.id.login_sure).performClick();
		return a;
	}

	@Test
	public void applyingNeedsTheAgreementAndAnAccountWithoutKitchen() throws Exception {
		MainLoginRegisterAty refused = apply("xinren", false);
		assertEquals("您还没有同意用户注册协议", ShadowToast.getTextOfLatestToast());
		waitUntil(() -> true);
		// Without the agreement, the submit must not start any activity.
		assertNull(shadowOf(refused).getNextStartedActivity());

		RegisterIndividualAty form = next(apply("xinren", true), RegisterIndividualAty.class);
		assertEquals("xinren", form.getIntent().getStringExtra("username"));
		// The account check passes the user name and the careFirstOrderMedia value "9001" on to
		// the personal-registration form.
		assertEquals("9001", form.getIntent().getStringExtra("careFirstOrderMedia"));
	}

	@Test
	public void applyingWithAKitchenGoesToItsState() throws Exception {
		// An account that already has an approved kitchen is sent to the home screen with a toast
		// instead of applying again.
		next(apply("wangchef", true), MainAty.class);
		waitForToast("您已经是厨师,不用继续申请");
		KitchenApplicationAty pending = next(apply("lijie", true), KitchenApplicationAty.class);
		// A pending account is sent to the status screen with status "0" in its intent.
		assertEquals("0", pending.getIntent().getStringExtra("status"));
	}

	@Test
	public void leavingBeforeTheAnswerIsQuiet() throws Exception {
		// The activity is built through a controller so that it can be destroyed while its request
		// is still out.
		ActivityController<MainLoginRegisterAty> applying = Robolectric.buildActivity(MainLoginRegisterAty.class,
				new Intent().putExtra("page", 2)).setup();
		View tab = registerTab(applying.get());
		((TextView) tab.findViewById(R.id.login_userName)).setText("xinren");
		((CheckBox) tab.findViewById(R.id.cb_xuanze)).setChecked(true);
		tab.findViewById(R.id.login_sure).performClick();
		// Both launchers are destroyed before their answers arrive; after `settle()` the first one
		// must not have started anything.
		applying.pause().stop().destroy();
		ActivityController<MainLoginRegisterAty> login = Robolectric.buildActivity(MainLoginRegisterAty.class, new Intent()).setup();
		((TextView) tab(login.get(), LoginFragment.class).findViewById(R.id.login_userName)).setText("xinren");
		tab(login.get(), LoginFragment.class).findViewById(R.id.login_sure).performClick();
		login.pause().stop().destroy();
		settle();
		assertNull(shadowOf(applying.get()).getNextStartedActivity());
	}

	@Test
	public void agreementLinkOpensTheDisclaimer() throws Exception {
		MainLoginRegisterAty a = start(MainLoginRegisterAty.class, new Intent().putExtra("page", 2));
		registerTab(a).findViewById(R.id.zhucexieyi).performClick();
		next(a, ShezhiMianzeAty.class);
	}

	@Test
	public void statusScreenButtonsReturnToLogin() throws Exception {
		// Status "0" and status "2" screens are built directly from intents; home_back returns to
		// the login tab (pager item 0), and login_sure returns to the launcher and finishes the
		// status screen.
		KitchenApplicationAty s = start(KitchenApplicationAty.class, new Intent().putExtra("status", "0"));
		s.findViewById(R.id.home_back).performClick();
		MainLoginRegisterAty back = next(s, MainLoginRegisterAty.class);
		assertEquals(0, ((android.support.v4.view.ViewPager) back.findViewById(R.id.myViewPager)).getCurrentItem());
		KitchenApplicationAty s2 = start(KitchenApplicationAty.class, new Intent().putExtra("status", "2"));
		s2.findViewById(R.id.login_sure).performClick();
		next(s2, MainLoginRegisterAty.class);
		assertEquals(true, s2.isFinishing());
	}
}
