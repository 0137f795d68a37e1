/* Stand-in for the 2010 engine's RectangularShapeCollisionChecker: a point in a rectangle. */
package org.anddev.andengine.collision;

import org.anddev.andengine.entity.shape.Shape;

public class RectangularShapeCollisionChecker {
	public static boolean checkContains(final Shape pShape, final float pX, final float pY) {
		return pX >= pShape.getX() && pX <= pShape.getX() + pShape.getWidthScaled()
			&& pY >= pShape.getY() && pY <= pShape.getY() + pShape.getHeightScaled();
	}
}
