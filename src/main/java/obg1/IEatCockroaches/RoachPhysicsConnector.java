/*
 * Links a physics body to its drawn shape and adds two checks that run against the body's
 * position. Each frame, after the base connector updates the shape, it turns the body's centre
 * into the shape's top-left pixel corner and calls the listener if that point leaves the bounds
 * rectangle. onTouchTheGround plays the given sound at most once per connector, and only after the
 * shape has gone lower than 50 pixels.
 */
package obg1.IEatCockroaches;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.collision.RectangularShapeCollisionChecker;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;

public class RoachPhysicsConnector extends PhysicsConnector
{
	/**
	 * Implemented by whoever must react when a roach leaves the play area, for example to remove
	 * it.
	 */
	public interface RoachOutOfBoundsListener
	{
		void roachGotOutOfBounds(RoachPhysicsConnector roachPhysicsConnector);
	}

	// ===========================================================
	// Fields
	// ===========================================================

	private RoachOutOfBoundsListener	m_RoachOutOfBoundsListener	= null;

	private Rectangle					m_Bounds;
	private Sound 						m_Sound;
	
	/**
	 * Cleared after the first ground touch that plays the sound, so the sound never repeats for
	 * this roach.
	 */
	boolean								m_NeverTouchTheGround		= true;

	// ===========================================================
	// Constructors
	// ===========================================================

	public RoachPhysicsConnector(Shape pShape, Body pBody, Rectangle bounds, Sound sound)
	{
		super(pShape, pBody, true, true, false, false);
		this.m_Bounds = bounds;
		this.m_Sound = sound;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setRoachOutOfBoundsListener(RoachOutOfBoundsListener roachOutOfBoundsListener)
	{
		this.m_RoachOutOfBoundsListener = roachOutOfBoundsListener;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private boolean isOutOfBounds(float pX, float pY)
	{
		return !RectangularShapeCollisionChecker.checkContains(this.m_Bounds, pX, pY);
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);

		// With no listener set, no bounds check happens at all.
		if (this.m_RoachOutOfBoundsListener != null)
		{
			/* Transform the physics shape's local position to a world position. */
			final Vector2 position = this.mBody.getPosition();
			final float pixelToMeterRatio = this.mPixelToMeterRatio;
			// Box2D positions are in meters at the body centre; for example, x = 2 m with a ratio
			// of 32 and a half width of 16 gives 2 * 32 - 16 = 48 pixels for the left edge.
			final float pX = position.x * pixelToMeterRatio - this.mShapeHalfBaseWidth;
			final float pY = position.y * pixelToMeterRatio - this.mShapeHalfBaseHeight;
			// Only the top-left corner is tested, and the listener is called again on every frame
			// while the corner stays outside.
			if (this.isOutOfBounds(pX, pY))
			{
				this.m_RoachOutOfBoundsListener.roachGotOutOfBounds(this);
			}
		}
	}

	public void onTouchTheGround()
	{
		if(this.m_NeverTouchTheGround)
		{
			/* Transform the physics shape's local position to a world position. */
			final Vector2 position = this.mBody.getPosition();
			final float pixelToMeterRatio = this.mPixelToMeterRatio;
			final float pY = position.y * pixelToMeterRatio - this.mShapeHalfBaseHeight;
			// A touch while the top edge is still at y 50 or above does not count and leaves the
			// flag set, so a later touch lower down can still play the sound.
			if(pY > 50)
			{
				this.m_Sound.play();
				this.m_NeverTouchTheGround = false;
			}
		}
	}

}
