// Stand-in for AndEngine's HorizontalAlign: written from the game's callers.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
