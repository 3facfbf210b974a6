// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: written from the game's callers; a binary-tree packer, biggest sources first.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Sorts a copy of the sources by their longer side, largest first, and cuts each slot from a
 * binary tree of free rectangles. A slot is the source plus padding on both sides plus one
 * spacing. The first source that fits nowhere throws, and the sources placed before it keep their
 * new positions.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, A extends ITexture> implements ITextureAtlasBuilder<S, A> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mBorderSpacing = pTextureAtlasBorderSpacing;
		this.mSourceSpacing = pTextureAtlasSourceSpacing;
		this.mSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final A pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final ArrayList<S> sources = new ArrayList<S>(pSources);
		sources.sort((a, b) -> Math.max(b.getTextureWidth(), b.getTextureHeight()) - Math.max(a.getTextureWidth(), a.getTextureHeight()));
		// The root is widened by one spacing so the last source in a row or column needs none after it.
		final Node root = new Node(this.mBorderSpacing, this.mBorderSpacing, pTextureAtlas.getWidth() - 2 * this.mBorderSpacing + this.mSourceSpacing, pTextureAtlas.getHeight() - 2 * this.mBorderSpacing + this.mSourceSpacing);
		final int extra = 2 * this.mSourcePadding + this.mSourceSpacing;
		for (final S source : sources) {
			final Node node = root.insert(source.getTextureWidth() + extra, source.getTextureHeight() + extra);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not place " + source + " in an atlas of " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + ".");
			}
			source.setTextureX(node.mX + this.mSourcePadding);
			source.setTextureY(node.mY + this.mSourcePadding);
		}
	}

	private static class Node {
		final int mX, mY, mWidth, mHeight;
		Node mChildA, mChildB;
		boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mChildA != null) {
				final Node node = this.mChildA.insert(pWidth, pHeight);
				return node != null ? node : this.mChildB.insert(pWidth, pHeight);
			}
			if (this.mUsed || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mUsed = true;
				return this;
			}
			if (this.mWidth - pWidth > this.mHeight - pHeight) {
				this.mChildA = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mChildB = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
			} else {
				this.mChildA = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mChildB = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
			}
			return this.mChildA.insert(pWidth, pHeight);
		}
	}
}
