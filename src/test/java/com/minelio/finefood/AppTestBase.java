package com.minelio.finefood;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.minelio.finefood.activity.MainLoginRegisterAty;
import com.minelio.finefood.fragment.LoginFragment;
import com.minelio.finefood.stub.KitchenServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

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

	/** Loses the network (a port where nothing answers) or gets it back. */
	protected static void network(boolean up) throws Exception {
		int port = server.port();
		if (!up) {
			try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
				port = free.getLocalPort();
			}
		}
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Runs the main looper until the condition holds, as the answers come in. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in time");
	}

	/** Lets the answers of requests already sent come in. */
	protected static void settle() throws Exception {
		long until = System.currentTimeMillis() + 600;
		waitUntil(() -> System.currentTimeMillis() > until);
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
			if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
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

	/** Picks a photo from the album for the slot behind viewId, and waits for its upload. */
	protected static void pickPhoto(Activity a, int viewId) throws Exception {
		pickPhoto(a, viewId, KitchenServer.png(0x3366cc));
	}

	protected static void pickPhoto(Activity a, int viewId, byte[] content) throws Exception {
		File photo = File.createTempFile("photo", ".png");
		Files.write(photo.toPath(), content);
		a.findViewById(viewId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The rows of a list, without its header and footer. */
	protected static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Row i of a list, bound as the list would show it. */
	protected static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** Whether binding the list's first row announces a change of its data, which binds it again. */
	protected static boolean bindingNotifies(ListView list) {
		final boolean[] changed = new boolean[1];
		list.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		row(list, 0);
		return changed[0];
	}

	/** Pulls the list's header down and lets go, as a user asking for a refresh. */
	protected static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 500, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 500, 0));
	}

	/** Taps the list's footer, as a user asking for more rows. */
	protected static void loadMore(ListView list) {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** The view of the activity's fragment of that class. */
	protected static View tab(FragmentActivity a, Class<? extends Fragment> cls) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Logs in on the launcher screen with the login tab. */
	protected static MainLoginRegisterAty typeLogin(String name, String password) {
		MainLoginRegisterAty login = start(MainLoginRegisterAty.class, new Intent());
		View tab = tab(login, LoginFragment.class);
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
