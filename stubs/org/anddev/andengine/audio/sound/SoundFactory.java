/* Stand-in for the 2010 engine's SoundFactory: makes a Sound for an asset that exists, kept by its SoundManager. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final Sound sound = new Sound(BaseAudioEntity.checkAsset(pContext, sAssetBasePath + pAssetPath));
		pSoundManager.add(sound);
		return sound;
	}
}
