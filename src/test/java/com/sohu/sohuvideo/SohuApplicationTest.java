/*
 * Checks that the application object records the screen size, that the user and play-history
 * stores write and read back through callbacks, and that event-bus posts reach an observer a
 * screen registers. Database answers arrive through the main looper. await idles it in 10 ms steps
 * for up to 500 rounds until the reference is set, and returns null if no answer came. exec wraps
 * a write in a DBExecListener and returns its result.
 */
package com.sohu.sohuvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.database.helper.DBQueryListener;
import com.sohu.app.database.helper.DBQueryObjectListener;
import com.sohu.app.database.impl.PlayHistoryAccess;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.PlayHistory;
import com.sohu.app.entity.SohuUser;
import com.sohu.common.database.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start opens the database; the screens' stores and the event bus work over it. */
@RunWith(RobolectricTestRunner.class)
public class SohuApplicationTest {

	/** Waits for the database pool's answer, which reaches the main looper. */
	private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		// 500 rounds of 10 ms sleep give about 5 s; a null result then fails the caller's
		// assertion.
		for (int i = 0; i < 500 && ref.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return ref.get();
	}

	private static boolean exec(java.util.function.Consumer<DBExecListener> write) throws InterruptedException {
		final AtomicReference<Boolean> done = new AtomicReference<Boolean>();
		write.accept(new DBExecListener() {
			@Override
			public void onResult(boolean result) {
				done.set(result);
			}
		});
		return await(done);
	}

	private static Object[] currentUser() throws InterruptedException {
		final AtomicReference<Object[]> answer = new AtomicReference<Object[]>();
		SohuUserAccess.queryCurrentLoginUser(new DBQueryObjectListener() {
			@Override
			public void onResult(Object object, boolean result) {
				// Both the object and the flag are kept, so a successful query with no user reads
				// as (null, true).
				answer.set(new Object[] { object, result });
			}
		});
		return await(answer);
	}

	@Test
	public void savedUserIsTheLoginUserUntilLogout() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SohuApplication);
		assertTrue(SohuApplication.screenWidth > 0 && SohuApplication.screenHeight > 0);
		final SohuUser user = new SohuUser();
		user.setPassport("anna@video.example");
		user.setNickName("Anna");
		user.setProvider(SohuUser.SOHU_PROVIDER);
		assertTrue(exec(l -> SohuUserAccess.addOrUpdate(user, l)));

		Object[] answer = currentUser();
		assertEquals(Boolean.TRUE, answer[1]);
		SohuUser current = (SohuUser) answer[0];
		assertEquals("anna@video.example", current.getPassport());
		assertEquals("Anna", current.getNickName());

		// Logout as LogoutClickListener does it for a Sohu account.
		current.setState(SohuUser.LOGIN_OUT);
		assertTrue(exec(l -> SohuUserAccess.update(current, l)));
		answer = currentUser();
		assertEquals(Boolean.TRUE, answer[1]);
		// Other tests in this JVM may have left their own user logged in.
		assertTrue(answer[0] == null || !"anna@video.example".equals(((SohuUser) answer[0]).getPassport()));
	}

	@Test
	public void playHistoryIsReadBackByAlbumLastWatchedFirst() throws Exception {
		final PlayHistory first = history("101", "1", "2024-01-01 10:00:00", "30");
		final PlayHistory second = history("102", "2", "2024-01-02 10:00:00", "40");
		// The same play id 102 is written again with a later watch time and 95 s, so the album
		// reads back two rows, with 102 first showing 95.
		final PlayHistory secondAgain = history("102", "2", "2024-01-03 10:00:00", "95");
		assertTrue(exec(l -> PlayHistoryAccess.addOrUpdate(first, l)));
		assertTrue(exec(l -> PlayHistoryAccess.addOrUpdate(second, l)));
		assertTrue(exec(l -> PlayHistoryAccess.addOrUpdate(secondAgain, l)));
		// Play id 201 is assigned to subject "8" by history, so it stays out of subject "9"'s
		// list.
		assertTrue(exec(l -> PlayHistoryAccess.addOrUpdate(history("201", "1", "2024-02-01 10:00:00", "5"), l)));

		final AtomicReference<List<PlayHistory>> read = new AtomicReference<List<PlayHistory>>();
		PlayHistoryAccess.getPlayHistoryBySubjectId("9", new DBQueryListener() {
			@Override
			public void onResult(Cursor cursor, boolean result) {
				// A failed query still sets an empty list, so await ends instead of running out
				// its rounds.
				read.set(result ? PlayHistoryAccess.getHistoryListByCursor(cursor) : new ArrayList<PlayHistory>());
				cursor.close();
			}
		});
		List<PlayHistory> list = await(read);
		assertEquals(2, list.size());
		assertEquals("102", list.get(0).getPlayId());
		assertEquals("95", list.get(0).getPlayedTime());
		assertEquals("2", list.get(0).getPlayOrder());
		assertEquals(1, list.get(0).getTvIsFee());
		assertEquals("101", list.get(1).getPlayId());
	}

	private static PlayHistory history(String playId, String order, String watched, String seconds) {
		PlayHistory h = new PlayHistory();
		h.setPlayId(playId);
		// Ids starting with "1" go to subject "9", and all others go to "8".
		h.setSubjectId(playId.startsWith("1") ? "9" : "8");
		h.setPlayOrder(order);
		h.setLastWatchTime(watched);
		h.setPlayedTime(seconds);
		h.setTvIsFee(1);
		return h;
	}

	@Test
	public void eventBusPostReachesTheScreensObserver() {
		// The About screen, started as Settings starts it, observes through SohuActivityRoot.
		CopyrightActivity screen = Robolectric.buildActivity(CopyrightActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CopyrightActivity.class)).create().get();
		final List<Object> seen = new ArrayList<Object>();
		Observer observer = (o, data) -> seen.add(data);
		// The assertion follows the posts directly, so each post is delivered within the call.
		// Only the post made while registered is seen, giving exactly one item.
		screen.addDatabaseObservable(observer);
		EventBus.getInstance().post("SohuUserAccessUpdate");
		screen.removeDatabaseObservable(observer);
		EventBus.getInstance().post("PlayHistoryAccessUpdate");
		assertEquals(1, seen.size());
		assertEquals("SohuUserAccessUpdate", seen.get(0));
	}
}
