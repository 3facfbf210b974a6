/*
 * A singleton that runs the power-ups from one per-frame Update. It drops random tools near the
 * camera every few seconds, drives a wheel that sweeps across the screen damaging enemies it
 * touches, launches rocket volleys, and times the heart and shield effects on the hero. Rockets
 * and tools come from pools and are tracked in lists, and every 2 seconds the dead rockets and
 * used tools are removed and recycled on the engine's update thread. Init must run after the
 * global game scene exists and before Update, because Update reads the wheel and the tool list
 * that Init creates.
 */
package com.welnetia.GameWorld.SuperWeapon;

import com.badlogic.gdx.math.Vector2;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Enemy.EnemyManager;
import com.welnetia.GameWorld.Enemy.EnemySprite;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseLinear;

public class SuperManager implements ISuperManager {

    private boolean isSupered;
    private static final SuperManager INSTANCE = new SuperManager();
    private float cleanTime;
    /**
     * Seconds between tool drops; LaunchToolPadding counts elapsed time toward it.
     */
    private float LaunchTool = 6.6f;
    private float LaunchToolPadding;
    private float heartaddTime;
    private boolean isHeartAdd;
    private boolean isNoDamage;
    private float noDamageTime;
    private boolean isblink;


    // 装货车
    private SuperWheel superWheel;
    // 技能
    private RocketPool rocketPool;
    private ArrayList<SuperRocket> mRockets;
    // 工具
    private SuperToolPool superToolPool;
    private ArrayList<SuperTool> mSuperTools;

    public static SuperManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds new pools and lists, so rockets or tools tracked before are dropped from
     * the lists, and it attaches a new wheel that ends off-screen and unused.
     */
    public void Init() {
        getInstance().isSupered = false;
        getInstance().isHeartAdd = false;
        getInstance().isblink = false;

        superWheel = new SuperWheel(0, 0, ResourcesManager.getInstance().CleanWheelRegion);
        Registry.sGameScene.lastlayer.attachChild(superWheel);

        getInstance().rocketPool = new RocketPool(ResourcesManager.getInstance().CleanRocketsRegion, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().mRockets = new ArrayList<SuperRocket>();

        getInstance().superToolPool = new SuperToolPool(ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().mSuperTools = new ArrayList<SuperTool>();

        disactiveWheel();
    }

    @Override
    public void Update(float pSecondsElapsed) {
        // 清理技能
        cleanTime += pSecondsElapsed;
        // Cleanup runs every 2 seconds rather than every frame, and the removals themselves are
        // queued to the update thread.
        if (cleanTime >= 2f) {
            cleanRockets();
            cleanTools();
            cleanTime = 0;
        }
        //生产物品
        LaunchToolPadding += pSecondsElapsed;
        if (LaunchToolPadding >= LaunchTool) {
            // Drops a tool of random type 0 to 3 at y 530, within 1000 pixels either side of the
            // camera centre; a centre of 800 gives x between -200 and 1800.
            createTool(ResourcesManager.getInstance().camera.getCenterX() + MathUtils.random(-1000, 1000), 530, MathUtils.random(0, 3));
            LaunchToolPadding = 0;
        }

        //如果装货车启动了，那么去击倒怪物。
        if (superWheel.isUsed()) {
            checkEnemys();
        }

        //更新工具
        if (mSuperTools.size() != 0) {
            updateTools(pSecondsElapsed);
        }

        // 工具中，技能HP的红心。
        if (isHeartAdd == true) {
            heartaddTime += pSecondsElapsed;
            // heartaddTime is reset only here, when the 1.5-second heart effect ends.
            if (heartaddTime >= 1.5f) {
                disHeart();
                heartaddTime = 0;
            }
        }
        // 人肉盾
        if (isNoDamage == true) {
            noDamageTime += pSecondsElapsed;
            // isblink stops the blinking loop from being registered again on every frame between 5
            // and 7 seconds.
            if (noDamageTime >= 5f && isblink == false) {
                HeroManager.getInstance().getMyHero().getNoDamageIcon().registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new AlphaModifier(0.3f, 1.0f, 0.2f), new AlphaModifier(0.3f, 0.2f, 1.0f))));
                isblink = true;
            }
            // The blink loop is cleared before the icon is hidden, so the next shield starts with
            // no leftover modifier.
            if (noDamageTime >= 7f) {
                HeroManager.getInstance().getMyHero().getNoDamageIcon().clearEntityModifiers();
                isblink = false;
                disNoDamage();
                noDamageTime = 0;
            }
        }
    }

    // 装货车是用的flast
    public boolean isSupered() {
        return isSupered;
    }

    public void setSupered(boolean isSupered) {
        this.isSupered = isSupered;
    }

    // 技能
    /**
     * 创建一个新的组件
     */
    public void createTool(float x, float y, int toolType) {
        // The position goes to the sprite and, converted from pixels to metres, to the tool's
        // physics body; 640 pixels at the default ratio of 32 becomes 20 metres.
        final SuperTool superTool = superToolPool.ObtainSprite(x, y);
        mSuperTools.add(superTool);
        superTool.Init(toolType);

        Vector2 vector2 = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        superTool.getToolBody().setTransform(vector2, 0);
        Vector2Pool.recycle(vector2);
    }

    public void updateTools(float v) {
        for (int i = 0; i < mSuperTools.size(); i++) {
            mSuperTools.get(i).Update(v);
        }
    }


    public void cleanTools() {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                // The i-- after each removal keeps the element shifted into slot i from being
                // skipped. A used tool without a physics connector stays in the list and is
                // checked again at the next cleanup.
                for (int i = 0; i < mSuperTools.size(); i++) {
                    SuperTool superTool = mSuperTools.get(i);
                    if (superTool.isUsed()) {
                        //Tag 移除工具的物理连接。
                        final PhysicsConnector physicsConnector = Registry.sGameScene.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(superTool);

                        if (physicsConnector != null) {
                            Registry.sGameScene.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
                            Registry.sGameScene.mPhysicsWorld.destroyBody(physicsConnector.getBody());

                            //Tag 回收工具。
                            mSuperTools.remove(superTool);
                            superToolPool.recyclePoolItem(superTool);
                            i--;
                        }
                    }
                }
            }
        });

    }

    // 装货车
    /**
     * 按下按钮，装货车出车。
     */
    public void activeWheel() {
        setSupered(true);

        superWheel.setUsed(true);
        // The wheel crosses 820 pixels centred on the camera at y 270 in 2.2 seconds, turning once
        // every 0.8 seconds. The end of the move calls disactiveWheel, which clears both
        // modifiers.
        superWheel.registerEntityModifier(new ParallelEntityModifier(
                new MoveModifier(2.2f, ResourcesManager.getInstance().camera.getCenterX() - 410, 270, ResourcesManager.getInstance().camera.getCenterX() + 410, 270,
                        new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                disactiveWheel();
                            }
                        }, EaseLinear.getInstance())
                ,
                new LoopEntityModifier(null, -1, null, new RotationModifier(0.8f, 0, -360))));
    }

    /**
     * Also called from Init, so the wheel starts hidden and unused.
     */
    public void disactiveWheel() {
        setSupered(false);
        superWheel.setUsed(false);
        superWheel.clearEntityModifiers();
        superWheel.setPosition(10000, -10000);
    }

    /**
     * 飞到某个地方的弹道
     */
    public void createRocket(float x, float y) {
        // Eight rockets start 100 pixels apart, each falling to a random y of 185 to 205 and
        // exploding when its move ends. They are staggered by 0.4 seconds: the first starts at x
        // with no delay, the last at x+700 after 2.8 seconds.
        for (int i = 0; i < 8; i++) {
            SuperRocket superRocket = getInstance().rocketPool.ObtainSprite(x, y);
            superRocket.Init();
            mRockets.add(superRocket);

            //小gap配置不同的时间
            superRocket.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(i * 0.4f), new MoveModifier(1.4f, x, y, x, MathUtils.random(185, 205),
                    new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pIEntityModifier, IEntity pIEntity) {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pIEntityModifier, IEntity pIEntity) {
                            superRocket.showBomb();
                        }
                    }
                    , EaseCircularIn.getInstance())
            ));
            x += 100;
        }
    }

    //清理导弹
    public void cleanRockets() {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                // The same index step as cleanTools: i-- keeps the next rocket from being skipped
                // after a removal.
                for (int i = 0; i < mRockets.size(); i++) {
                    SuperRocket rocket = mRockets.get(i);
                    if (rocket.isDead()) {
                        mRockets.remove(rocket);
                        rocketPool.recyclePoolItem(rocket);
                        i--;
                    }
                }
            }
        });

    }

    // 装货车，如果相交，那么击溃敌人
    public void checkEnemys() {
        //如果是空的。
        if (EnemyManager.getInstance().getmEnemys().size() == 0)
            return;

        for (int i = 0; i < EnemyManager.getInstance().getmEnemys().size(); i++) {
            EnemySprite enemySprite = EnemyManager.getInstance().getmEnemys().get(i);
            if (superWheel.collidesWith(enemySprite)) {
                // The wheeled flag limits each enemy to one wheel hit while it stays set. Damage
                // is 2 to 6 plus 2 per day after the first, so day 3 gives 6 to 10.
                if (enemySprite.isDead() || enemySprite.isWheeled())
                    continue;
                enemySprite.Damage(MathUtils.random(2, 6) + (Registry.sGameScene.CDay - 1) * 2);
                enemySprite.setWheeled(true);
            }
        }
    }


    // 血量
    public void activeHeart() {
        setHeartAdd(true);
        // Sets the HUD blood to 4 per current day plus 10, so day 2 gives 18, and shows the hero's
        // effect until Update's 1.5-second timer calls disHeart.
        Registry.sGameScene.hudPlayerIcon.setBlood(GameData.getInstance().getCurrentDay() * 4 + 10);
        HeroManager.getInstance().getMyHero().showPS(true);
    }

    public void disHeart() {
        setHeartAdd(false);
        HeroManager.getInstance().getMyHero().showPS(false);
    }

    // 5秒时护盾图标开始闪烁，7秒时护盾消失。
    public void activeNoDamage() {
        setNoDamage(true);
        // Resetting the timer gives a new shield the full 7 seconds, even if one was already
        // running.
        noDamageTime = 0;
        HeroManager.getInstance().getMyHero().showNoDamage(true);
    }

    public void disNoDamage() {
        setNoDamage(false);
        HeroManager.getInstance().getMyHero().showNoDamage(false);
    }


    public SuperWheel getSuperWheel() {
        return superWheel;
    }

    /**
     * Returns the live list itself, so callers that change it change what Update and cleanup see.
     */
    public ArrayList<SuperTool> getmSuperTools() {
        return mSuperTools;
    }

    public boolean isHeartAdd() {
        return isHeartAdd;
    }

    public void setHeartAdd(boolean isHeartAdd) {
        this.isHeartAdd = isHeartAdd;
    }

    public boolean isNoDamage() {
        return isNoDamage;
    }

    public void setNoDamage(boolean isNoDamage) {
        this.isNoDamage = isNoDamage;
    }


}
