/*
 * Content item from JSON; toString returns the title, so list rows show it.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ContentBean extends TsouBean {
	private String title, content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return title;
	}
}
