/*
 * Inflates the home title layout, attaches no data, and reports through hasUserId whether a user
 * id is stored.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.changshagou.ui.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {

	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);

	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> data)
			throws Exception {
		
		
	}
	
	/**
	 * True when AppShareData.userId is anything but the empty string. A null id throws
	 * NullPointerException, because equals is called on it.
	 */
	public boolean hasUserId(){
		if (!AppShareData.userId.equals("")) {
			return true;
		}
		return false;
	}



}
