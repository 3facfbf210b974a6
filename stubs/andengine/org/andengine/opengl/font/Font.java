// Stand-in for AndEngine's Font: written from the game's callers; plain metrics from the size (each char 0.55 x size wide, line height = size), no glyphs.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final float mSize;

	public Font(final FontManager pFontManager, final ITexture pTexture, final float pSize) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mSize = pSize;
	}

	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	public float getLineHeight() {
		return this.mSize;
	}

	public float measureText(final CharSequence pText) {
		return pText.length() * 0.55f * this.mSize;
	}
}
