/*
 * Checks the start menu: a welcome dialog on first launch, the ice and lemon toggles, the
 * roach-size button and the Go button. Choices are stored in settings, so a newly set up
 * MenuActivity shows what an earlier one saved. Pressing Go hands the choices on to the game as
 * intent extras.
 */
package obg1.IEatCockroaches;

import static obg1.IEatCockroaches.GameHost.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	@Test
	public void firstRunDialogShowsOncePerVersion() {
		Robolectric.setupActivity(MenuActivity.class);
		assertEquals("Welcome!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The second launch adds no dialog, so the welcome is remembered after its first showing.
		Robolectric.setupActivity(MenuActivity.class);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void togglesSaveTheirChoiceAndSoundWhenSwitchedOn() {
		final MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		final ToggleButton ice = (ToggleButton) menu.findViewById(R.id.ButtonIce);
		final ToggleButton lemon = (ToggleButton) menu.findViewById(R.id.ButtonLemon);
		// Both toggles start switched on.
		assertTrue(ice.isChecked() && lemon.isChecked());
		ice.setChecked(false);
		lemon.setChecked(false);
		// Switching a toggle off plays no sound, and switching it on plays its own sound once.
		assertEquals(0, count("mfx/ice.ogg play") + count("mfx/lemon.ogg play"));
		lemon.setChecked(true);
		assertEquals(1, count("mfx/lemon.ogg play"));

		// A fresh menu shows the saved toggle states, not the defaults.
		final MenuActivity restarted = Robolectric.setupActivity(MenuActivity.class);
		assertFalse(((ToggleButton) restarted.findViewById(R.id.ButtonIce)).isChecked());
		assertTrue(((ToggleButton) restarted.findViewById(R.id.ButtonLemon)).isChecked());
	}

	@Test
	public void roachButtonCyclesSizesAndSavesThem() {
		final MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		final Button roach = (Button) menu.findViewById(R.id.ButtonRoach);
		// The button starts on AllKinds.
		assertEquals(R.drawable.button_roach_all, shadowOf(roach.getBackground()).getCreatedFromResId());
		final int[] backgrounds = {R.drawable.button_roach_large, R.drawable.button_roach_small, R.drawable.button_roach_all};
		final MenuActivity.RoachesTypes[] sizes = {MenuActivity.RoachesTypes.Big, MenuActivity.RoachesTypes.Small, MenuActivity.RoachesTypes.AllKinds};
		// Each tap moves Big, then Small, then back to AllKinds, and changes the background, saves
		// the size and plays "jok" once.
		for (int tap = 0; tap < 3; tap++) {
			roach.performClick();
			assertEquals(backgrounds[tap], shadowOf(roach.getBackground()).getCreatedFromResId());
			assertEquals(sizes[tap], new EatRoachSettings(menu).getRoachesTypes());
			assertEquals(tap + 1, count("mfx/jok.ogg play"));
		}
	}

	@Test
	public void goOpensTheGameWithTheChoices() {
		final MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		((ToggleButton) menu.findViewById(R.id.ButtonIce)).setChecked(false);
		// One tap from AllKinds picks Big, which travels as the string "Big" beside the ice and
		// lemon flags.
		menu.findViewById(R.id.ButtonRoach).performClick();
		menu.findViewById(R.id.ButtonStart).performClick();
		final Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(EatRoachesActivity.class.getName(), game.getComponent().getClassName());
		assertFalse(game.getBooleanExtra("WithIce", true));
		assertTrue(game.getBooleanExtra("WithLemon", false));
		assertEquals("Big", game.getStringExtra("RoachTypes"));
	}
}
