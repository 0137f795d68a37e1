/*
 * Stand-in for the 2010 engine's PhysicsFactory: fixtures, and bodies placed at a shape's centre in
 * metres, with libGDX's Box2D.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createBoxBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	/** A box of the shape's scaled size. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() * 0.5f / pPixelToMeterRatio, pShape.getHeightScaled() * 0.5f / pPixelToMeterRatio);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, pPixelToMeterRatio, box);
	}

	/** The polygon of the vertices, given in metres about the shape's centre. */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final Vector2[] pVertices, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
		final PolygonShape polygon = new PolygonShape();
		polygon.set(pVertices);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, pPixelToMeterRatio, polygon);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio, final PolygonShape pPolygonShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// The centre comes from the shape's own position and base size, with no parent transform.
		// For example, x 96 with base width 64 at a ratio of 32 gives (96 + 32) / 32 = 4 metres.
		// The engine instead reads the shape's centre in scene coordinates.
		bodyDef.position.set((pShape.getX() + pShape.getBaseWidth() * 0.5f) / pPixelToMeterRatio, (pShape.getY() + pShape.getBaseHeight() * 0.5f) / pPixelToMeterRatio);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pPolygonShape;
		body.createFixture(pFixtureDef);
		pPolygonShape.dispose();
		return body;
	}
}
