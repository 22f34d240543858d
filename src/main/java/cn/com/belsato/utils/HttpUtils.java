package cn.com.belsato.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking downloads with progress, and URL encoding.
 */
public class HttpUtils {

	public interface IDownloadListener {
		void success(String uri, File f);

		/** percent is 0 to 100; it is only told when the size is known. */
		void loading(String uri, int percent);

		void fail(String uri);
	}

	/**
	 * Downloads uri to destPath on the calling thread and tells the listener how it goes. A part
	 * file left by a failure is deleted.
	 */
	public static void download(String uri, String destPath, IDownloadListener listener) {
		File dest = new File(destPath);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(Constant.timeoutConnection);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				listener.fail(uri);
				return;
			}
			long total = conn.getContentLength();
			if (dest.getParentFile() != null) {
				dest.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(dest);
			byte[] buf = new byte[8192];
			long done = 0;
			int lastPercent = -1;
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				done += n;
				int percent = total > 0 ? (int) (done * 100 / total) : -1;
				if (percent >= 0 && percent != lastPercent) {
					lastPercent = percent;
					listener.loading(uri, percent);
				}
			}
			out.close();
			in.close();
			listener.success(uri, dest);
		} catch (Exception e) {
			dest.delete();
			listener.fail(uri);
		}
	}

	public static String encode(String value, String charset) {
		try {
			return URLEncoder.encode(value, charset);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
