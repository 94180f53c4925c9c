/*
 * App settings; SERVER_URL is mutable, and every URL ServersPort builds starts with its current
 * value.
 */
package tsou.lib.config;

public class TsouConfig {
	public enum Category { SPECIAL }

	public static String APP_CID = "1798";
	public static Category APP_CATEGORY = Category.SPECIAL;
	public static boolean METRO_HAS_TEXT_SHOW = true;
	public static String SERVER_URL = "http://127.0.0.1:8080/";
}
