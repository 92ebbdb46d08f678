/*
 * Robolectric tests of the data provider against a stub HTTP server. Open API answers come back
 * parsed as an album and as a page of its videos, a non-OK status or a dead connection reaches
 * onNoData, a repeated URL is served from cache, and an image ends up on its view. Every test
 * starts with the caches cleared and a fresh server. The Answer listener records the single
 * callback, and a test can block on it until it arrives.
 */
package com.sohu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;


import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.openapi.entity.Album;
import com.sohu.app.openapi.entity.AlbumVideo;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.OpenAPIResponse;
import com.sohu.app.play.PlayerDataHolder;
import com.sohu.app.play.PlayerDataListener;
import com.sohu.app.play.PlayerDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;

import stub.PlayHandlers;
import stub.StubServer;
import stub.TestServer;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

	/**
	 * Gson needs this anonymous TypeToken subclass to keep the generic type OpenAPIResponse<Album>
	 * at run time.
	 */
	private static final Type ALBUM = new TypeToken<OpenAPIResponse<Album>>() {
	}.getType();
	private static final Type VIDEOS = new TypeToken<OpenAPIResponse<AlbumVideoListData>>() {
	}.getType();

	private StubServer server;
	private JsonObject album;

	/** Records the one answer a listener gets: the holder, or the onNoData status. */
	static final class Answer implements DataListener {
		DataHolder holder;
		Integer noData;

		@Override
		public void onDataReady(DataHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onNoData(int status) {
			noData = status;
		}

		Answer await() throws InterruptedException {
			// The assertion fails if TestServer.await gives up before either callback has fired.
			assertTrue(TestServer.await(() -> holder != null || noData != null));
			return this;
		}
	}

	@Before
	public void setUp() {
		// Caches are cleared first so a URL cached by an earlier test still reaches the server,
		// which the hit count in the cache test relies on.
		TestServer.clearCaches();
		server = TestServer.start();
		album = server.data().getAsJsonObject("album");
	}

	private Answer openApi(String url, Type type) throws InterruptedException {
		Answer answer = new Answer();
		DataProvider.getInstance().getOpenAPIData(url, answer, type, true);
		return answer.await();
	}

	@Test
	public void albumAndAPageOfItsVideosComeBackParsed() throws Exception {
		String sid = album.get("sid").getAsString();
		Album info = (Album) openApi(URLFactory.getUrlAlbumInfo(sid), ALBUM).holder.mParsedObject;
		assertEquals(album.get("tv_name").getAsString(), info.getTv_name());
		assertEquals(album.get("fee").getAsInt(), info.getFee());

		// The two 2s ask for page 2 with a page size of 2. The page therefore holds two videos and
		// starts at index 2, the album's third.
		AlbumVideoListData page = (AlbumVideoListData) openApi(
				URLFactory.getUrlAlbumVideoList(sid, 2, 2, "1", "1", 0), VIDEOS).holder.mParsedObject;
		// getCount is the album's total number of videos, not the size of this page.
		assertEquals(album.getAsJsonArray("videos").size(), page.getCount());
		assertEquals(2, page.getVideos().size());
		JsonObject third = album.getAsJsonArray("videos").get(2).getAsJsonObject();
		AlbumVideo video = page.getVideos().get(0).getMap();
		assertEquals(third.get("vid").getAsLong(), video.getVid());
		assertEquals(third.get("url_nor").getAsString(), video.getUrl_nor());
		assertEquals(third.get("file_size_high").getAsLong(), video.getFile_size_high());
	}

	@Test
	public void aNonOkStatusAndASilentServerReachOnNoData() throws Exception {
		// The stub answers sid 1 with 404, and that status is exactly what onNoData receives.
		assertEquals(Integer.valueOf(404), openApi(URLFactory.getUrlAlbumInfo("1"), ALBUM).noData);

		// Routing through a closed port makes the connection fail with no HTTP status at all, so
		// any non-null value passes.
		TestServer.proxyTo(TestServer.closedPort());
		try {
			assertTrue(openApi(URLFactory.getUrlAlbumInfo("2"), ALBUM).noData != null);
		} finally {
			// Restarting the stub in finally puts routing back for later tests even when the
			// assertion fails.
			TestServer.start();
		}
	}

	@Test
	public void aBuyerWhosePassportHoldsAPlusGetsTheFeeKey() throws Exception {
		long sid = album.get("sid").getAsLong();
		// The order is paid for a passport containing a plus sign. A + left unencoded in a query
		// is read as a space, so state 1 shows the passport arrived intact.
		PlayHandlers.payOrder(server, "a+b@tv.example", sid);
		// A one-element array lets the anonymous listener store the holder, since captured locals
		// must be effectively final.
		PlayerDataHolder[] answer = new PlayerDataHolder[1];
		PlayerDataProvider.getFkey("a+b@tv.example", sid, 657876, new PlayerDataListener() {
			@Override
			public void onDataReady(PlayerDataHolder holder) {
				answer[0] = holder;
			}

			@Override
			public void onNoData(int code) {
			}
		});
		assertTrue(TestServer.await(() -> answer[0] != null));
		assertEquals(1, answer[0].getState());
	}

	@Test
	public void aSecondCallForTheSameUrlIsServedFromTheCache() throws Exception {
		String url = URLFactory.getUrlAlbumInfo(album.get("sid").getAsString());
		Answer first = openApi(url, ALBUM);
		Answer second = openApi(url, ALBUM);

		// The server saw the URL only once, so the second answer, with the same raw data, came
		// from the cache.
		assertEquals(1, server.hits(url));
		assertEquals(first.holder.mData, second.holder.mData);
	}

	@Test
	public void getImageBindsTheImageToTheView() throws Exception {
		String url = album.get("hor_big_pic").getAsString();
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setTag(url);
		DataProvider.getInstance().getImage(url, view, 1);

		assertTrue(TestServer.await(() -> view.getDrawable() instanceof BitmapDrawable));
		// The bitmap keeps the stub image's width of 16 pixels, so it was decoded and bound rather
		// than replaced by a placeholder.
		assertEquals(16, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}
}
