/*
 * Downloads an APK and reports its progress through a status-bar notification, then launches the
 * package installer. execute(url) leads to doInBackground, which builds an UpdateThread. That
 * object posts the initial notification and hands the URL to HttpUtils.download with a listener.
 * The listener's callbacks send messages to updateHandler, which updates or replaces the
 * notification. The handler and UpdateThread share state through the fields v and
 * updateNotificationManager, which UpdateThread sets before any message can arrive.
 */
package cn.com.belsato.utils.version;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.com.belsato.utils.HttpUtils;
import cn.com.belsato.utils.R;

import java.io.File;

public class DwonLoadAppTask extends AsyncTask<String, Void, Boolean> {
	private Dialog dialog;
	private ExecuteListener listener;
	private Context context;
	private String dir;

	private NotificationManager updateNotificationManager = null;
	/**
	 * A Handler created with no arguments binds to the Looper of the thread that constructs the
	 * task, so the task must be created on a thread with a Looper. Each message's obj is the array
	 * built in UpdateThread.run.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_COMPLETE:
				// 点击安装PendingIntent
				Object[] objects = (Object[]) msg.obj;
				// The array order is index, Notification, app file name, target File, and it must
				// match the order used at creation.
				int index = (Integer) objects[0];
				Notification updateNotification = (Notification) objects[1];
				String appName = (String) objects[2];
				File updateFile = (File) objects[3];
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.fromFile(updateFile);
				installIntent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				// Tapping the notification opens the downloaded file with the APK MIME type, which
				// hands it to the package installer.
				PendingIntent updatePendingIntent = PendingIntent.getActivity(
						context, 0, installIntent, 0);

				// On completion the notification gets the app logo, plays the default sound and is
				// removed when tapped.
				updateNotification.icon = logo;
				updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
				updateNotification.defaults = Notification.DEFAULT_SOUND;
				updateNotification.setLatestEventInfo(context, appName, context
						.getResources().getString(R.string.load_success),
						updatePendingIntent);
				updateNotificationManager.notify(index, updateNotification);
				break;
			case DOWNLOAD_FAIL:
				// 点击安装PendingIntent
				Object[] objects1 = (Object[]) msg.obj;
				int index1 = (Integer) objects1[0];
				Notification updateNotification1 = (Notification) objects1[1];
				String appName1 = (String) objects1[2];
				File updateFile1 = (File) objects1[3];

				Intent installIntent1 = new Intent(Intent.ACTION_VIEW);
				Uri uri1 = Uri.fromFile(updateFile1);
				installIntent1.setDataAndType(uri1,
						"application/vnd.android.package-archive");

				PendingIntent updatePendingIntent1 = PendingIntent
						.getActivity(context, 0, installIntent1, 0);
				// The flag is OR'ed in here, so flags already set on the notification are kept.
				updateNotification1.flags |= Notification.FLAG_AUTO_CANCEL;
				updateNotification1.setLatestEventInfo(context, appName1, "下载失败",
						updatePendingIntent1);
				updateNotificationManager.notify(index1, updateNotification1);

				Toast.makeText(context, appName1 + "下载失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case DOWNLOAD_PROGRES:
				// arg1 is a percentage, matched by the maximum of 100 given to setProgressBar.
				int progres = msg.arg1;
				Object[] objects2 = (Object[]) msg.obj;
				int index2 = (Integer) objects2[0];
				Notification updateNotification2 = (Notification) objects2[1];
				System.out.println("progres==" + progres);
				// v is the shared RemoteViews, which is also the notification's contentView, so
				// the notify call below redraws it with the new text and bar.
				v.setTextViewText(R.id.offline_down_percent, progres + "%");
				v.setProgressBar(R.id.offline_down_pb, 100, progres, false);
				updateNotificationManager.notify(index2, updateNotification2);
				break;
			}
		}

	};
	private int logo;
	private String appName;

	public DwonLoadAppTask(Context context, String dir, String appName,
			int logo) {
		super();
		this.context = context;
		this.dir = dir;
		this.logo = logo;
		this.appName = appName;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
		super.onCancelled();
	}

	private static final int DOWNLOAD_COMPLETE = 0;
	private static final int DOWNLOAD_FAIL = 1;
	/**
	 * Codes for messages sent from the download listener to updateHandler.
	 */
	protected static final int DOWNLOAD_PROGRES = 2;
	private ImageView icon;
	private RemoteViews v;

	@Override
	protected Boolean doInBackground(String... params) {
		// Only the first parameter, the URL, is read. The notification id passed below is 0 for
		// every task, so concurrent tasks share one notification.
		String downloadUrl = params[0];
		new UpdateThread(logo, appName + ".apk", 0, downloadUrl);
		// The result is true whatever the download outcome; failures show up only through
		// DOWNLOAD_FAIL.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		dismissDialog();
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

	@SuppressWarnings("unused")
	private void onException(Exception e) {
		if (listener != null) {
			listener.onException(e);
		}
	}

	public void setListener(ExecuteListener listener) {
		this.listener = listener;
	}

	/**
	 * Builds the path <external storage>/<dir>/apk, creating both levels if missing; the results
	 * of mkdirs are not checked.
	 */
	public static File getApkDir(String dir) {
		File tempDir = new File(Environment.getExternalStorageDirectory(), dir);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		File tempDir1 = new File(tempDir, "apk");
		if (!tempDir1.exists()) {
			tempDir1.mkdirs();
		}
		return tempDir1;
	}

	public interface ExecuteListener {
		void onPostExecute(Boolean sucess);

		void onException(Exception e);
	}

	/**
	 * Not a Thread: all of its work runs synchronously in its constructor, called from
	 * doInBackground.
	 */
	public class UpdateThread {

		public String downloadUrl = "";
		private Notification updateNotification = null;
		public int totleSize = 0;
		public int currentTaskIndex = 0;
		public String appName = "";
		public int progressPersent = 0;
		public boolean exit = false;
		private Intent updateIntent = null;
		private PendingIntent updatePendingIntent = null;

		public UpdateThread(int logo, String appName, int currentTaskIndex,
				String downloadUrl) {
			this.appName = appName;
			this.currentTaskIndex = currentTaskIndex;
			this.downloadUrl = downloadUrl;

			updateNotification = new Notification(logo, appName + "开始下载",
					System.currentTimeMillis());
			// This assigns the outer field v, which the handler later updates for progress.
			v = new RemoteViews(context.getPackageName(),
					R.layout.offline_down_noti);
			v.setTextViewText(R.id.offline_down_title, "正在下载" + appName);
			v.setImageViewResource(R.id.offline_down_pic, logo);
			updateNotification.contentView = v;
			updateNotification.contentIntent = updatePendingIntent;

			// 创建通知信息
			if (updateNotificationManager == null) {
				updateNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			// The notification manager is fetched lazily here, before run can trigger any handler
			// message that uses it.
			updateNotificationManager
					.notify(currentTaskIndex, updateNotification); // 通知消息
			run(v);// 开始运行
		}

		public void run(RemoteViews v) {
			// If external storage is not mounted, nothing is downloaded and no message is sent, so
			// the notification stays in its starting state.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				File updateFile = new File(getApkDir(dir).getAbsoluteFile(),
						appName);
				// This packs the array that the handler unpacks, in the same order.
				Object[] re = new Object[] { currentTaskIndex,
						updateNotification, appName, updateFile };
				HttpUtils.download(downloadUrl, updateFile.getAbsolutePath(),
						new appDownLoadListener(re, updateFile));
			}
		}

		class appDownLoadListener implements HttpUtils.IDownloadListener {
			File mFile;
			Object[] re;

			public appDownLoadListener(Object[] re, File f) {
				this.re = re;
				mFile = f;
			}

			@Override
			public void loading(String uri, int progress) {
				// Progress is forwarded only at multiples of 10 to limit notification updates; for
				// example, 37 is dropped and 40 is posted.
				if (progress % 10 == 0) {
					Message message = new Message();
					message.what = DOWNLOAD_PROGRES;
					message.arg1 = progress;
					message.obj = re;
					updateHandler.sendMessage(message);
				}
			}

			@Override
			public void success(String uri, File f) {
				Message message = new Message();
				message.what = DOWNLOAD_COMPLETE;
				message.obj = re;
				updateHandler.sendMessage(message);

				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				Uri u = Uri.fromFile(mFile);
				installIntent.setDataAndType(u,
						"application/vnd.android.package-archive");
				context.startActivity(installIntent);
			}

			@Override
			public void fail(String uri) {
				Message message = new Message();
				message.what = DOWNLOAD_FAIL;
				message.obj = re;
				updateHandler.sendMessage(message);
			}

		}

	}

}
