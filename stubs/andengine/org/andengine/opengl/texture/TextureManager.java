// Stand-in for AndEngine's TextureManager: written from the game's callers; keeps the set of loaded textures.
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<ITexture> mLoadedTextures = new HashSet<ITexture>();

	public synchronized void loadTexture(final ITexture pTexture) {
		this.mLoadedTextures.add(pTexture);
	}

	public synchronized void unloadTexture(final ITexture pTexture) {
		this.mLoadedTextures.remove(pTexture);
	}

	public synchronized boolean hasLoadedTexture(final ITexture pTexture) {
		return this.mLoadedTextures.contains(pTexture);
	}
}
