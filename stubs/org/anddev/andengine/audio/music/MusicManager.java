/* Stand-in for the 2010 engine's MusicManager: with no device audio there is nothing to manage. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
