/*
 * Stand-in for the 2010 engine's Scene: layers of entities drawn bottom to top over a background,
 * update handlers run each frame, and a touch listener.
 */
package org.anddev.andengine.entity.scene;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public static class Layer {
		private final List<Entity> mEntities = new ArrayList<Entity>();

		public void addEntity(final Entity pEntity) {
			this.mEntities.add(pEntity);
		}

		public boolean removeEntity(final Entity pEntity) {
			return this.mEntities.remove(pEntity);
		}
	}

	private final Layer[] mLayers;
	// Handlers and entities are run from copies, since they may add or remove one while they run.
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private ColorBackground mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public Layer getBottomLayer() {
		return this.mLayers[0];
	}

	public Layer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** Nothing registers touch areas with this stand-in, so there is none to remove. */
	public void unregisterTouchArea(final Shape pShape) {
	}

	/**
	 * Only the scene's listener sees a touch in this stub. The real Scene first offers it to its
	 * registered touch areas.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Layer layer : this.mLayers) {
			for (final Entity entity : new ArrayList<Entity>(layer.mEntities)) {
				entity.onUpdate(pSecondsElapsed, this);
			}
		}
	}

	public void draw(final Canvas pCanvas) {
		if (this.mBackground != null) {
			this.mBackground.onDraw(pCanvas);
		}
		for (final Layer layer : this.mLayers) {
			for (final Entity entity : layer.mEntities) {
				entity.onDraw(pCanvas);
			}
		}
	}
}
