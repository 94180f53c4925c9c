/*
 * Hosts a MenuView for the channel named in the starting intent, titles the screen from
 * ExtraTitle, and forwards activity results and key events to the MenuView.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import tsou.lib.view.MenuView;

public class MenuActivity extends Activity {
	private MenuView mMenuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("ExtraTitle"));
		mMenuView = new MenuView(this);
		mMenuView.setIntent(getIntent());
		setContentView(mMenuView.getView());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mMenuView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// MenuView sees each key first; the default handling, such as back finishing the screen,
		// runs only when it returns false.
		return mMenuView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
	}
}
