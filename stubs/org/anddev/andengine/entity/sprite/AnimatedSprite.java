/* Stand-in for the 2010 engine's AnimatedSprite: shows one tile of a tiled region at a time. */
package org.anddev.andengine.entity.sprite;

import android.graphics.Rect;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex = 0;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private long mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) this.mTextureRegion;
	}

	/** Shows the tiles from pFirstTileIndex on, one for each of the frame durations, in ms. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// pLastTileIndex is ignored in this stub, so the frame count is simply the number of
		// durations; AndEngine's AnimatedSprite throws when the durations do not match that tile
		// range.
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationMillis = 0;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Scene pScene) {
		if (this.mFrameDurations == null) {
			return;
		}
		this.mAnimationMillis += (long) (pSecondsElapsed * 1000);
		long total = 0;
		for (final long duration : this.mFrameDurations) {
			total += duration;
		}
		long millis = this.mLoop ? this.mAnimationMillis % total : Math.min(this.mAnimationMillis, total - 1);
		int frame = 0;
		while (millis >= this.mFrameDurations[frame]) {
			millis -= this.mFrameDurations[frame++];
		}
		this.mCurrentTileIndex = this.mFirstTileIndex + frame;
	}

	@Override
	protected Rect getSourceRect() {
		return this.getTextureRegion().getTileRect(this.mCurrentTileIndex);
	}
}
