package obg1.IEatCockroaches;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ToggleButton;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Does the host's part for the tests: runs the clock, reads the engine's log, starts a game. */
final class GameHost {
	/** How many engine log lines start so, such as "mfx/ice.ogg play" or "Faces:". */
	static long count(final String pPrefix) {
		return ShadowLog.getLogsForTag("AndEngine").stream().filter(l -> l.msg.startsWith(pPrefix)).count();
	}

	static void run(final long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** Picks the drink on the menu, presses Go and starts the game it opens, with window focus. */
	static ActivityController<EatRoachesActivity> startGame(final boolean pWithIce, final boolean pWithLemon, final int pRoachTaps) {
		final MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		((ToggleButton) menu.findViewById(R.id.ButtonIce)).setChecked(pWithIce);
		((ToggleButton) menu.findViewById(R.id.ButtonLemon)).setChecked(pWithLemon);
		for (int i = 0; i < pRoachTaps; i++) {
			menu.findViewById(R.id.ButtonRoach).performClick();
		}
		menu.findViewById(R.id.ButtonStart).performClick();
		return Robolectric.buildActivity(EatRoachesActivity.class, shadowOf(menu).getNextStartedActivity()).setup().windowFocusChanged(true);
	}
}
