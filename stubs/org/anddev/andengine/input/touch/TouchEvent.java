/* Stand-in for the 2010 engine's TouchEvent: the MotionEvent action that reached the scene. */
package org.anddev.andengine.input.touch;

public class TouchEvent {
	private final int mAction;

	public TouchEvent(final int pAction) {
		this.mAction = pAction;
	}

	public int getAction() {
		return this.mAction;
	}
}
