/*
 * Compares two dotted version strings segment by segment as integers, padding the shorter one with
 * "0" segments. For example, "1.2" against "1.2.0" returns 0, and "1.10" against "1.9" returns 1
 * because the comparison is numeric, not lexical. A segment that is not a number throws
 * NumberFormatException, and a null second argument throws NullPointerException.
 */
package cn.com.belsato.utils.version;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * @category 判断是否需要软件升级的类
 */

public class SoftUpdate {

	/**
	 * @param app_verson
	 *            要比较的版本号
	 * @param comparedWithVerson
	 *            与之比较的版本号
	 * @return 0表示两个版本相同（app_verson为空时也返回0）；1表示app_verson较新；2表示app_verson较旧
	 * @category 比较两个版本号，返回值是一个整型值
	 * */
	public static int compareVerson(String app_verson,
			String comparedWithVerson) {
		if (TextUtils.isEmpty(app_verson)) {
			return 0;
		}
		String[] versons = app_verson.split("\\.");
		String[] comparedWithVersons = comparedWithVerson.split("\\.");
		// Pads versons with "0" so that, for example, "2" against "1.5" compares as "2.0".
		if (versons.length < comparedWithVersons.length) {
			String[] tmp = new String[comparedWithVersons.length];
			for (int i = 0; i < versons.length; i++) {
				tmp[i] = versons[i];
			}

			// 缺少的部分补0
			for (int i = 0; i < comparedWithVersons.length - versons.length; i++) {
				tmp[versons.length + i] = "0";

			}
			versons = tmp;

		}
		if (comparedWithVersons.length < versons.length) {
			int m = comparedWithVersons.length;
			comparedWithVersons = Arrays.copyOf(comparedWithVersons, versons.length);
			Arrays.fill(comparedWithVersons, m, versons.length, "0"); // 缺少的部分同样补0
		}
		// After padding both arrays have equal length, so n is simply that length.
		int n = versons.length > comparedWithVersons.length ? comparedWithVersons.length
				: versons.length;
		for (int i = 0; i < n; i++) {
			if (Integer.parseInt(versons[i].trim()) > Integer
					.parseInt(comparedWithVersons[i].trim())) {
				return 1;
			} else if (Integer.parseInt(versons[i].trim()) < Integer
					.parseInt(comparedWithVersons[i].trim())) {
				return 2;
			} else {
				if (i == n - 1) {
					return 0;
				}
			}
		}
		// Reached only when both arrays are empty, for example when both inputs are ".".
		return 0;
	}
}
