/*
 * A pool that reuses NinjaSpriteNew sprites instead of creating and detaching them. Each sprite is
 * attached to the scene's back layer once, when first allocated, and stays attached. Recycling
 * hides it, moves it off screen and stops its updates, and ObtainSprite reverses that at the
 * requested position.
 */
package com.welnetia.GameWorld.GUI;

import com.norterex.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class NinjaObject1Pool extends GenericPool<NinjaSpriteNew>{
    /**
     * 用于保持实体对象的图像。
     */
    private ITextureRegion mTextureRegion;
    protected final GameActivity mParent;
    private GameScene mScene;
    public NinjaObject1Pool(ITextureRegion pTextureRegion, GameActivity pParent, GameScene toothscene){
        mTextureRegion = pTextureRegion;
        mParent=pParent;
        mScene=toothscene;
    }

    @Override
    public synchronized NinjaSpriteNew obtainPoolItem()
    {
        NinjaSpriteNew mSprite = super.obtainPoolItem();
        // reset() clears state left over from the last use before ObtainSprite sets visibility,
        // updates and position.
        mSprite.reset();
        return mSprite;
    }
    /**
     * 回收。
     */
    @Override
    public synchronized void recyclePoolItem(NinjaSpriteNew mSprite){
        mSprite.setVisible(false);
        // Parked at y 9000 with updates ignored, so a recycled sprite is not updated while it
        // waits.
        mSprite.setPosition(0, 9000);
        mSprite.setIgnoreUpdate(true);
        super.recyclePoolItem(mSprite);
    }

    @Override
    protected NinjaSpriteNew onAllocatePoolItem(){
        // Created at (1000, 1000) from the stored region; z-index 1 sets its order within the back
        // layer.
        NinjaSpriteNew mSprite = new NinjaSpriteNew(1000,1000,mTextureRegion);
        mScene.backLayer.attachChild(mSprite);
        mSprite.setZIndex(1);
        mSprite.setVisible(true);
        return mSprite;
    }

    public NinjaSpriteNew ObtainSprite(float px,float py) {
        NinjaSpriteNew mSprite = obtainPoolItem();
        mSprite.setIgnoreUpdate(false);
        mSprite.setVisible(true);//显示
        mSprite.setPosition(px,py);
        return mSprite;
    }
}
