package com.minelio.finefood.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.belsato.utils.version.SoftUpdate;

/**
 * Network check, version check and the download of the new package. Called off the main thread.
 */
public class WebUtil {

	public static final String APK_NAME = "MinelioFineFood.apk";

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Asks the server for its version ({"version":"x.y"}). True means this app is up to date,
	 * which is also the answer when the check cannot be made.
	 */
	public static boolean checkNewVerson(String url, String localVersion) {
		try {
			HttpURLConnection conn = open(url);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			copy(in, buf, null);
			String server = new JSONObject(buf.toString("UTF-8")).getString("version");
			return localVersion == null || SoftUpdate.compareVerson(server, localVersion) != 1;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Downloads the package to external storage when it is mounted, else to the app's files, and
	 * reports the progress on pd. Returns "SDStorage", "InnerStorage", or "" on failure.
	 */
	public static String getFileFromServer(String url, ProgressDialog pd, Context context) {
		boolean sd = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		File file = new File(sd ? Environment.getExternalStorageDirectory() : context.getFilesDir(), APK_NAME);
		try {
			HttpURLConnection conn = open(url);
			pd.setMax(conn.getContentLength());
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			copy(in, out, pd);
			out.close();
			return sd ? "SDStorage" : "InnerStorage";
		} catch (Exception e) {
			return "";
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		return conn;
	}

	private static void copy(InputStream in, OutputStream out, ProgressDialog pd) throws IOException {
		int done = 0;
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
			done += n;
			if (pd != null) {
				pd.setProgress(done);
			}
		}
		in.close();
	}
}
