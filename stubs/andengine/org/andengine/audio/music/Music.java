// Stand-in for AndEngine's Music: written from the game's callers; plays nothing, keeps its state.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
