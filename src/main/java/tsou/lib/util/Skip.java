/*
 * Opens MenuActivity for a channel. getListIntent copies the bean's chid, title, type and typeid
 * into Extra* keys that MenuActivity and its MenuView read. skipToListActivity then starts that
 * intent from the held context.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.MenuActivity;
import tsou.lib.bean.ChannelBean;

public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public Intent getListIntent(ChannelBean bean) {
		return new Intent(mContext, MenuActivity.class).putExtra("ExtraChid", bean.getChid())
				.putExtra("ExtraTitle", bean.getTitle()).putExtra("ExtraType", bean.getType())
				.putExtra("ExtraTypeID", bean.getTypeid());
	}

	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(getListIntent(bean));
	}
}
