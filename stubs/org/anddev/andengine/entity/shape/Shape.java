/*
 * Stand-in for the 2010 engine's Shape: a position (top-left), a base size, and a scale and rotation
 * about its centre.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;

public abstract class Shape extends Entity {
	protected float mX;
	protected float mY;
	protected final float mBaseWidth;
	protected final float mBaseHeight;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation = 0;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getBaseWidth() {
		return this.mBaseWidth;
	}

	public float getBaseHeight() {
		return this.mBaseHeight;
	}

	public float getWidthScaled() {
		return this.mBaseWidth * this.mScaleX;
	}

	public float getHeightScaled() {
		return this.mBaseHeight * this.mScaleY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	/** Shapes here have no motion of their own, so there is nothing to switch off. */
	public void setUpdatePhysics(final boolean pUpdatePhysics) {
	}
}
