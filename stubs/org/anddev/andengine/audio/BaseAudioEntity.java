/*
 * Stand-in for the 2010 engine's audio entities, shared by Sound and Music. No device audio: an
 * entity keeps its volume and looping and logs through Debug what it plays, stops and releases.
 */
package org.anddev.andengine.audio;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.util.Debug;

public abstract class BaseAudioEntity {
	private final String mAssetPath;
	private float mVolume = 1.0f;
	private boolean mLooping = false;

	protected BaseAudioEntity(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	/** Opens the asset once, so that a missing file throws the IOException callers catch. */
	public static String checkAsset(final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return pAssetPath;
	}

	public void play() {
		this.log("play");
	}

	public void stop() {
		this.log("stop");
	}

	public void release() {
		this.log("release");
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
		this.log("volume");
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	private void log(final String pAction) {
		Debug.d(this.mAssetPath + " " + pAction + " volume=" + this.mVolume + " looping=" + this.mLooping);
	}
}
