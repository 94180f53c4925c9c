/*
 * Each task call starts its own thread, reads the URL as UTF-8 and has Gson build a List of the
 * given bean class. It then sorts the outcome into a status and posts the listener call to the
 * main looper. taskInitChannel only fixes the class to ChannelBean; taskInitAD also fills an
 * ADLayout before passing the result on.
 */
package tsou.lib.common;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/** Loads a JSON array of beans in the background; the listener gets it on the main thread. */
public class Async {
	public enum LoadedFrom { NETWORK }

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom from);
	}

	/**
	 * Bound to the main looper, so every listener runs on the UI thread and may touch views.
	 */
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	public void taskInitChannel(String url, TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		task(url, ChannelBean.class, listener);
	}

	public void taskInitAD(final ADLayout layout, String chid, final TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		task(ServersPort.getInstance().AD_List(chid), ChannelBean.class, new TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, LoadedFrom from) {
				// The strip is filled only on SUCCESS, so it stays gone on empty or failed loads;
				// the caller's listener, if one is given, hears every status.
				if (status == AsyncResult.ResultType.SUCCESS) {
					layout.setData(result.list);
				}
				if (listener != null) {
					listener.onResult(status, result, from);
				}
			}
		});
	}

	public <T extends TsouBean> void task(final String url, final Class<T> clazz, final TaskStatusListener<AsyncResult<T>> listener) {
		new Thread() {
			@Override
			public void run() {
				final AsyncResult<T> result = new AsyncResult<T>();
				try {
					Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8");
					try {
						result.list = new Gson().fromJson(reader, TypeToken.getParameterized(List.class, clazz).getType());
					} finally {
						reader.close();
					}
					// A reply of [] gives EMPTY with an empty list. IO errors such as a refused
					// connection give FAILED. Anything else, a malformed reply included, gives
					// ERROR with list left null.
					result.type = result.list.isEmpty() ? AsyncResult.ResultType.EMPTY : AsyncResult.ResultType.SUCCESS;
				} catch (IOException e) {
					result.type = AsyncResult.ResultType.FAILED;
				} catch (Exception e) {
					result.type = AsyncResult.ResultType.ERROR;
				}
				sHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResult(result.type, result, LoadedFrom.NETWORK);
					}
				});
			}
		}.start();
	}
}
