/*
 * Shows the update prompt from static state: getInstance sets the Activity, and setDownloadUrl
 * sets the message, app name, logo and URL. Both must be called before showUpdateDialog, whose
 * builders read those statics. Confirming on Wi-Fi starts a DwonLoadAppTask at once; on other
 * networks it first asks for confirmation about mobile data. In forced mode, declining finishes
 * the Activity.
 */
package cn.com.belsato.utils.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.com.belsato.utils.NetUtils;
import cn.com.belsato.utils.R;

public class ShowUpdateDialog {

	private static ShowUpdateDialog showUpdateDialog = null;
	private static Activity ctxt;
	private static String appName;
	private static String pid;
	private static String downloadUrl;
	private static String title;
	private static int logo;

	private ShowUpdateDialog(Activity ctxt) {
		ShowUpdateDialog.ctxt = ctxt;
	}

	/**
	 * Returns nothing; the useful effect is that ctxt is overwritten on every call, so the most
	 * recent Activity hosts the dialogs.
	 */
	public static void getInstance(Activity ctxt) {
		if (showUpdateDialog == null) {
			showUpdateDialog = new ShowUpdateDialog(ctxt);
		}
		ShowUpdateDialog.ctxt = ctxt;
	}

	public static void setDownloadUrl(String downloadUrl, String sugesst,
			String appName, int logo) {
		ShowUpdateDialog.downloadUrl = downloadUrl;
		ShowUpdateDialog.title = sugesst;
		ShowUpdateDialog.appName = appName;
		ShowUpdateDialog.logo = logo;
	}

	public static void setPid(String pid) {
		ShowUpdateDialog.pid = pid;
	}

	public static void showUpdateDialog(final boolean isForce,
			final String dir, final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctxt);
		builder.setTitle(R.string.app_update_text);
		// 设置警告对话框的文本内容
		if (isForce) {
			builder.setMessage(title);
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							ctxt.finish();
						}
					});
		} else {
			builder.setMessage(title);
			builder.setNegativeButton(R.string.watting_update_text,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		}

		builder.setPositiveButton(R.string.update_warnning_text,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						boolean wifi = NetUtils.getAPNType(ctxt) == NetUtils.WIFI;
						if (wifi) {

							// This runs in a click callback on the UI thread, so the task's
							// Handler binds to the main Looper.
							DwonLoadAppTask task = new DwonLoadAppTask(ctxt,
									dir, appName, logo);
							task.execute(downloadUrl);

						} else {
							showMobileDataDialog(dir, isForce);
						}
						// On mobile data the activity stays for the question, which then closes
						// it when the update is forced.
						if (isForce && wifi) {
							ctxt.finish();
						} else {
							dialog.dismiss();
						}
					}
				});
		AlertDialog ad = builder.create();
		// Touching outside the dialog does not close it, but the dialog stays cancelable, so the
		// back key can still dismiss it.
		ad.setCanceledOnTouchOutside(false);
		ad.show();
	}

	/**
	 * Asks whether to download over mobile data. Both buttons end forced mode by finishing the
	 * Activity.
	 */
	private static void showMobileDataDialog(final String dir, final boolean isForce) {
		AlertDialog.Builder builder2 = new AlertDialog.Builder(ctxt);
		builder2.setMessage("当前网络为移动数据，是否需要继续更新");
		builder2.setNegativeButton("取消更新",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (isForce) {
							ctxt.finish();
						}
					}
				});
		builder2.setPositiveButton("继续更新",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DwonLoadAppTask task = new DwonLoadAppTask(ctxt, dir,
								appName, logo);
						task.execute(downloadUrl);
						if (isForce) {
							ctxt.finish();
						}
					}
				});
		AlertDialog ad = builder2.create();
		ad.setCanceledOnTouchOutside(false);
		ad.show();
	}
}
