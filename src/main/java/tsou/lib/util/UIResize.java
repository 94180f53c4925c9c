/*
 * Scales a 640-wide design size to the screen by StaticConstant.sWidth, multiplying before
 * dividing: 320 at an sWidth of 720 gives 320*720/640 = 360, written into the view's existing
 * layout params.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

public class UIResize {
	public static void setFrameResizeUI1(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width * StaticConstant.sWidth / 640;
		params.height = height * StaticConstant.sWidth / 640;
	}
}
