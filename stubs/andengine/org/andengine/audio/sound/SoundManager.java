// Stand-in for AndEngine's SoundManager: written from the game's callers; nothing to manage without audio output.
package org.andengine.audio.sound;

public class SoundManager {
}
