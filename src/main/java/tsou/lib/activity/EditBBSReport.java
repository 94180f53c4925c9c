/*
 * Screen for posting a report to a channel. The send button builds a post URL from the starting
 * intent's ExtraChid plus the typed title and content, then sends it through Async. On success it
 * returns RESULT_OK and closes, so the caller can reload its list.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import tsou.lib.R;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ContentBean;
import tsou.lib.common.Async;
import tsou.lib.util.ServersPort;

public class EditBBSReport extends Activity implements View.OnClickListener {
	/**
	 * Request value that callers put under the intent's Extra key when they open this editor.
	 */
	public static final int TASK_BBSREPORT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("ExtraTitle"));
		setContentView(R.layout.edit_bbs_report);
		findViewById(R.id.reportSend).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String url = ServersPort.getInstance().BBS_Report(getIntent().getStringExtra("ExtraChid"),
				((EditText) findViewById(R.id.reportTitle)).getText().toString(),
				((EditText) findViewById(R.id.reportContent)).getText().toString());
		new Async().task(url, ContentBean.class, new Async.TaskStatusListener<AsyncResult<ContentBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ContentBean> result, Async.LoadedFrom from) {
				// An EMPTY reply counts as a failure too, so the editor stays open and shows the
				// toast.
				if (status == AsyncResult.ResultType.SUCCESS) {
					setResult(RESULT_OK);
					finish();
				} else {
					Toast.makeText(EditBBSReport.this, R.string.send_failed, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
