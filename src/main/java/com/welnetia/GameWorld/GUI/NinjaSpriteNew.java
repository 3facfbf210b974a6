/*
 * A plain sprite that carries an integer type tag alongside its texture; the tag starts at 0 and
 * changes only through setType.
 */
package com.welnetia.GameWorld.GUI;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * 子弹精灵类
 */
public class NinjaSpriteNew extends Sprite {
    private int Type=0;//飞镖类型
    public NinjaSpriteNew(float pX, float pY, ITextureRegion pITexture){
        super(pX, pY, pITexture, ResourcesManager.getInstance().vbom);
    }
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }



}
