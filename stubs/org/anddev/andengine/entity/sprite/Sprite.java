/* Stand-in for the 2010 engine's Sprite: draws its texture region's bitmap with android.graphics. */
package org.anddev.andengine.entity.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Draws its bitmap with a null Paint, so sprites here can't be tinted or faded, unlike the
 * engine's sprites, which take their shape's colour and alpha.
 */
public class Sprite extends Shape {
	protected final TextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
		this.mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/** The part of the region's bitmap that is drawn. */
	protected Rect getSourceRect() {
		return new Rect(0, 0, this.mTextureRegion.getWidth(), this.mTextureRegion.getHeight());
	}

	@Override
	public void onDraw(final Canvas pCanvas) {
		final float halfWidth = this.mBaseWidth / 2;
		final float halfHeight = this.mBaseHeight / 2;
		pCanvas.save();
		pCanvas.translate(this.mX + halfWidth, this.mY + halfHeight);
		pCanvas.rotate(this.mRotation);
		pCanvas.scale(this.mScaleX, this.mScaleY);
		pCanvas.drawBitmap(this.mTextureRegion.getBitmap(), this.getSourceRect(), new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight), null);
		pCanvas.restore();
	}
}
