// Stand-in for AndEngine's TextOptions: written from the game's callers; a plain holder that Text reads and changes.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
	AutoWrap mAutoWrap = AutoWrap.NONE;
	float mAutoWrapWidth;
	HorizontalAlign mHorizontalAlign;

	public TextOptions() {
		this(HorizontalAlign.LEFT);
	}

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
	}
}
