/*
 * Robolectric tests that run the activities against a local stub server fed from the stubs
 * directory. Each test points SERVER_URL at the server and starts an activity with an ExtraChid.
 * settle then waits for the loader threads and the main looper. Checks cover views, started
 * intents, results and toasts for the home, tabs, ad strip, failed loads, back, the release button
 * and posting.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.*;

import stubs.CmsServer;
import tsou.activity.changshagou.ui.MainActivity;
import tsou.activity.changshagou.ui.R;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.*;
import tsou.lib.config.*;
import tsou.lib.view.MenuView;
import tsou.view.*;
import tsou.widget.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppTest {
	private CmsServer mServer;
	private Activity mActivity;

	@Before
	public void startServer() throws Exception {
		// The bound port is read back with getPort, so SERVER_URL matches whatever port the server
		// took.
		mServer = new CmsServer(new File("stubs"), 0);
		TsouConfig.SERVER_URL = "http://127.0.0.1:" + mServer.getPort() + "/";
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	/** Runs the main looper until no thread of the app's loaders is left. */
	private static void settle() throws Exception {
		for (int i = 0; i < 1000; i++) {
			boolean busy = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				busy |= thread.getClass().getName().startsWith("tsou.");
			}
			if (!busy && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		fail("loads did not finish");
	}

	private void start(Class<? extends Activity> type, String chid) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("ExtraChid", chid);
		// setup runs the activity to resumed, which starts its loads before settle waits for them.
		mActivity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
	}

	private View view(int id, int... path) {
		View view = mActivity.findViewById(id);
		for (int i : path) {
			view = ((ViewGroup) view).getChildAt(i);
		}
		return view;
	}

	/** The home's column: title, metro, line, line1, rect view. */
	private View home(int child) {
		return view(android.R.id.content, 0, 0, child);
	}

	private static int drawableId(View tile) {
		return shadowOf(((ImageView) tile.findViewById(R.id.user_defined_iv)).getDrawable()).getCreatedFromResId();
	}

	private void assertOpens(String chid, String title) {
		// Takes the next started intent off the queue, so a later call sees only newer starts.
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(chid, intent.getStringExtra("ExtraChid"));
		assertEquals(title, intent.getStringExtra("ExtraTitle"));
	}

	private static void touch(View view, int action, float x, float y) {
		// The event time is the action times 10, so down is at 0, up at 10 and a move at 20.
		view.dispatchTouchEvent(MotionEvent.obtain(0, action * 10, action, x, y, 0));
	}

	/** How many views show the text, on any page that the pager holds. */
	private int shown(String text) {
		ArrayList<View> found = new ArrayList<View>();
		mActivity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.size();
	}

	@Test
	public void startShowsHomeFromRootChannelsByItsRules() throws Exception {
		start(MainActivity.class, null);
		// Tile 1 shows the Community channel with classify1, the line views carry their
		// ChannelBean as a tag, and the rect view spans the screen width.
		assertEquals("Community", ((TextView) home(1).findViewById(R.id.user_defined_tv)).getText());
		assertEquals(R.drawable.classify1, drawableId(home(1)));
		assertEquals("1801", ((ChannelBean) ((ViewGroup) home(2)).getChildAt(0).getTag()).getChid());
		ImageView line1 = (ImageView) ((ViewGroup) home(3)).getChildAt(1);
		assertEquals("16090", ((ChannelBean) line1.getTag()).getChid());
		assertNotNull(line1.getDrawable());
		assertEquals(mActivity.getResources().getDisplayMetrics().widthPixels, home(4).getWidth());
		// the rules: six channels switch the metro to container1 from classify2; line sizes follow sWidth
		AsyncResult<ChannelBean> six = new AsyncResult<ChannelBean>();
		// Channels 1 to 6 of the stored root list, as a view of that list rather than a copy.
		six.list = AppShareData.channelList.subList(1, 7);
		MyMetroView metro = new MyMetroView(mActivity);
		metro.attachData(six);
		// With six channels, the metro view hides container and shows container1, whose first
		// image uses classify2.
		assertEquals(View.GONE, metro.findViewById(R.id.container).getVisibility());
		assertEquals(R.drawable.classify2, drawableId(metro.findViewById(R.id.container1)));
		// Set before the line view is built so its sizes follow 720; each MainActivity start sets
		// the value again.
		StaticConstant.sWidth = 720;
		MyLineView line = new MyLineView(mActivity);
		line.attachData(six);
		ViewGroup.LayoutParams params = ((ViewGroup) line.getView()).getChildAt(1).getLayoutParams();
		assertEquals(345, params.width);
		assertEquals(173, params.height);
	}

	@Test
	public void homeTapsOpenTheirChannels() throws Exception {
		start(MainActivity.class, null);
		// The tile text and the second line image both open channel 16090 through their
		// ChannelBean tags.
		view(R.id.container, 0, 1).findViewById(R.id.user_defined_tv).performClick();
		assertOpens("16090", "Guide");
		((ViewGroup) home(3)).getChildAt(1).performClick();
		assertOpens("16090", "Guide");
		// Rect positions are given in 640-wide design units and scaled to the screen here.
		float scale = StaticConstant.sWidth / 640f;
		touch(home(4), MotionEvent.ACTION_DOWN, 100, 500 * scale);
		// The up point lies elsewhere, yet Events opens, so the tap is judged by where the finger
		// went down; a down at 642 opens nothing even with an up inside.
		touch(home(4), MotionEvent.ACTION_UP, 100, 0);
		assertOpens("1803", "Events");
		touch(home(4), MotionEvent.ACTION_DOWN, 100, 642 * scale);
		touch(home(4), MotionEvent.ACTION_UP, 100, 500 * scale);
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}

	@Test
	public void signedInOnlyWithStoredUserId() {
		MainHomeTitleView title = new MainHomeTitleView(RuntimeEnvironment.getApplication());
		assertFalse(title.hasUserId());
		// Static state carries over between tests, so it is reset below.
		AppShareData.userId = "42";
		assertTrue(title.hasUserId());
		AppShareData.userId = "";
	}

	@Test
	public void subChannelsShowAsTabsWithTheirLists() throws Exception {
		start(MenuActivity.class, "1801");
		// Both texts appear once on load; tapping the third tab then loads and shows that tab's
		// own list.
		assertEquals(1, shown("Needs"));
		assertEquals(1, shown("First week"));
		view(R.id.menuViewPager, 0, 0, 2).performClick();
		settle();
		assertEquals(1, shown("Road works"));
	}

	@Test
	public void chstep2SubChannelsShowSinglePages() throws Exception {
		start(MenuActivity.class, "16090");
		assertEquals(1, shown("A guide to the city"));
	}

	@Test
	public void adStripShowsUnlessChannelOnlyAndKeepsItsSwipe() throws Exception {
		start(MenuActivity.class, "1801");
		assertEquals(View.VISIBLE, view(R.id.adLayout).getVisibility());
		// A MenuView marked channel-only keeps the ad strip gone; the help-text tap starts its
		// load, which fills three pages.
		MenuView menu = new MenuView(mActivity).isChannel(true);
		menu.setIntent(mActivity.getIntent());
		menu.getView();
		settle();
		assertEquals(View.GONE, menu.findViewById(R.id.adLayout).getVisibility());
		menu.onClick(menu.findViewById(R.id.listHelpText));
		settle();
		assertEquals(3, ((MenuViewPager) menu.findViewById(R.id.menuViewPager)).getViewPager().getAdapter().getCount());
		ViewPager pager = ((MenuViewPager) view(R.id.menuViewPager)).getViewPager();
		// A leftward drag at y 60 must leave the outer pager on page 0, while the same drag near
		// the bottom turns it to page 1.
		for (float y : new float[] { 60, pager.getHeight() - 5 }) {
			touch(pager, MotionEvent.ACTION_DOWN, 300, y);
			for (int x = 250; x >= 0; x -= 50) {
				touch(pager, MotionEvent.ACTION_MOVE, x, y);
			}
			touch(pager, MotionEvent.ACTION_UP, 0, y);
			assertEquals(y == 60 ? 0 : 1, pager.getCurrentItem());
		}
	}

	@Test
	public void emptyOrFailedLoadShowsHelpTextAndRetries() throws Exception {
		start(MenuActivity.class, "1803");
		// Channel 1803's stub list is empty, so the help text shows data_load_empty.
		assertEquals(1, shown(mActivity.getString(R.string.data_load_empty)));
		int port = mServer.getPort();
		// With the server down the load fails and the help text offers data_load_try. The restart
		// reuses the port so SERVER_URL stays valid, and a tap on the help text retries.
		mServer.stop();
		start(MenuActivity.class, "1801");
		assertEquals(1, shown(mActivity.getString(R.string.data_load_try)));
		mServer = new CmsServer(new File("stubs"), port);
		view(R.id.listHelpText).performClick();
		settle();
		assertEquals(1, shown("First week"));
	}

	@Test
	public void backFinishesChannelPage() throws Exception {
		start(MenuActivity.class, "1801");
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void releaseButtonFollowsPageType() throws Exception {
		// On the first tab, the button starts an editor for result with TASK_BBSREPORT and the
		// Blog sub-channel. On the second tab it stays visible but starts nothing, and on the
		// third it is gone.
		start(MenuActivity.class, "1801");
		View button = view(R.id.main_right_btn);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		Intent editor = shadowOf(mActivity).getNextStartedActivityForResult().intent;
		assertEquals(EditBBSReport.TASK_BBSREPORT, editor.getIntExtra("Extra", 0));
		assertEquals("1811", editor.getStringExtra("ExtraChid"));
		assertEquals("Blog", editor.getStringExtra("ExtraTitle"));
		view(R.id.menuViewPager, 0, 0, 1).performClick();
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertNull(shadowOf(mActivity).getNextStartedActivityForResult());
		view(R.id.menuViewPager, 0, 0, 2).performClick();
		assertEquals(View.GONE, button.getVisibility());
	}

	@Test
	public void postedReportShowsInReloadedList() throws Exception {
		start(MenuActivity.class, "1801");
		Activity menu = mActivity;
		view(R.id.main_right_btn).performClick();
		// The editor is built from the intent MenuView sent, so it posts to that channel.
		Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
		EditBBSReport editor = Robolectric.buildActivity(EditBBSReport.class, intent).setup().get();
		((EditText) editor.findViewById(R.id.reportTitle)).setText("Hello");
		editor.findViewById(R.id.reportSend).performClick();
		settle();
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertTrue(editor.isFinishing());
		// Hands RESULT_OK back to MenuActivity, whose MenuView reloads; both the new post and the
		// old item then appear.
		shadowOf(menu).receiveResult(intent, Activity.RESULT_OK, null);
		settle();
		assertEquals(1, shown("Hello"));
		assertEquals(1, shown("First week"));
	}

	@Test
	public void failedPostKeepsEditorOpen() throws Exception {
		// With no server the post fails with FAILED, so the editor stays open and toasts
		// send_failed.
		mServer.stop();
		start(EditBBSReport.class, "1811");
		view(R.id.reportSend).performClick();
		settle();
		assertFalse(mActivity.isFinishing());
		assertEquals(mActivity.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast());
	}
}
