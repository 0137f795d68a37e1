/* Stand-in for the 2010 engine's TiledTextureRegion: a bitmap cut into equal tiles, row by row. */
package org.anddev.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final Bitmap pBitmap, final int pTileColumns, final int pTileRows) {
		super(pBitmap);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	/** The width of one tile. */
	@Override
	public int getWidth() {
		return super.getWidth() / this.mTileColumns;
	}

	/** The height of one tile. */
	@Override
	public int getHeight() {
		return super.getHeight() / this.mTileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	public Rect getTileRect(final int pTileIndex) {
		final int left = pTileIndex % this.mTileColumns * this.getWidth();
		final int top = pTileIndex / this.mTileColumns * this.getHeight();
		return new Rect(left, top, left + this.getWidth(), top + this.getHeight());
	}
}
