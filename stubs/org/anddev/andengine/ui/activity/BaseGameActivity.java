/*
 * Stand-in for the 2010 engine's BaseGameActivity, with no OpenGL. It applies the engine's options,
 * shows a plain render view that draws the scene with android.graphics, loads the game on the first
 * resume that has window focus, and starts and stops the engine with the activity and its focus.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	protected boolean mHasWindowFocused = false;
	private boolean mPaused = true;
	private boolean mGameLoaded = false;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public void onGameResumed() {
	}

	public void onGamePaused() {
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		final EngineOptions engineOptions = this.mEngine.getEngineOptions();
		if (engineOptions.isFullscreen()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		this.setRequestedOrientation(engineOptions.getScreenOrientation().mActivityInfoOrientation);

		final View renderView = new RenderView();
		this.mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				renderView.invalidate();
			}
		});
		this.setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mPaused = false;
		if (this.mHasWindowFocused) {
			this.doResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mPaused = true;
		this.doPause();
	}

	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		this.mHasWindowFocused = pHasWindowFocus;
		if (!pHasWindowFocus) {
			this.doPause();
		} else if (!this.mPaused) {
			this.doResume();
		}
	}

	private void doResume() {
		if (!this.mGameLoaded) {
			this.mGameLoaded = true;
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
		}
		if (!this.mEngine.isRunning()) {
			this.mEngine.start();
			this.onGameResumed();
		}
	}

	private void doPause() {
		if (this.mEngine.isRunning()) {
			this.mEngine.stop();
			this.onGamePaused();
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	/** Hands each accelerometer reading on; false when the device has no accelerometer. */
	protected boolean enableAccelerometerSensor(final IAccelerometerListener pAccelerometerListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		return sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				pAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		}, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	/** Draws the camera's area of the scene stretched over the view, and hands presses to it. */
	private class RenderView extends View {
		RenderView() {
			super(BaseGameActivity.this);
		}

		@Override
		protected void onDraw(final Canvas pCanvas) {
			final Scene scene = BaseGameActivity.this.mEngine.getScene();
			if (scene != null) {
				final Camera camera = BaseGameActivity.this.mEngine.getEngineOptions().getCamera();
				// The engine options' resolution policy is not consulted in this stub; AndEngine
				// uses it to size the render view, which can keep the camera's aspect ratio
				// instead of stretching.
				pCanvas.scale(this.getWidth() / camera.getWidth(), this.getHeight() / camera.getHeight());
				scene.draw(pCanvas);
			}
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pMotionEvent) {
			final Scene scene = BaseGameActivity.this.mEngine.getScene();
			// Only the action reaches the scene in this stub; AndEngine's touch events also carry
			// the position, converted through the camera into scene coordinates.
			return scene != null && scene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getAction()));
		}
	}
}
