/*
 * Channel record parsed from the server's JSON by Gson, which fills the private fields by their
 * names; there are only getters, so values come solely from parsing.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
	private String chid, chid1, chstep, title, type, typeid, logo;

	public String getChid() {
		return chid;
	}

	public String getChid1() {
		return chid1;
	}

	public String getChstep() {
		return chstep;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getLogo() {
		return logo;
	}
}
