// Stand-in for AndEngine's MusicManager: written from the game's callers; nothing to manage without audio output.
package org.andengine.audio.music;

public class MusicManager {
}
