/*
 * Robolectric tests that drive the app against a local HTTP server, started before each test and
 * stopped after it, which serves a JSON data file on the port of KumaHttp.BASE_URL. Helpers pump
 * the main looper while polling, fetch rows once laid out, fake a vertical pull, and turn a tap
 * into the title of the activity it started.
 */
package com.teldalor;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.*;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;

import java.io.*;
import java.net.URI;
import java.nio.file.*;
import java.util.function.BooleanSupplier;

import kuma.KumaServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Resolved against the working directory; files beside it, such as notice.png, are served too.
	 */
	private static final Path DATA = Paths.get("stubs/kuma/data.json");
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		serve(DATA);
	}

	private void serve(Path data) throws Exception {
		server = KumaServer.start(URI.create(KumaHttp.BASE_URL).getPort(), data);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each round
	 * so results posted there run, then fails if the condition is still false.
	 */
	private static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Waits for layout to finish and the holder to exist, since scrollToPosition only requests a
	 * layout.
	 */
	private static View row(RecyclerView list, int position) throws Exception {
		list.scrollToPosition(position);
		waitFor(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/**
	 * Down at y 200, then move and up at 200 plus dy, all sent to the refresh layout around the
	 * list: a negative dy pulls up for more, a positive dy pulls down to refresh. Then waits for
	 * the given row count.
	 */
	private static void pull(RecyclerView list, int dy, int rows) throws Exception {
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
			((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, action == 0 ? 200 : 200 + dy, 0));
		waitFor(() -> list.getAdapter().getItemCount() == rows);
	}

	/**
	 * Null when the tap started nothing; otherwise builds the started activity from its intent and
	 * returns its title.
	 */
	private static String tap(Activity screen, View view) throws Exception {
		view.performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		return intent == null ? null : buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get().getTitle().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void launchOpensMessageScreenUnlessConfigNamesNoClass() throws Exception {
		// With an unreadable config the splash must stay open and start nothing; the name is
		// restored before the second launch.
		dy_xtools.CONFIG_FILE = "missing.properties";
		Activity splash = setupActivity(dy_Activity.class);
		dy_xtools.CONFIG_FILE = "dy_config.properties";
		waitFor(() -> true);
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		Activity launched = setupActivity(dy_Activity.class);
		waitFor(launched::isFinishing);
		RecyclerView list = buildActivity(MessageActivity.class, shadowOf(launched).getNextStartedActivity()).setup().get()
				.findViewById(R.id.rc_recyclerview);
		waitFor(() -> list.getAdapter().getItemCount() == 3);
	}

	@Test
	public void messagesPageRouteAndReload() throws Exception {
		MessageActivity screen = setupActivity(MessageActivity.class);
		RecyclerView list = screen.findViewById(R.id.rc_recyclerview);
		waitFor(() -> list.getAdapter().getItemCount() == 3);
		View row = row(list, 0);
		assertEquals("12-011.20 元", text(row, R.id.tv_time) + text(row, R.id.tv_content));
		assertEquals("收支明细", tap(screen, row));
		assertEquals("提现明细", tap(screen, row(list, 1)));
		assertEquals("邀请好友", tap(screen, row(list, 2)));
		// Pull-up loads page 2, making four rows; the fourth row's tap starts no activity.
		pull(list, -150, 4);
		assertNull(tap(screen, row(list, 3)));
		pull(list, -150, 4);
		row(list, 0);
		// Pull-down asks for page 1 again, which replaces the four rows with three.
		pull(list, 150, 3);
		row(list, 2);
		pull(list, -150, 4);
		// This bus tag is expected to reload the list back to its first three rows.
		EventBus.getDefault().post(new EventBean("test"), "ON_CLEAR_MESSAGE");
		waitFor(() -> list.getAdapter().getItemCount() == 3);
	}

	@Test
	public void messagesShowErrorWithRetryAndEmptyText() throws Exception {
		// With the server stopped before the screen opens, the first load fails and child 0 of the
		// loading layout shows the error text.
		server.stop(0);
		TextView status = (TextView) ((ViewGroup) setupActivity(MessageActivity.class).findViewById(R.id.ll_loadinglayout)).getChildAt(0);
		waitFor(() -> status.getText().toString().equals("加载失败，点击重试"));
		serve(DATA);
		// With the server back, tapping the error text retries, and the status hides once rows
		// arrive.
		status.performClick();
		waitFor(() -> status.getVisibility() == View.GONE);
		stop();
		// An empty data file makes the next reload come back empty, so the empty text shows.
		serve(Paths.get("src/test/resources/empty.json"));
		EventBus.getDefault().post(new EventBean("test"), "ON_CLEAR_MESSAGE");
		waitFor(() -> status.getText().toString().equals("暂无数据"));
	}

	@Test
	public void noticesLoadWhenShownAndOpenLinks() throws Exception {
		MessageActivity screen = setupActivity(MessageActivity.class);
		EventBean[] dealt = {null};
		EventBus.getDefault().register(new Object() {
			@Subscriber(tag = "ON_DEAL_NOTICE")
			private void onDeal(EventBean eb) {
				dealt[0] = eb;
			}
		});
		// The notice fragment has a view but no adapter until its tab is selected, which is how
		// the lazy load is checked.
		RecyclerView list = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rc_recyclerview);
		assertNull(list.getAdapter());
		((ViewPager) screen.findViewById(R.id.vp_message)).setCurrentItem(1);
		waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_image)).getDrawable() != null);
		assertEquals("NoticeFragment", dealt[0].from);
		assertNull(tap(screen, row(list, 1)));
		row(list, 0).performClick();
		ViewGroup page = buildActivity(AgentWebActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
		// The data file's {base} becomes the server address, so the notice link is checked against
		// BASE_URL.
		assertEquals(KumaHttp.BASE_URL + "notice.html", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void updateDownloadsThenInstallsOrClosesOnDeadUrl() throws Exception {
		Activity activity = setupActivity(Activity.class);
		// This path sends headers and then throws, so the body breaks off.
		server.createContext("/drop", drop -> { drop.sendResponseHeaders(200, 0); throw new IOException(); });
		// Port 1 on loopback, a dropped body and a real file: each download must show a dialog
		// with the given title, and that dialog must then close.
		for (String url : new String[]{"http://127.0.0.1:1/", KumaHttp.BASE_URL + "drop", KumaHttp.BASE_URL + "notice.png"}) {
			dy_update.getInstance().runDownload(activity, url, "更新");
			assertEquals("更新", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		File apk = new File(Environment.getExternalStorageDirectory(), "magkare/action.apk");
		// Only the last, complete download starts an install intent, for the file saved under
		// external storage, whose bytes must match the served notice.png.
		assertEquals(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertArrayEquals(Files.readAllBytes(DATA.resolveSibling("notice.png")), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void assetConfigGivesValueOrDefault() {
		Context context = RuntimeEnvironment.getApplication();
		dy_assetProperty config = new dy_assetProperty(context, "dy_config.properties");
		assertEquals(MessageActivity.class.getName(), config.getConfig("MainActivity", "none"));
		assertEquals("none", config.getConfig("Missing", "none"));
		// A missing asset file also falls back to the default.
		assertEquals("none", new dy_assetProperty(context, "missing.properties").getConfig("MainActivity", "none"));
		dy_assetProperty.getAssetsAllAudio(context, "");
	}
}
