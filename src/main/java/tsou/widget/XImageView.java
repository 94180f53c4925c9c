/*
 * A static map shared by every instance keys loaded bitmaps by URL. A hit sets the image at once
 * on the calling thread. A miss starts one thread per call, which decodes the stream and posts the
 * result back to the view's UI thread, storing the bitmap only when cache is true.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** An ImageView that loads its image from a URL in the background. */
public class XImageView extends ImageView {
	private static final Map<String, Bitmap> sCache = new HashMap<String, Bitmap>();

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(final String url, final boolean cache) {
		if (sCache.containsKey(url)) {
			setImageBitmap(sCache.get(url));
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					post(new Runnable() {
						@Override
						public void run() {
							// The map is written only here, on the UI thread.
							if (cache) {
								sCache.put(url, bitmap);
							}
							setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					// the image stays empty
				}
			}
		}.start();
	}
}
