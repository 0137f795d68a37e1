/*
 * Stand-in for the 2010 engine's Texture. On a GPU its size bounds the regions placed in it; with
 * no OpenGL each region keeps its own bitmap, and a texture holds nothing.
 */
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
