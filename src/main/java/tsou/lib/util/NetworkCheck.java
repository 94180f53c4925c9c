package tsou.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import tsou.lib.R;

@SuppressWarnings("deprecation")
public class NetworkCheck {
	public NetworkCheck(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, R.string.network_none, Toast.LENGTH_SHORT).show();
		}
	}
}
