/*
 * Rect containment test where the left and top edges count as inside and the right and bottom
 * edges as outside; in rect (0,0,100,50), a point at x=100 misses.
 */
package tsou.lib.util;

import android.graphics.PointF;
import android.graphics.Rect;

public class MathUtils {
	public static boolean pointInPolygon(Rect rect, PointF point) {
		return point.x >= rect.left && point.x < rect.right && point.y >= rect.top && point.y < rect.bottom;
	}
}
