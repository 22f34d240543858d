package com.minelio.finefood;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minelio.finefood.activity.MainLoginRegisterAty;
import com.minelio.finefood.stub.KitchenServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server in stubs/, reached through the
 * proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static KitchenServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new KitchenServer(0);
			server.start();
		}
		server.reset();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("http.nonProxyHosts", "");
	}

	/** Runs the main looper until the condition holds, as the answers come in. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in time");
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits for the activity to start another screen, and starts that screen. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
		final Intent[] started = new Intent[1];
		waitUntil(() -> {
			Intent i = shadowOf(from).getNextStartedActivity();
			if (i != null && i.getComponent().getClassName().equals(cls.getName())) {
				started[0] = i;
			}
			return started[0] != null;
		});
		return start(cls, started[0]);
	}

	protected static String text(View root, int id) {
		View v = root.findViewById(id);
		assertNotNull(v);
		return ((TextView) v).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static void waitForToast(String toast) throws Exception {
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in on the launcher screen with the login tab. */
	protected static MainLoginRegisterAty typeLogin(String name, String password) {
		MainLoginRegisterAty login = start(MainLoginRegisterAty.class, new Intent());
		View tab = login.getSupportFragmentManager().getFragments().get(0).getView();
		((TextView) tab.findViewById(R.id.login_userName)).setText(name);
		((TextView) tab.findViewById(R.id.login_userPassWord)).setText(password);
		tab.findViewById(R.id.login_sure).performClick();
		return login;
	}

	/** The seeded approved cook, logged in from the launcher: the home screen. */
	protected static MainAty loginAsChef() throws Exception {
		return next(typeLogin("wangchef", "123456"), MainAty.class);
	}
}
