/*
 * Global state: the user id, empty when none, and the root channels, null until loaded.
 */
package tsou.lib.base;

import java.util.List;

import tsou.lib.bean.ChannelBean;

public class AppShareData {
	public static String userId = "";
	public static List<ChannelBean> channelList;
}
