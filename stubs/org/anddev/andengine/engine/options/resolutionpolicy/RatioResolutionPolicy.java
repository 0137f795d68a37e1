/* Stand-in for the 2010 engine's RatioResolutionPolicy: the render view fills its parent instead. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
