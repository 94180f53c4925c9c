/*
 * Shows a channel's sub-channels as swipeable pages in a MenuViewPager. setIntent turns the
 * ExtraChid extra into a channel-list URL, initView inflates the layout and calls loadChannels,
 * and a successful load refills mData and calls initPager to build one page view per channel.
 * mData and mPageViews share indexes, so the position reported by the pager picks both the channel
 * behind the title-bar button and the list refreshed in onActivityResult. A failed load shows a
 * help text that retries when tapped.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.EditBBSReport;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.NetworkCheck;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.widget.ADLayout;
import tsou.widget.MenuViewPager;
import tsou.widget.XListView;

@SuppressWarnings("deprecation")
public class MenuView extends BaseView implements View.OnClickListener{
	
	private boolean isLoadData;
	private TextView mHelpView;
	private ProgressBar mProgressBar;
	
	private String mChid;
	private String httpUrl;
	private ViewSwitcher mViewSwitcher;
	private MenuViewPager mMenuViewPager;
	private ADLayout mADLayout;
	private ArrayList<View> mPageViews = new ArrayList<View>();
	/**
	 * Filled only from a successful, non-empty channel load, and cleared before each refill so it
	 * never holds duplicates from earlier loads.
	 */
	public List<ChannelBean> mData = new ArrayList<ChannelBean>();
	
	
	private String title;
	
	public MenuView(Context context ) {
		super(context);
	}
	
	@Override
	protected void initView() {
		mContainer = inflate(R.layout.menu_activity, null);
		mMenuViewPager = (MenuViewPager)findViewById(R.id.menuViewPager);
		mADLayout = (ADLayout)findViewById(R.id.adLayout);
		
		mViewSwitcher = (ViewSwitcher)findViewById(R.id.viewSwitcher);
		mProgressBar = (ProgressBar)findViewById(R.id.progressBar);
		mHelpView = (TextView)findViewById(R.id.listHelpText);
		loadChannels();
	}
	
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
	}
	
	@Override
	public void setIntent(Intent intent) {
		// A missing extra becomes an empty string, so mChid is never null. httpUrl is built only
		// for a non-empty id; otherwise it keeps its previous value.
		mChid = intent.getStringExtra("ExtraChid");
		mChid = mChid==null? "":mChid;
		if(!HelpClass.isEmpty(mChid)){
			httpUrl = ServersPort.getInstance().Channel_List(mChid);
		}
	}
	
	/**
	 * This flag is read only in loadChannels, so it affects only loads started after it is set.
	 * When it is true, the ad strip is not loaded.
	 */
	private boolean isLoadChannel = false;
	/**
	 * Returns this so the call can be chained onto the constructor.
	 */
	public MenuView isChannel(boolean is){
		isLoadChannel = is;
		return this;
	}
	
	private void loadChannels() {
		if (!isLoadChannel) {
			// The ad strip uses mChid as it stands when this runs, so setIntent has to have been
			// called first for the ad to match the channel.
			mCommonAsyncTask.taskInitAD(mADLayout, mChid, null);
		}
		mCommonAsyncTask.taskInitChannel(httpUrl, new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				// The outer branch tests status while the inner branches test result.type. A
				// SUCCESS result with a null or empty list changes nothing on screen.
				if(status == AsyncResult.ResultType.SUCCESS){
					if(result.list!=null && result.list.size()>0){
						// Child 0 of the switcher is the progress and help text. The switch
						// happens only once, so a repeated load does not flip back to the loading
						// face.
						if(mViewSwitcher.getDisplayedChild() == 0){
							mViewSwitcher.showNext();
						}
						isLoadData = false;
						mData.clear();
						mData.addAll(result.list);
						initPager();
					}
				}else if(result.type == AsyncResult.ResultType.EMPTY){
					isLoadData = false;
					mProgressBar.setVisibility(GONE);
					mHelpView.setText(R.string.data_load_empty);
					new NetworkCheck(mContext);
					// An empty result is final: clearing the listener means tapping the text does
					// not reload.
					mHelpView.setOnClickListener(null);
				}else if(result.type == AsyncResult.ResultType.FAILED || result.type == AsyncResult.ResultType.ERROR){
					isLoadData = false;
					mProgressBar.setVisibility(GONE);
					mHelpView.setText(R.string.data_load_try);
					new NetworkCheck(mContext);
					// A failure makes the help text a retry button; onClick handles the tap and
					// removes the listener again.
					mHelpView.setOnClickListener(MenuView.this);
				}
			}
		});
	}

	private void initPager() {
		// Pages are built in the order of mData, so page i always shows mData.get(i).
		// onPageChanged and onActivityResult depend on this.
		Skip skip = new Skip(mContext);
		mPageViews.clear();
		for(int i=0; i<mData.size(); i++){
			ChannelBean data = mData.get(i);
			View result;

			// A channel is shown as a single page only when its chstep is "2" and its chid1 is one
			// of the four listed ids. Any other channel gets a list page.
			if (HelpClass.isEqual("2", data.getChstep()) &&
					HelpClass.isEqual(data.getChid1(), "16090","22626","23231","25011")) {
				
				//调用单页面
				Intent intent = new Intent();
				intent.putExtra("ExtraChid", data.getChid());
				intent.putExtra("ExtraTitle", data.getTitle());
				intent.putExtra("ExtraType", data.getType());
				intent.putExtra("ExtraTypeID", data.getTypeid());
				result = new SingleView(mContext, intent).getView();
				
			} else {

				// The title bar is turned off for the embedded list, since the page sits inside
				// this view's own screen.
				TsouListView v = new TsouListView(getContext(), skip.getListIntent(data).putExtra("ExtraTitleBarAble", false));
				result = v.getView();
				if (TsouConfig.APP_CATEGORY == TsouConfig.Category.SPECIAL) {
					// For the SPECIAL app category, the list's ad strip is handed the outer
					// ViewPager.
					v.getADLayout().setPager(mMenuViewPager.getViewPager());
				}
			}
			mPageViews.add(result);
		}
		
		mMenuViewPager.setMaxVisibleItem(4);
		mMenuViewPager.setOnPageChangedListener(new MenuViewPager.OnPageChangedListener() {
			@Override
			public void onPageChanged(int position) {
				// Records the current page for onActivityResult. It starts at 0 before any page
				// change.
				mPosition = position;
				ChannelBean data = mData.get(position);
				if (mMainRightView != null) {
					// The right button shows "release" for blog channels only in the three listed
					// app ids. For needs channels it shows in every app, as an icon in app 1690
					// and as text otherwise. Any other channel hides it.
					if (TypeConstant.BLOG.equals(data.getType()) && HelpClass.isEqual(TsouConfig.APP_CID, "1798","1814","1681")) {
						mMainRightView.setVisibility(VISIBLE);
						mMainRightView.setText(R.string.release);
						// The tag carries the page's channel to onClick, and title keeps that
						// channel's title for the edit screen.
						mMainRightView.setTag(data);
						title = data.getTitle();
					} else if (TypeConstant.NEEDS.equals(data.getType())) {
						mMainRightView.setVisibility(VISIBLE);
						if(HelpClass.isEqual(TsouConfig.APP_CID, "1690")){
							mMainRightView.setBackgroundResource(R.drawable.write);
						}else {
							mMainRightView.setText(R.string.release);
						}
						mMainRightView.setTag(data);
						title = data.getTitle();
					} else {
						mMainRightView.setVisibility(GONE);
					}
				}
				
			}
		});
		mMenuViewPager.setDataSource(mData, mPageViews);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.listHelpText){
			mHelpView.setText(R.string.data_loading);
			mProgressBar.setVisibility(VISIBLE);
			loadChannels();
			// Removing the listener stops repeated taps from starting overlapping loads. A later
			// failure adds it back.
			mHelpView.setOnClickListener(null);
		}else if (v.getId()==R.id.main_right_btn) {
			ChannelBean data = (ChannelBean) v.getTag();
			// Only blog channels in the listed apps open the report editor. A tap for a needs
			// channel passes this check and does nothing here.
			if (TypeConstant.BLOG.equals(data.getType())&& HelpClass.isEqual(TsouConfig.APP_CID, "1798","1814","1681")) {
				Intent intent = new Intent(mContext, EditBBSReport.class);
				intent.putExtra("Extra", EditBBSReport.TASK_BBSREPORT);
				intent.putExtra("ExtraChid", data.getChid());
				intent.putExtra("ExtraTitle", title);
				startActivityForResult(intent, 100);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The request and result codes are ignored: any returned result reloads the list on
			// the current page. If that page has no xListView, or its adapter is not a
			// TsouAdapter, the exception is caught and printed.
			XListView v = (XListView)mPageViews.get(mPosition).findViewById(R.id.xListView);
			Adapter adapter = v.getAdapter();
			if(adapter instanceof HeaderViewListAdapter){
				// A list with header or footer views wraps its adapter, so the wrapper is removed
				// before casting to TsouAdapter.
				adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
			}
			((TsouAdapter) adapter).clear();
			v.startLoadMore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Only the key code is checked, so both the press and the release of back reach finish. If
		// the context is not an Activity, back returns false and is not passed to super.
		if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			if(getContext() instanceof Activity){
				((Activity) getContext()).finish();
				handled = true;
			}
		}else{
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	/**
	 * Index of the page last reported by the pager, used to find that page in mPageViews.
	 */
	private int mPosition;

}
