/* Stand-in for the 2010 engine's WakeLockOptions. */
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	FULL
}
