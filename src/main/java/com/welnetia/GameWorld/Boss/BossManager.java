/*
 * Holds one shared boss. createBoss builds an sBossSprite for a numbered type, gives it its
 * starting health and attaches it to a scene layer, and getsBoss hands it to other code. Init
 * clears the held boss and the creation flag.
 */
package com.welnetia.GameWorld.Boss;

import com.norterex.activity.Registry;
import com.welnetia.manager.ResourcesManager;

public class BossManager implements IBossManager {
    public boolean isBossCreate;
    /**
     * Single instance, created when the class loads and shared through getInstance.
     */
    private static final BossManager INSTANCE = new BossManager();
    public static BossManager getInstance() {
        return INSTANCE;
    }
    private sBossSprite sBoss;

    @Override
    public void Init() {
        isBossCreate=false;
        sBoss=null;
    }

    @Override
    public void Update(float pSecond) {

    }

    @Override
    public void createBoss(float pX, float pY,int pType) {
        // Types 1, 3 and 4 each build a single-sprite boss from one tiled region at a fixed spot,
        // with 100 health, on the first layer. Type 11 builds the big multi-part boss 800 units
        // right of the camera center, with 777 health, on the last layer. Any other type creates
        // nothing and leaves sBoss as it was.
        switch (pType){
            case 1:
                sBoss =new sBossSprite(550f,
                        250f,
                        ResourcesManager.getInstance().Enemy2Region);
                sBoss.Init(100);
                Registry.sGameScene.firstlayer.attachChild(sBoss);
                break;
            case 3:
                sBoss =new sBossSprite(550f,
                        275f,
                        ResourcesManager.getInstance().Enemy4Region);
                sBoss.Init(100);
                Registry.sGameScene.firstlayer.attachChild(sBoss);
                break;
            case 4:
                sBoss =new sBossSprite(550f,
                        263f,
                        ResourcesManager.getInstance().Enemy5Region);
                sBoss.Init(100);
                Registry.sGameScene.firstlayer.attachChild(sBoss);
                break;
            case 11:
                sBoss =new sBossSprite(ResourcesManager.getInstance().camera.getCenterX()+800f,
                        280f,
                        new BossSprite(0,0));
                sBoss.Init(777);
                Registry.sGameScene.lastlayer.attachChild(sBoss);
                break;
        }
    }

    public sBossSprite getsBoss() {
        return sBoss;
    }

}
