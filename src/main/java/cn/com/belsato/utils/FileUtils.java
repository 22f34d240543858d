package cn.com.belsato.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Folders on external storage and the file paths of picked content.
 */
public class FileUtils {

	/** The folder dirName on external storage, made when missing. */
	public static File createSDDir(String dirName) {
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		dir.mkdirs();
		return dir;
	}

	/**
	 * The file path of a file or content Uri; "" when the content has no file behind it.
	 */
	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return "";
		}
		String scheme = uri.getScheme();
		if (scheme == null || "file".equals(scheme)) {
			return uri.getPath();
		}
		String path = null;
		if ("content".equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						path = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return path == null ? "" : path;
	}
}
