package com.welnetia.GameWorld.GUI;

import com.norterex.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Sprites are attached to backLayer once, at allocation. Recycling hides and parks them instead of
 * detaching them.
 */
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
        NinjaSpriteNew mBullet = super.obtainPoolItem();
        mBullet.reset();
        return mBullet;
    }
    /**
     * 回收。
     */
    @Override
    public synchronized void recyclePoolItem(NinjaSpriteNew mBullet){
        // Recycled items stay attached, hidden at y 9000 with updates off, until ObtainSprite
        // turns them back on.
        mBullet.setVisible(false);
        mBullet.setPosition(0, 9000);
        mBullet.setIgnoreUpdate(true);
        super.recyclePoolItem(mBullet);
    }

    @Override
    protected NinjaSpriteNew onAllocatePoolItem(){
        // New items start at 1000,1000. ObtainSprite places them where needed.
        NinjaSpriteNew mBullet = new NinjaSpriteNew(1000,1000,mTextureRegion);
        mScene.backLayer.attachChild(mBullet);
        mBullet.setZIndex(1);
        mBullet.setVisible(true);
        return mBullet;
    }

    public NinjaSpriteNew ObtainSprite(float px,float py) {
        NinjaSpriteNew mBullet = obtainPoolItem();
        mBullet.setIgnoreUpdate(false);
        mBullet.setVisible(true);//显示
        mBullet.setPosition(px,py);
        return mBullet;
    }
}
