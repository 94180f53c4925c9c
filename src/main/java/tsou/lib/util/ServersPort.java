/*
 * Single shared builder of server URLs. Each method appends a path and a chid query to
 * TsouConfig.SERVER_URL, which is read at call time, so changing that value redirects later
 * requests.
 */
package tsou.lib.util;

import android.net.Uri;

import tsou.lib.config.TsouConfig;

public class ServersPort {
	private static final ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	public String Channel_List(String chid) {
		return TsouConfig.SERVER_URL + "channel?chid=" + chid;
	}

	public String AD_List(String chid) {
		return TsouConfig.SERVER_URL + "ad?chid=" + chid;
	}

	public String Content_List(String chid) {
		return TsouConfig.SERVER_URL + "content?chid=" + chid;
	}

	public String BBS_Report(String chid, String title, String content) {
		// Title and content go through Uri.encode, so text like "a&b" stays one parameter value.
		return TsouConfig.SERVER_URL + "post?chid=" + chid + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(content);
	}
}
