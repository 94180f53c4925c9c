/*
 * Each row shows the ContentBean's toString, which is its title, in the platform's one-line
 * layout.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.ArrayAdapter;

import tsou.lib.bean.ContentBean;

public class TsouAdapter extends ArrayAdapter<ContentBean> {
	public TsouAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}
}
