// Stand-in for AndEngine's AutoWrap: written from the game's callers.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS
}
