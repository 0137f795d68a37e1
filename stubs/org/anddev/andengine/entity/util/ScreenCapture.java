/*
 * Stand-in for the 2010 engine's ScreenCapture: at the next frame after capture() it draws the
 * scene into a bitmap of the given size, writes it as a PNG and calls back.
 */
package org.anddev.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;
import java.io.IOException;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.util.Debug;

public class ScreenCapture extends Entity {
	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);
	}

	private int mWidth;
	private int mHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(final int pWidth, final int pHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mFilePath = pFilePath;
		this.mCallback = pCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Scene pScene) {
		final String filePath = this.mFilePath;
		if (filePath == null) {
			return;
		}
		this.mFilePath = null;
		final Bitmap bitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
		pScene.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final IOException e) {
			Debug.e("Could not save the screen capture", e);
			return;
		}
		this.mCallback.onScreenCaptured(filePath);
	}
}
