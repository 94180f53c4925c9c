/*
 * ListView with a load-more hook: startLoadMore calls the set listener at once on the caller's
 * thread and does nothing while no listener is set.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XListView extends ListView {
	public interface IXListViewListener {
		void onLoadMore();
	}

	private IXListViewListener mListener;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void startLoadMore() {
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}
}
