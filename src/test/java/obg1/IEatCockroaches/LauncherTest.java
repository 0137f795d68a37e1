/*
 * Robolectric tests of the app's start. launch asks the package manager for the launch intent and
 * builds whatever activity it names. Each test then moves the main looper's clock to see what the
 * splash does alone, on a touch, on Back and without its music. Intro plays are counted from the
 * engine log with GameHost.count.
 */
package obg1.IEatCockroaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 1, and the game's start here: the host's part of launching it. {@link #startsTheLauncher}
 * starts the MAIN/LAUNCHER activity that the manifest names, runs the main looper through the
 * splash's 3 s, and prints the activity then in front.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	/**
	 * Taking the class from the launch intent makes the test follow the manifest; asSubclass
	 * throws if that class is not an Activity.
	 */
	private static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, launcher).setup();
	}

	@Test
	public void startsTheLauncher() throws Exception {
		final Activity splash = launch().get();
		assertEquals(SplashScreenActivity.class, splash.getClass());
		assertEquals(1, GameHost.count("mfx/intro.ogg play"));

		// Nothing is started at 2.9 s and the menu is at 3.1 s, so the switch falls between them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		final Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

		// The menu is built from the intent the splash sent and is only printed, not checked.
		final Activity front = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
		System.out.println("In front: " + front.getClass().getName());
	}

	@Test
	public void touchOpensTheMenuAtOnce() throws Exception {
		final Activity splash = launch().get();
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// getNextStartedActivity takes the intent off the queue. A null after 4 s more means the
		// timed switch never fired.
		assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull("the 3 s exit was cancelled", shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void backClosesTheSplashAndOpensNothing() throws Exception {
		final Activity splash = launch().get();
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	/** A splash whose assets hold no intro music, as when it fails to load. */
	public static class SplashWithoutIntro extends SplashScreenActivity {
		/**
		 * The system resources' assets are returned in place of the app's, so the intro file is
		 * not found there.
		 */
		@Override
		public AssetManager getAssets() {
			return Resources.getSystem().getAssets();
		}
	}

	@Test
	public void aSplashWithoutItsMusicStillOpensTheMenu() throws Exception {
		final Activity splash = Robolectric.buildActivity(SplashWithoutIntro.class).setup().get();
		// No intro play is logged, yet the menu still opens after 3 s.
		assertEquals(0, GameHost.count("mfx/intro.ogg play"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
