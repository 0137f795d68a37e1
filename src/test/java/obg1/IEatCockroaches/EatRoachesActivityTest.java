/*
 * Drives the cockroach-drinking game under Robolectric and checks what it shows, plays and stores.
 * Most tests start the game through GameHost.startGame with the ice, lemon and roach-button-tap
 * choices, then advance time with run(ms) and read count(...) totals of named events such as
 * "Faces:" or sound plays. Because count totals are compared before and after an action, each
 * assertion measures only what that action added. One test builds a physics body and
 * RoachPhysicsConnector directly, without starting the game.
 */
package obg1.IEatCockroaches;

import static obg1.IEatCockroaches.GameHost.count;
import static obg1.IEatCockroaches.GameHost.run;
import static obg1.IEatCockroaches.GameHost.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.io.File;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EatRoachesActivityTest {
	private static ShadowSensorManager sensors(final Context pContext) {
		return shadowOf((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE));
	}

	@Test
	public void cameraKeepsTheScreensRatio() {
		// Each entry holds a qualifier string, then the camera width and height expected for it,
		// so the camera is expected to take the screen's dp size as it is.
		final String[][] screens = {{"w480dp-h854dp", "480", "854"}, {"w600dp-h800dp", "600", "800"}};
		for (final String[] screen : screens) {
			RuntimeEnvironment.setQualifiers(screen[0]);
			final EatRoachesActivity game = Robolectric.setupActivity(EatRoachesActivity.class);
			assertEquals(screen[1] + "x" + screen[2], ReflectionHelpers.getField(game, "m_CameraWidth") + "x" + ReflectionHelpers.getField(game, "m_CameraHeight"));
		}
	}

	@Test
	public void poursTheChosenDrinkThenSwitchesTheAccelerometerOn() {
		// {with ice, with lemon, taps on the roach button, roaches, items in all}; the menu keeps
		// the size chosen before, so one tap goes from Big to Small.
		final int[][] drinks = {{1, 0, 1, 6, 8}, {0, 1, 1, 17, 19}};
		for (final int[] drink : drinks) {
			// Listener counts are asserted below, so sensor state is cleared first to keep the
			// previous iteration's listener out of them.
			ShadowSensorManager.reset();
			final long roachesBefore = count("Faces:");
			final long iceBefore = count("mfx/ice.ogg play");
			final EatRoachesActivity game = startGame(drink[0] == 1, drink[1] == 1, drink[2]).get();
			// Three seconds in, pouring has started and tilting is not listened to yet.
			run(3000);
			assertEquals("Prepering you drink!", ShadowToast.getTextOfLatestToast());
			assertTrue(sensors(game).getListeners().isEmpty());
			run(15000);
			assertEquals(drink[3], count("Faces:") - roachesBefore);
			// The totals fit two items each for ice and for lemon: 6 roaches plus 2 gives 8, and
			// 17 plus 2 gives 19.
			assertEquals(drink[4], game.m_ConnectorsByBody.size());
			assertEquals("one fall sound per ice cube", drink[0] * 2, count("mfx/ice.ogg play") - iceBefore);
			assertEquals("Start Drinking them!", ShadowToast.getTextOfLatestToast());
			assertEquals(1, sensors(game).getListeners().size());
		}
	}

	@Test
	public void tiltDrinksTheGlassOutThenBurpsAndCloses() {
		final EatRoachesActivity game = startGame(true, true, 0).get();
		run(15000);
		assertEquals(14, game.m_ConnectorsByBody.size());
		// A reading of -9.81 on the y axis stands for tipping the glass over.
		sensors(game).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
			.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, -9.81f, 0}).build());
		// Time moves in 100 ms steps until every connector has left the glass.
		while (!game.m_ConnectorsByBody.isEmpty()) {
			run(100);
		}
		assertEquals("Burrp!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count("mfx/roach.ogg stop"));
		assertEquals(1, count("mfx/burp_"));
		// The activity has to stay open for at least 2.4 s after the burp and close within 6.1 s.
		run(2400);
		assertFalse(game.isFinishing());
		run(3700);
		assertTrue(game.isFinishing());
	}

	@Test
	public void fallSoundPlaysOnceAndOnlyLowInTheGlass() throws Exception {
		final PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);
		final Rectangle shape = new Rectangle(0, 0, 32, 32);
		final Body body = PhysicsFactory.createBoxBody(world, shape, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		SoundFactory.setAssetBasePath("mfx/");
		// The lemon sound serves as the fall sound, so its plays are counted under its "mfx/"
		// path.
		final RoachPhysicsConnector connector = new RoachPhysicsConnector(shape, body, null, SoundFactory.createSoundFromAsset(new SoundManager(), RuntimeEnvironment.getApplication(), "lemon.ogg"));
		body.setTransform(new Vector2(1, 2), 0); // top edge at 2 * 32 - 16 = 48 px
		// At 48 px the body is too high in the glass, so no sound plays.
		connector.onTouchTheGround();
		assertEquals(0, count("mfx/lemon.ogg play"));
		body.setTransform(new Vector2(1, 3), 0); // 80 px
		// Two touches low in the glass still give one play, so the sound fires once per connector.
		connector.onTouchTheGround();
		connector.onTouchTheGround();
		assertEquals(1, count("mfx/lemon.ogg play"));
	}

	@Test
	public void shareSavesTheGlassAndOpensTheChooser() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final ActivityController<EatRoachesActivity> controller = startGame(true, true, 0);
		final EatRoachesActivity game = controller.get();
		run(3000);
		// Menu item 0 is share.
		shadowOf(game).clickMenuItem(0);
		assertTrue(shadowOf(game).getDialogById(game.DIALOG_LOAD) instanceof ProgressDialog);
		// The dialog takes the focus, and the game goes on drawing until the picture is saved.
		controller.windowFocusChanged(false);
		// A 100 ms step is enough for the picture to be written and the dialog dismissed.
		run(100);
		final File picture = new File(Environment.getExternalStorageDirectory(), "Roach.png");
		assertTrue(picture.length() > 0);
		assertNull(shadowOf(game).getDialogById(game.DIALOG_LOAD));
		final Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared stream points at the same Roach.png in the external storage root.
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("I just ate Cockroaches!", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareWithoutStorageToastsAndQuitCloses() {
		// With no card mounted, sharing fails with a toast and the game stays open, while item 1
		// closes it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		final EatRoachesActivity game = startGame(true, true, 0).get();
		shadowOf(game).clickMenuItem(0);
		assertEquals("Error saving file, SD Card not available", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isFinishing());
		shadowOf(game).clickMenuItem(1);
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseAndFocusLossStopTheLoopAndTheEngine() {
		final ActivityController<EatRoachesActivity> game = startGame(false, false, 0);
		run(3000);
		final long poured = count("Faces:");
		// Pausing stops the roach sound once and also stops roaches being added.
		game.pause();
		assertEquals(1, count("mfx/roach.ogg stop"));
		run(3000);
		assertEquals(poured, count("Faces:"));
		final long plays = count("mfx/roach.ogg play");
		// Resuming plays the roach sound again at once, and pouring goes on.
		game.resume();
		assertEquals(plays + 1, count("mfx/roach.ogg play"));
		run(3000);
		assertTrue(count("Faces:") > poured);
		// Losing window focus stops the sound a second time, just as pausing does.
		game.windowFocusChanged(false);
		assertEquals(2, count("mfx/roach.ogg stop"));
	}

	@Test
	public void aPressOnTheSceneIsTaken() {
		final EatRoachesActivity game = startGame(true, true, 0).get();
		// The render view is the first child of the content frame.
		final View renderView = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// A press is consumed but the move that follows is not.
		assertTrue(renderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
		assertFalse(renderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 120, 0)));
	}

	@Test
	public void helpDialogShowsTitleTextAndOk() {
		final EatRoachesActivity game = Robolectric.setupActivity(EatRoachesActivity.class);
		// The help dialog is built from string resources, so its expected text comes from the same
		// resources.
		final AlertDialog help = EatRoachesActivity.createHelpDialogBuilder(game).show();
		assertEquals(game.getString(R.string.game_help_title), shadowOf(help).getTitle());
		assertEquals(game.getString(R.string.game_help), shadowOf(help).getMessage());
		assertEquals("OK", help.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
