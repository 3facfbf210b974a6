// Stand-in for AndEngine's TiledTextureRegion: written from the game's callers; the image split into columns x rows, tiles row by row.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * AndEngine's TiledTextureRegion keeps a current tile index and takes its size from that tile;
 * this stub has no such index and always uses tile 0.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final TextureRegion[] mTiles;

	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final int pTileColumns, final int pTileRows, final String pAssetPath) {
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, pAssetPath);
		this.mTileColumns = pTileColumns;
		this.mTiles = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < this.mTiles.length; i++) {
			this.mTiles[i] = new TextureRegion(pTexture, 0, 0, pTextureWidth / pTileColumns, pTextureHeight / pTileRows, pAssetPath);
		}
		this.setTexturePosition(pTextureX, pTextureY);
	}

	@Override
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		super.setTexturePosition(pTextureX, pTextureY);
		for (int i = 0; i < this.mTiles.length; i++) {
			this.mTiles[i].setTexturePosition(pTextureX + (i % this.mTileColumns) * this.getWidth(), pTextureY + (i / this.mTileColumns) * this.getHeight());
		}
	}

	@Override
	public float getWidth() {
		return this.mTiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTiles[0].getHeight();
	}

	@Override
	public int getTileCount() {
		return this.mTiles.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTiles[pTileIndex];
	}
}
