/* Stand-in for the 2010 engine's TextureRegion: the decoded bitmap of an asset. */
package org.anddev.andengine.opengl.texture.region;

import android.graphics.Bitmap;

public class TextureRegion {
	private final Bitmap mBitmap;

	public TextureRegion(final Bitmap pBitmap) {
		this.mBitmap = pBitmap;
	}

	public Bitmap getBitmap() {
		return this.mBitmap;
	}

	public int getWidth() {
		return this.mBitmap.getWidth();
	}

	public int getHeight() {
		return this.mBitmap.getHeight();
	}
}
