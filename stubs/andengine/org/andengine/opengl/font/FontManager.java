// Stand-in for AndEngine's FontManager: written from the game's callers; keeps the set of loaded fonts.
package org.andengine.opengl.font;

import java.util.HashSet;

public class FontManager {
	private final HashSet<Font> mLoadedFonts = new HashSet<Font>();

	public synchronized void loadFont(final Font pFont) {
		this.mLoadedFonts.add(pFont);
	}

	public synchronized boolean hasLoadedFont(final Font pFont) {
		return this.mLoadedFonts.contains(pFont);
	}
}
