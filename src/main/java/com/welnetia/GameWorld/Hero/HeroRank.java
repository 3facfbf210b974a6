/*
 * Shows a rank badge as one tile of the level tiled texture, starting at the saved rank level;
 * setRank switches the tile index.
 */
package com.welnetia.GameWorld.Hero;

import android.util.Log;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;

public class HeroRank extends AnimatedSprite{

    public HeroRank(final float x, final float y){
        super(x, y, ResourcesManager.getInstance().LevelTiledRegion,
                ResourcesManager.getInstance().vbom);
        setCurrentTileIndex(GameData.getInstance().getRankLevel());
        // Logs the starting rank at verbose level under a fixed tag.
        Log.v("Devon", String.valueOf(GameData.getInstance().getRankLevel()));
    }

    public void setRank(int pRank){
        setCurrentTileIndex(pRank);
    }
}
