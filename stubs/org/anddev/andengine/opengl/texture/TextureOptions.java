/* Stand-in for the 2010 engine's TextureOptions: filtering means nothing without OpenGL. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
}
