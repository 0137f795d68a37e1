/* Stand-in for the 2010 engine's ColorBackground: fills the scene with one colour. */
package org.anddev.andengine.entity.scene.background;

import android.graphics.Canvas;
import android.graphics.Color;

public class ColorBackground {
	private final int mColor;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mColor = Color.rgb((int) (pRed * 255), (int) (pGreen * 255), (int) (pBlue * 255));
	}

	public void onDraw(final Canvas pCanvas) {
		pCanvas.drawColor(this.mColor);
	}
}
