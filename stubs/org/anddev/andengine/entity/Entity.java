/* Stand-in for the 2010 engine's entities: what a scene layer holds, updated and drawn each frame. */
package org.anddev.andengine.entity;

import android.graphics.Canvas;

import org.anddev.andengine.entity.scene.Scene;

public abstract class Entity {
	/** Called once a frame, after the scene's update handlers. */
	public void onUpdate(final float pSecondsElapsed, final Scene pScene) {
	}

	/** Draws the entity in scene coordinates; an entity with no art draws nothing. */
	public void onDraw(final Canvas pCanvas) {
	}
}
