// Stand-in for AndEngine's ITiledTextureRegion: written from the game's callers; getWidth()/getHeight() are one tile's size.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
	ITextureRegion getTextureRegion(int pTileIndex);
}
