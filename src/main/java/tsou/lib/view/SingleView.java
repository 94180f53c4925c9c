/*
 * Single-page content view. initView inflates the layout and starts loadContent at once. The first
 * item of the loaded list then fills singleText with its title, a blank line and its content.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ContentBean;

public class SingleView extends BaseView {

	public SingleView(Context context, Intent intent) {
		super(context, intent);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.single, null);
		loadContent();
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		ContentBean bean = (ContentBean) result.list.get(0);
		((TextView) findViewById(R.id.singleText)).setText(bean.getTitle() + "\n\n" + bean.getContent());
	}
}
