/*
 * isEmpty is true for null or an empty string. isEqual is true when s matches any given value,
 * with null equal to null, and false when no values are given.
 */
package tsou.lib.util;

import android.text.TextUtils;

public class HelpClass {
	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	public static boolean isEqual(String s, String... values) {
		for (String value : values) {
			if (TextUtils.equals(s, value)) {
				return true;
			}
		}
		return false;
	}
}
