/*
 * Builds the launcher activity in steps. Only create() runs first, so the gallery's auto-slide can
 * be cancelled before start, postCreate, resume and visible. It then waits through
 * TestServer.await until the loading condition holds and drains the main looper for a while.
 * Finally it renders the decor view to a PNG and walks the view tree to print its texts.
 */
package start;

import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.sohuvideo.widget.GalleryFlow;
import com.sohu.tvpay1602.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.TestServer;

/**
 * The start command's host part (not a test; the normal test run skips it): starts the stub
 * server, points http.proxyHost/http.proxyPort at it, starts the activity that the manifest's
 * LAUNCHER intent names under the real Application, waits until the screen has loaded, draws it to
 * target/start-screen.png and prints the texts it shows.
 * Run: mvn -B -o process-test-classes surefire:test@default-test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		TestServer.start();
		Context app = RuntimeEnvironment.getApplication();
		// The activity class is read from the launcher intent by reflection, so no screen class is
		// named here.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, launcher).create();
		// The banner slides on a real-time timer whose scroll animation would spin the paused main
		// looper (its clock stands still), so the host stops it.
		((GalleryFlow) controller.get().findViewById(R.id.sohu_gallery)).cancelAutoSlide();
		final Activity activity = controller.start().postCreate(null).resume().visible().get();
		// The screen counts as loaded when the progress bar is GONE, the album name has text, and
		// no dialog is showing, either none was ever shown or the latest is dismissed.
		assertTrue("screen did not load", TestServer.await(
				() -> activity.findViewById(R.id.loading_progressbar).getVisibility() == View.GONE
						&& ((TextView) activity.findViewById(R.id.album_name_textview)).length() > 0
						&& (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing())));
		// Runs queued main-looper tasks 50 times with 10 ms pauses, about half a second, so work
		// posted after the condition held is also drawn.
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}

		View root = activity.getWindow().getDecorView();
		// With mdpi one dp is one pixel, so the bitmap size follows the w480dp-h800dp qualifiers
		// as laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			// The quality argument of 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + activity.getClass().getName() + " drawn to " + png.getAbsolutePath());
		printTexts(root);
	}

	/**
	 * Depth-first walk. A view that is INVISIBLE or GONE is skipped with its whole subtree. Any
	 * non-empty TextView, including subclasses such as buttons, is printed.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
