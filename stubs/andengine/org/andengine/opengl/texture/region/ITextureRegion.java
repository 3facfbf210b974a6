// Stand-in for AndEngine's ITextureRegion: written from the game's callers; a rectangle of a texture, named after its asset.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
	String getAssetPath();
}
