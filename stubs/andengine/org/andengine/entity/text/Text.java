// Stand-in for AndEngine's Text: written from the game's callers; keeps its string, its capacity and its wrapped lines, sized from the font's metrics; no GL drawing.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {
	protected final Font mFont;
	protected final int mCharactersMaximum;
	protected final TextOptions mTextOptions;
	protected CharSequence mText;
	protected final ArrayList<CharSequence> mLines = new ArrayList<CharSequence>();

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	/**
	 * The VertexBufferObjectManager is ignored because no vertex buffer is built; in AndEngine the
	 * text's glyph quads are written to a buffer made through it.
	 */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.mTextOptions = pTextOptions;
		this.setText(pText);
	}

	public CharSequence getText() { return this.mText; }
	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) { this.mTextOptions.mHorizontalAlign = pHorizontalAlign; }

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		this.mTextOptions.mAutoWrap = pAutoWrap;
		this.setText(this.mText);
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		this.mTextOptions.mAutoWrapWidth = pAutoWrapWidth;
		this.setText(this.mText);
	}

	/** Throws when the text has more characters (line breaks not counted) than the capacity given at construction. */
	public void setText(final CharSequence pText) throws OutOfCharactersException {
		final String text = pText.toString();
		final int characters = text.replace("\n", "").length();
		if(characters > this.mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum: '" + this.mCharactersMaximum + "' required: '" + characters + "'.");
		}
		this.mText = pText;
		this.mLines.clear();
		for(final String line : text.split("\n", -1)) {
			this.wrap(line);
		}
		float widest = 0;
		for(final CharSequence line : this.mLines) {
			widest = Math.max(widest, this.mFont.measureText(line));
		}
		this.mWidth = this.mTextOptions.mAutoWrap != AutoWrap.NONE ? this.mTextOptions.mAutoWrapWidth : widest;
		this.mHeight = this.mLines.size() * this.mFont.getLineHeight();
	}

	private void wrap(final String pLine) {
		final float width = this.mTextOptions.mAutoWrapWidth;
		if(this.mTextOptions.mAutoWrap == AutoWrap.NONE || this.mFont.measureText(pLine) <= width) {
			this.mLines.add(pLine);
			return;
		}
		String current = "";
		for(final String word : pLine.split(" ")) {
			final String candidate = current.isEmpty() ? word : current + " " + word;
			if(!current.isEmpty() && this.mFont.measureText(candidate) > width) {
				this.mLines.add(current);
				current = word;
			} else {
				current = candidate;
			}
		}
		this.mLines.add(current);
	}
}
