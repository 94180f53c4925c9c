/*
 * Channel list view with an ad strip. initView starts the ad load for the intent's chid, binds a
 * TsouAdapter to the XListView, and makes each load-more request call loadContent. startLoadMore
 * fires that once right away, so the first page loads as soon as the view is built. Every
 * successful load appends its items to the adapter, and earlier items stay.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.widget.ADLayout;
import tsou.widget.XListView;

public class TsouListView extends BaseView {
	private ADLayout mADLayout;
	private TsouAdapter mAdapter;

	public TsouListView(Context context, Intent intent) {
		super(context, intent);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.tsou_list, null);
		mADLayout = (ADLayout) findViewById(R.id.adLayout);
		mCommonAsyncTask.taskInitAD(mADLayout, mIntent.getStringExtra("ExtraChid"), null);
		mAdapter = new TsouAdapter(mContext);
		XListView listView = (XListView) findViewById(R.id.xListView);
		listView.setAdapter(mAdapter);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoadMore() {
				loadContent();
			}
		});
		listView.startLoadMore();
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		mAdapter.addAll(sArray(result.list));
	}

	public ADLayout getADLayout() {
		return mADLayout;
	}
}
