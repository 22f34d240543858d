/*
 * Entry point for version handling. updateVersion sets up ShowUpdateDialog's static state in the
 * order it requires and shows a non-forced prompt.
 */
package cn.com.belsato.utils.version;

import android.app.Activity;

public class VersionManager {

	private static VersionManager versionManager;
	private static Activity cx;

	public static void updateVersion(Activity ctx, String downloadUrl,
			String message, String dir, String appName, int logo) {
		ShowUpdateDialog.getInstance(ctx);
		ShowUpdateDialog.setDownloadUrl(downloadUrl, message, appName, logo);
		ShowUpdateDialog.showUpdateDialog(false, dir, ctx);
	}

	public static boolean isNewVersion(String curVersion, String oldVersion) {
		// True when the first version is older, for example "1.0" against "1.1" gives 2; empty
		// input gives false.
		return SoftUpdate.compareVerson(curVersion, oldVersion) == 2 ? true
				: false;
	}
}
