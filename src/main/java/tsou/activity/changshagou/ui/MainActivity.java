/*
 * Builds the home screen as a scrolling column that starts with a title strip. Once the root
 * channel list arrives from the server, three tile views filled from that list and a final rect
 * view are appended. The load runs through Async, and its callback runs on the main thread and
 * appends to the column captured in onCreate. On any status but SUCCESS, the home keeps only the
 * title.
 */
package tsou.activity.changshagou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.ServersPort;
import tsou.lib.view.BaseView;
import tsou.view.MainHomeTitleView;
import tsou.view.MyLineView;
import tsou.view.MyLineView1;
import tsou.view.MyMetroView;
import tsou.view.MyRectView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before any view is built, because UIResize scales sizes against this width.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		final LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(column);
		setContentView(scrollView);
		column.addView(new MainHomeTitleView(this).getView());
		new Async().taskInitChannel(ServersPort.getInstance().Channel_List(TsouConfig.APP_CID), new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom from) {
				if (status != AsyncResult.ResultType.SUCCESS) {
					return;
				}
				AppShareData.channelList = result.list;
				// This order fixes the column's children: 1 is the metro view, 2 is line, 3 is
				// line1, and the rect view added below is 4.
				BaseView[] views = { new MyMetroView(MainActivity.this), new MyLineView(MainActivity.this), new MyLineView1(MainActivity.this) };
				for (BaseView view : views) {
					view.attachData(result);
					column.addView(view.getView());
				}
				column.addView(new MyRectView(MainActivity.this));
			}
		});
	}
}
