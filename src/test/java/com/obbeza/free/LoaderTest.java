/*
 * Runs Load and the two up loaders as the host would, then checks what each leaves behind: the
 * stored level, Var.adinfo and the activity started next. The parsing and network steps of Loading
 * are then tested one at a time against a local HttpServer. Each request path names its own
 * answer, so url(404, "missing") gets status 404 with the body "missing". Every query string sent
 * is recorded in queries.
 */
package com.obbeza.free;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.jalrotec.main.Load;
import com.jalrotec.up.GameUp;
import com.jalrotec.up.MainUp;
import com.landerex.puzzle.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pl.pelbenix.uni.ii.puzzle.activity.MenuAcitvity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
	private HttpServer server;
	private List<String> queries = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		AppFlow.reset();
		// Port 0 lets the system choose a free port, and url reads it back from getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			queries.add(exchange.getRequestURI().getQuery());
			// For "/404/missing" the path loses its leading slash and is split at most once, into
			// "404" and "missing", so a body may itself contain slashes.
			String[] answer = exchange.getRequestURI().getPath().substring(1).split("/", 2);
			byte[] body = answer[1].getBytes();
			exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** A url whose GET answers with that status and body. */
	private String url(int status, String body) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + status + "/" + body;
	}

	private static String b64(String s) {
		return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
	}

	@Test
	public void loadShowsLoadingFallsBackToDefaultAdSettingsAndOpensTheMenu() throws Exception {
		Activity load = AppFlow.start(Load.class);

		ImageView loading = (ImageView) load.findViewById(R.id.welcomeLoading);
		assertTrue(((AnimationDrawable) loading.getBackground()).isRunning());
		// A fresh app with no stored level gets 8 from Load.
		assertEquals(8, JigsawPub.getUserInfo("level", 0));
		assertTrue(Var.parammap.keySet().containsAll(
				List.of("adcode", "recommend", "pageadclassname")));
		assertArrayEquals(new String[] { "18", "56OJyZyouM4vBbYSXz", "off#4#d#d" }, Var.adinfo);
		assertFalse(Var.isScoreWall);
		assertEquals(MenuAcitvity.class.getName(),
				shadowOf(load).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void upLoadersStoreLevel16AndPingTheirUrl() throws Exception {
		for (Class<? extends Activity> loader : List.of(GameUp.class, MainUp.class)) {
			AppFlow.reset();
			ShadowLog.reset();
			Activity up = AppFlow.start(loader);

			// The up loaders store 16 instead, and TestGet logs the url it pinged followed by
			// getParam's "error" answer.
			assertEquals(16, JigsawPub.getUserInfo("level", 0));
			assertArrayEquals(new String[] { "7", "a15040722dcf0f9",
					"off#4#e271274a5e375595#84d735c14d88a93e" }, Var.adinfo);
			assertEquals(MenuAcitvity.class.getName(),
					shadowOf(up).getNextStartedActivity().getComponent().getClassName());
			assertEquals("http://puzzle-server.example/nad/geturl.php error",
					ShadowLog.getLogsForTag("TestGet").get(0).msg);
		}
	}

	@Test
	public void aLoaderKeepsAStoredLevel() throws Exception {
		AppFlow.start(Load.class);
		JigsawPub.WriteUserinfo("level", 3);
		// reset clears only the statics while the stored preferences survive, so the second Load
		// run finds level 3 and keeps it.
		AppFlow.reset();
		AppFlow.start(Load.class);
		assertEquals(3, JigsawPub.getUserInfo("level", 0));
	}

	@Test
	public void initParaMapSkipsRecordsWithoutDashKeepsTheLaterKeyAndDropsTextAfterASecondDash() {
		// Decoded, the input splits at "]]" into four records: "plain" has no dash and is skipped,
		// "a-2" overwrites "a-1", and "b-x-y" keeps only "x".
		new Loading().initParaMap(b64("a-1]]plain]]a-2]]b-x-y"));
		assertEquals(2, Var.parammap.size());
		assertEquals("2", Var.parammap.get("a"));
		assertEquals("x", Var.parammap.get("b"));
	}

	@Test
	public void initAdParamsFallsBackToTheDefaultAdcodeAndParsesOnlyOnce() throws Exception {
		Loading loading = new Loading();
		Var.Url_AD = url(200, b64("recommend-other"));
		// The fetched settings hold no adcode, so the default record "adcode-1:key:off#1" supplies
		// adinfo by splitting "1:key:off#1" at its colons.
		Var.Default_AD_Code = b64("adcode-1:key:off#1");

		loading.initAdParams(RuntimeEnvironment.getApplication());
		assertArrayEquals(new String[] { "1", "key", "off#1" }, Var.adinfo);
		assertEquals("other", Var.parammap.get("recommend"));

		Var.parammap.clear();
		// With AdArray already set, the second call parses nothing and sends no request, and
		// adinfo comes from the array's first entry; one query is recorded in all.
		Var.AdArray = new String[] { "9:set" };
		loading.initAdParams(RuntimeEnvironment.getApplication());
		assertTrue(Var.parammap.isEmpty());
		assertArrayEquals(new String[] { "9", "set" }, Var.adinfo);
		assertEquals(1, queries.size());
	}

	@Test
	public void getParamGivesTheBodyOnStatus200AndErrorOtherwise() {
		Var.sid = "S1";
		Loading loading = new Loading();
		assertEquals("hello", loading.getParam(url(200, "hello"), "p"));
		assertEquals("error", loading.getParam(url(404, "missing"), "p"));
		// getParam sends Var.sid as the id query parameter.
		assertEquals("id=S1", queries.get(0));
	}
}
