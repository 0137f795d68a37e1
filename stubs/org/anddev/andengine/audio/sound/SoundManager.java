/* Stand-in for the 2010 engine's SoundManager: with no device audio there is nothing to manage. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
