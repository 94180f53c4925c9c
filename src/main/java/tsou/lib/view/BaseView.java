/*
 * Base class for screen parts. Subclasses build mContainer in initView and render data in
 * onDataAttached. This class handles the intent extras, the optional main_right_btn, content
 * loading through its own Async instance, and taps on views tagged with a ChannelBean. Data
 * arrives either from a caller through attachData or from loadContent, whose successful result
 * takes the same attachData path.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ContentBean;
import tsou.lib.common.Async;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;

/** A screen part that builds its view on the first getView(). */
public abstract class BaseView implements View.OnClickListener {
	public static final int VISIBLE = View.VISIBLE;
	public static final int GONE = View.GONE;

	protected Context mContext;
	protected Intent mIntent;
	protected View mContainer;
	protected TextView mMainRightView;
	protected Async mCommonAsyncTask = new Async();

	public BaseView(Context context) {
		mContext = context;
	}

	public BaseView(Context context, Intent intent) {
		this(context);
		setIntent(intent);
	}

	public void setIntent(Intent intent) {
		mIntent = intent;
	}

	/**
	 * The first call runs onInitData with the intent's extras (null when there is no intent), then
	 * initView, which must set mContainer, then wires main_right_btn if the layout has one. Later
	 * calls return the same view.
	 */
	public View getView() {
		if (mContainer == null) {
			onInitData(mIntent == null ? null : mIntent.getExtras());
			initView();
			mMainRightView = (TextView) findViewById(R.id.main_right_btn);
			if (mMainRightView != null) {
				mMainRightView.setOnClickListener(this);
			}
		}
		return mContainer;
	}

	public void attachData(AsyncResult<? extends TsouBean> result) {
		getView();
		// The view is built before attaching, and any exception from the subclass is only printed,
		// so a bad result leaves the view as it was.
		try {
			onDataAttached(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Hands the content of the intent's channel to onDataAttached. */
	protected void loadContent() {
		// Needs an intent with ExtraChid; only SUCCESS is attached, so empty or failed loads
		// change nothing here.
		mCommonAsyncTask.task(ServersPort.getInstance().Content_List(mIntent.getStringExtra("ExtraChid")), ContentBean.class, new Async.TaskStatusListener<AsyncResult<ContentBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ContentBean> result, Async.LoadedFrom from) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					attachData(result);
				}
			}
		});
	}

	protected void onInitData(Bundle extras) {
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	public View findViewById(int id) {
		return mContainer.findViewById(id);
	}

	public Context getContext() {
		return mContext;
	}

	@SuppressWarnings("unchecked")
	protected static <T> List<T> sArray(List<?> list) {
		return (List<T>) list;
	}

	/**
	 * Works only when the context is an Activity.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only taps on views tagged with a ChannelBean open that channel; other tags do nothing.
		if (v.getTag() instanceof ChannelBean) {
			new Skip(mContext).skipToListActivity((ChannelBean) v.getTag());
		}
	}
}
