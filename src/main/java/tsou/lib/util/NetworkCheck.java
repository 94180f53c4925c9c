/*
 * Constructing this object is the whole check: when the connectivity service reports no active
 * network, a short network_none toast appears; otherwise nothing happens.
 */
package tsou.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

import tsou.lib.R;

@SuppressWarnings("deprecation")
public class NetworkCheck {
	public NetworkCheck(Context context) {
		if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null) {
			Toast.makeText(context, R.string.network_none, Toast.LENGTH_SHORT).show();
		}
	}
}
