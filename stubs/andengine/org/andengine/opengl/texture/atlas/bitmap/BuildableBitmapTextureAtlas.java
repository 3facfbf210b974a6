// Stand-in for AndEngine's BuildableBitmapTextureAtlas: written from the game's callers; build() has the builder place the sources, then moves their regions there.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Pairs each source with its region by list index, and build() copies each placed position into
 * the region. Unlike AndEngine, whose build() clears the sources it has placed, this stub keeps
 * them, so a second build() places them again.
 */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();
	private final ArrayList<TextureRegion> mRegions = new ArrayList<TextureRegion>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final TextureRegion pRegion) {
		this.mSources.add(pSource);
		this.mRegions.add(pRegion);
	}

	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pBuilder) throws TextureAtlasBuilderException {
		pBuilder.build(this, this.mSources);
		for (int i = 0; i < this.mSources.size(); i++) {
			this.mRegions.get(i).setTexturePosition(this.mSources.get(i).getTextureX(), this.mSources.get(i).getTextureY());
		}
		return this;
	}
}
