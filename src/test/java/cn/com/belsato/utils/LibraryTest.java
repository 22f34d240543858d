/*
 * Calls helper classes of the library from outside under Robolectric. It covers downloads through
 * DownloadManager and ImageCacheManager, version ordering in SoftUpdate, and the update flow of
 * VersionManager and ShowUpdateDialog with its notification and network checks. It also covers
 * BaseDialog sizing, HttpParams encoding, and ValueManager storage in memory and preferences.
 * Recorder writes every listener call into a synchronized list, so the test thread can poll what
 * download threads add. waitUntil and settle are inherited from AppTestBase and let asynchronous
 * work finish before the asserts.
 */
package cn.com.belsato.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;

import com.minelio.finefood.AppTestBase;
import com.minelio.finefood.R;
import com.minelio.finefood.base.ValueManager;

import cn.com.belsato.utils.Dialog.BaseDialog;
import cn.com.belsato.utils.version.ShowUpdateDialog;
import cn.com.belsato.utils.version.SoftUpdate;
import cn.com.belsato.utils.version.VersionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22 to 26: the helper library, called as a caller would. */
public class LibraryTest extends AppTestBase {

	/**
	 * The DownloadManager and ImageCacheManager tests both fetch this same URI.
	 */
	private static final String PHOTO = "http://files.example/kitchen/1001/cookPhoto.png";

	/** Records what a download listener is told. */
	static class Recorder implements HttpUtils.IDownloadListener {
		/**
		 * The list is synchronized because listener methods may run on download threads while the
		 * test thread calls done.
		 */
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * The field is volatile so that a file set on a download thread is visible to the
		 * asserting thread.
		 */
		volatile File file;

		@Override
		public void success(String uri, File f) {
			file = f;
			events.add("success");
		}

		@Override
		public void loading(String uri, int percent) {
			events.add("loading " + percent);
		}

		@Override
		public void fail(String uri) {
			events.add("fail");
		}

		/**
		 * Returns true once either end event has arrived; loading events alone do not finish it.
		 */
		boolean done() {
			return events.contains("success") || events.contains("fail");
		}
	}

	@Test
	public void downloadManagerFetchesAUriOnceWithProgress() throws Exception {
		Recorder first = new Recorder(), second = new Recorder();
		DownloadManager.download(PHOTO, first);
		// While it runs, a second call for the same URI only takes over the listener.
		DownloadManager.download(PHOTO, second);
		// Waits both for the second listener's end event and for isExists to turn false for the
		// URI, so the later calls in this test start fresh downloads.
		waitUntil(() -> second.done() && !DownloadManager.isExists(PHOTO));
		// The listener that took over is the one that receives the progress, which reaches 100 for
		// a finished download.
		assertTrue(second.events.contains("loading 100"));
		// The file lands at the path that getDownloadDesk returns for this URI when its second
		// argument is null.
		assertEquals(new File(DownloadManager.getDownloadDesk(PHOTO, null)), second.file);
		assertTrue(second.file.length() > 0);
		// The first listener got no end event, because the second call replaced it.
		assertFalse(first.done());

		// A download started without a listener still ends, so the next one of that URI runs.
		DownloadManager.download("http://files.example/no/such.png", null);
		// settle lets the listenerless download end before the same URI is requested again.
		settle();
		Recorder missing = new Recorder();
		DownloadManager.download("http://files.example/no/such.png", missing);
		waitUntil(missing::done);
		// A failed fetch reports only fail, with no loading events before it.
		assertEquals(Collections.singletonList("fail"), missing.events);
	}

	@Test
	public void imageCacheLoadsThroughTheFileIntoMemory() throws Exception {
		// init needs a context, and an activity from Robolectric provides one.
		ImageCacheManager.init(Robolectric.setupActivity(Activity.class));
		// Memory holds nothing for this URI before the first load.
		assertNull(ImageCacheManager.getBitmapFromCache(PHOTO));
		Recorder r = new Recorder();
		ImageCacheManager.loadImage(PHOTO, r, true);
		waitUntil(r::done);
		assertNotNull(ImageCacheManager.getBitmapFromCache(PHOTO));
		// clear empties memory but leaves the file, and reading that file back from disk puts the
		// bitmap in memory again.
		ImageCacheManager.clear();
		assertNotNull(ImageCacheManager.getBitmapFromDesk(r.file.getAbsolutePath(), PHOTO));
		assertNotNull(ImageCacheManager.getBitmapFromCache(PHOTO));
	}

	@Test
	public void versionsCompareByTheirParts() {
		// compareVerson returns 1 when the first version is newer, 2 when the second is, and 0
		// when they are equal. Parts compare as numbers, so 1.10 beats 1.9, and missing trailing
		// parts count as 0.
		assertEquals(1, SoftUpdate.compareVerson("1.2", "1.1"));
		assertEquals(2, SoftUpdate.compareVerson("1.0", "1.0.1"));
		assertEquals(1, SoftUpdate.compareVerson("1.0.1", "1.0"));
		assertEquals(0, SoftUpdate.compareVerson("1.0", "1.0.0"));
		assertEquals(0, SoftUpdate.compareVerson("2.0", "2.0"));
		assertEquals(0, SoftUpdate.compareVerson("", "3.0"));
		assertEquals(1, SoftUpdate.compareVerson("1.10", "1.9"));
		assertEquals(1, SoftUpdate.compareVerson("1.0.0.0.1", "1.0.0.0"));
		// isNewVersion is true when the second argument is later than the first, and equal
		// versions give false.
		assertTrue(VersionManager.isNewVersion("1.0", "1.1"));
		assertFalse(VersionManager.isNewVersion("1.1", "1.1"));
	}

	@Test
	public void updateDialogDownloadsThePackageWithANotification() throws Exception {
		// With external storage mounted, the package goes under finefood/apk on it, as the apk
		// path below shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = Robolectric.setupActivity(Activity.class);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is the active network, unlike the mobile case below, where a question comes first.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		// The message argument is the text the dialog shows; finefood names the folder and
		// MinelioFineFood names the package file.
		VersionManager.updateVersion(activity, "http://kitchen-api.example/chef/doUpdate.vhtml", "有新版本", "finefood",
				"MinelioFineFood", R.drawable.open);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本", shadowOf(dialog).getMessage().toString());
		// Accepting the dialog starts the download.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File apk = new File(new File(Environment.getExternalStorageDirectory(), "finefood/apk"), "MinelioFineFood.apk");
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The finished download turns the progress notification into one that opens the package.
		waitUntil(() -> apk.length() > 0 && shadowOf(nm).getAllNotifications().size() == 1
				&& (shadowOf(nm).getAllNotifications().get(0).flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The notification keeps the icon that was passed to updateVersion.
		assertEquals(R.drawable.open, shadowOf(nm).getAllNotifications().get(0).icon);

		// A forced update on mobile data asks first, and only then closes the activity.
		Activity forced = Robolectric.setupActivity(Activity.class);
		shadowOf((ConnectivityManager) forced.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		// getInstance binds the dialog helper to this activity before the static show call uses
		// it.
		ShowUpdateDialog.getInstance(forced);
		ShowUpdateDialog.showUpdateDialog(true, "finefood", forced);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main thread, so the follow-up question dialog exists before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前网络为移动数据，是否需要继续更新", shadowOf(question).getMessage().toString());
		assertFalse(forced.isFinishing());
		// Declining the mobile-data question is what finishes the forced activity.
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(forced.isFinishing());
	}

	@Test
	public void dialogIsSizedFromTheScreenAndPlacedWhereAsked() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The anonymous subclass returns 0 for width, height and gravity; the asserts show that
		// BaseDialog then sizes itself from the screen.
		BaseDialog dialog = new BaseDialog(activity) {
			@Override
			public void setUpViews() {
			}

			@Override
			public int getContentView() {
				return R.layout.layout_loadingwait;
			}

			@Override
			public int getDialogWidth() {
				return 0;
			}

			@Override
			public int getDialogHeight() {
				return 0;
			}

			@Override
			public int getContentGravity() {
				return 0;
			}
		};
		// A width of 0 gives four fifths of the screen width, which is 384 on a 480 px screen.
		assertEquals(ViewUtils.getScreenWidth(activity) * 4 / 5, dialog.getWidth());
		// setLayouParams sets the window's x and y offsets.
		dialog.setLayouParams(30, 40);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		assertEquals(30, lp.x);
		assertEquals(40, lp.y);
		// A height of 0 gives two thirds of the screen height, which is 533 on an 800 px screen by
		// integer division.
		assertEquals(ViewUtils.getScreenHeight(activity) * 2 / 3, lp.height);
	}

	@Test
	public void httpParamsEncodeTheirValues() {
		HttpParams params = new HttpParams();
		params.addParameter("name", "王 师傅&1");
		params.addParameter("empty", " ");
		// Values are URL-encoded as UTF-8 with spaces turned into + and & into %26, pairs are
		// joined by &, and a value of one space comes out empty.
		assertEquals("name=%E7%8E%8B+%E5%B8%88%E5%82%85%261&empty=", params.toString());
	}

	@Test
	public void valueManagerReadsMemoryFirstThenPreferences() {
		Activity a = Robolectric.setupActivity(Activity.class);
		// The last argument picks the storage: true writes to preferences, while false keeps the
		// value in memory only, where it wins on the next read.
		ValueManager.putValue(a, "kept", "saved", true);
		ValueManager.putValue(a, "kept", "in memory", false);
		assertEquals("in memory", ValueManager.getValue(a, "kept", "none"));
		// clearValue(false) drops only the values kept in memory, so the read falls back to the
		// saved one.
		ValueManager.clearValue(a, false);
		assertEquals("saved", ValueManager.getValue(a, "kept", "none"));
		ValueManager.putValue(a, "count", 3, true);
		ValueManager.clearValue(a, false);
		// An Integer default reads the stored int 3 back from preferences.
		assertEquals(3, ValueManager.getValue(a, "count", 0));
		// clearValue(true) also empties the preferences, so the default comes back.
		ValueManager.clearValue(a, true);
		assertEquals("none", ValueManager.getValue(a, "kept", "none"));
	}
}
