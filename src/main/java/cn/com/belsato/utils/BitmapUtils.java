package cn.com.belsato.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmaps read from files.
 */
public class BitmapUtils {

	/** Null when the file is missing or is no image. */
	public static Bitmap getBitmapFromFile(File file) {
		if (file == null || !file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}
}
