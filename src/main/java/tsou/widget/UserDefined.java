/*
 * Frame that inflates the user_defined layout as its own children when created.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tsou.lib.R;

public class UserDefined extends FrameLayout {
	public UserDefined(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.user_defined, this);
	}
}
