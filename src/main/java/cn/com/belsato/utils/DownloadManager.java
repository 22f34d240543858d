/*
 * Downloads each uri on the shared thread pool and passes its progress to one caller listener per
 * uri, with no second task for a uri already in flight. download marks the uri in downLoading,
 * stores the listener in downloadTasks and submits a DownloadTask. The task reports through the
 * single static DownloadListener, which finds the caller's listener by uri. On success or failure
 * the mark and the listener are dropped, so a later call downloads again.
 */
package cn.com.belsato.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
	// 默认下载目录名
	private static final String DOWNLOAD_DIR = "download-dir";
	// 下载文件路径
	private static File downloadDir = FileUtils.createSDDir(DOWNLOAD_DIR);
	// 下载监听列表
	private static Hashtable<String, HttpUtils.IDownloadListener> downloadTasks = new Hashtable<String, HttpUtils.IDownloadListener>();
	/**
	 * Uris whose task has been submitted and has not yet reported success or failure; pool threads
	 * and callers both read and change it.
	 */
	private static CopyOnWriteArrayList<String> downLoading = new CopyOnWriteArrayList<String>();
	private static DownloadListener downloadListener = new DownloadListener();

	public static File getDownloadDir() {
		return downloadDir;
	}

	public static void setDownloadDir(File downloadDir) {
		DownloadManager.downloadDir = downloadDir;
	}

	/**
	 * Checks only the listener table, so a uri that started downloading without a listener reports
	 * false.
	 */
	public static boolean isExists(String uri) {
		return downloadTasks.containsKey(uri);
	}

	/**
	 * The name is the MD5 of the uri with fileName appended when given, so repeated calls with one
	 * uri and fileName give the same file in downloadDir; if hashing throws, a random UUID name is
	 * used.
	 */
	public static String getDownloadDesk(String uri, String fileName) {
		String name = null;
		try {
			if (TextUtils.isEmpty(fileName)) {
				name = MD5.MD5(uri);
			} else {
				name = MD5.MD5(uri).concat(fileName);
			}
		} catch (Exception e) {
			name = UUID.randomUUID().toString();
		}
		return new File(downloadDir, name).getAbsolutePath();
	}

	public static void download(String uri, HttpUtils.IDownloadListener listener) {
		download(uri, null, listener);
	}

	public static void download(String uri, String desk, HttpUtils.IDownloadListener listener) {
		if (!TextUtils.isEmpty(uri)) {
			// 正在下载中，只替换监听
			if (downLoading.contains(uri)) {
				if (listener != null) {
					downloadTasks.put(uri, listener);
				}
			} else {
				if (desk == null || "".equals(desk)) {
					desk = getDownloadDesk(uri, null);
				}
				if (listener != null) {
					downloadTasks.put(uri, listener);
				}
				// Marked before submitting, so a call that arrives before the task starts already
				// sees the uri in flight.
				downLoading.add(uri);
				ThreadPools.execute(new DownloadTask(uri, desk));
			}
		}
	}

	public void release() {
		downloadTasks.clear();
		downLoading.clear();
	}

	public void remove(String uri) {
		downloadTasks.remove(uri);
	}

	static class DownloadTask implements Runnable {
		private String uri;
		private String desk;

		public DownloadTask(String uri, String desk) {
			this.uri = uri;
			this.desk = desk;
		}

		@Override
		public void run() {
			try {
				System.out.println("==============" + uri);
				HttpUtils.download(uri, desk, downloadListener);
			} catch (Exception e) {
				e.printStackTrace();
				// Exceptions go through the shared fail path, so the in-flight mark is cleared and
				// the uri can be downloaded again.
				downloadListener.fail(uri);
			}
		}
	}

	static class DownloadListener implements HttpUtils.IDownloadListener {

		@Override
		public void fail(String uri) {
			// The in-progress mark and the listener are cleared before the callback, so the
			// callback can start a new download of the same uri. The mark goes even when no
			// listener waits.
			downLoading.remove(uri);
			if (isExists(uri)) {
				HttpUtils.IDownloadListener l = downloadTasks.remove(uri);
				if (l != null) {
					l.fail(uri);
				}
			}
		}

		@Override
		public void loading(String uri, int percent) {
			if (isExists(uri)) {
				// get rather than remove, because the listener must stay for later progress calls
				// and the final result.
				HttpUtils.IDownloadListener l = downloadTasks.get(uri);
				if (l != null) {
					l.loading(uri, percent);
				}
			}
		}

		@Override
		public void success(String uri, File f) {
			downLoading.remove(uri);
			if (isExists(uri)) {
				HttpUtils.IDownloadListener l = downloadTasks.remove(uri);
				if (l != null) {
					l.success(uri, f);
				}
			}
		}
	}
}
