// Stand-in for AndEngine's ITexture: written from the game's callers; plain, no GL upload.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
	void load();
	void unload();
	boolean isLoadedToHardware();
}
