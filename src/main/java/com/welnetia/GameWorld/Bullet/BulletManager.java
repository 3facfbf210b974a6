/*
 * Owns the pools and active lists for player and enemy shots, launches each shot along its path
 * and recycles finished ones. Init must run before any create or clean call, because it builds
 * both pools against the current game scene. Each create method fetches a pooled sprite, records
 * it in its list and registers modifiers whose end parks the sprite off screen. Update sweeps both
 * lists every two seconds on the engine update thread and returns parked sprites to their pools.
 */
package com.welnetia.GameWorld.Bullet;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.JumpModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class BulletManager implements BulletManagerOperations{
    private static final BulletManager INSTANCE = new BulletManager();
    private BulletPool gun2BulletPool;
    private ArrayList<Bullet> mGun2Bullets;

    private EnemyBulletPool enemyBulletPool;
    private ArrayList<EnemyBullet> mEnemyBullets;

    /**
     * Seconds since the last sweep; Update adds to it.
     */
    private float cleanTime;

    public static BulletManager getInstance(){
        return INSTANCE;
    }

    public BulletManager() {
    }

    /**
     * Fields are written through getInstance(), so they always land on the shared singleton.
     */
    public void Init(){
        getInstance().gun2BulletPool = new BulletPool(ResourcesManager.getInstance().GunBulletRegion,ResourcesManager.getInstance().activity,Registry.sGameScene);
        getInstance().mGun2Bullets = new ArrayList<>();

        getInstance().enemyBulletPool = new EnemyBulletPool(ResourcesManager.getInstance().enemybulletRegion,ResourcesManager.getInstance().activity,Registry.sGameScene);
        getInstance().mEnemyBullets = new ArrayList<>();
    }

    @Override
    public void Update(float pSecond) {
        cleanTime += pSecond;
        if (cleanTime >= 2.0f){
            cleanGun2Bullet();
            cleanEnemyBullets();
            // The counter resets to 0 instead of subtracting 2, so an overshoot such as 2.05 s is
            // dropped.
            cleanTime = 0;
        }
    }

    /**
     * Fires a player shot 500 units sideways over 1.2 s. dir 0 goes right, dir 1 goes left and
     * flipped, and any other value leaves dirX at 0, so the shot travels to x 0.
     */
    public void createBullet(float x, float y,int dir,float bulletpower){
        Registry.sGameWorld.setCurrentBullet(1);
        final Bullet bullet = getInstance().gun2BulletPool.ObtainSprite(x, y);
        bullet.Init(2,1,bulletpower);
        getInstance().mGun2Bullets.add(bullet);
        float dirX = 0;
        switch (dir){
            case 0:
                dirX = x + 500.0f;
                bullet.setFlippedHorizontal(false);
                break;
            case 1:
                bullet.setFlippedHorizontal(true);
                dirX = x - 500.0f;
                break;
        }
        // Removes any modifier left from the sprite's previous use before the new path starts.
        bullet.clearEntityModifiers();
        bullet.registerEntityModifier(new MoveModifier(1.2f,x,y,dirX,y, new IEntityModifier.IEntityModifierListener(){

            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // A shot that hit nothing is marked dead at the end of its path, which parks it
                // for the next sweep.
                bullet.setDead(true);
            }
        }));
    }

    /**
     * Lobs an enemy shell toward the hero's current x. Three jumps take 1.2, 0.5 and 0.3 s and a
     * delay of 1 to 1.3 s follows, so the sequence lasts 3.0 to 3.3 s and outlasts the 2.2 s
     * two-turn spin. The end spawns an explosion.
     */
    public void createEnemyBullet(float x, float y,int dir,final float bulletpower){
        final EnemyBullet bullet = getInstance().enemyBulletPool.ObtainSprite(x, y);
        // EnemyBullet stores a tenth of the power, but the hero damage below uses the bulletpower
        // argument unchanged.
        bullet.Init(1,bulletpower);
        getInstance().mEnemyBullets.add(bullet);

        float heroX = HeroManager.getInstance().getMyHero().getX();
        // The first landing is within 20 of heroX at height 140 to 160, and the second is within
        // another 10.
        float middleX1 = heroX + MathUtils.random(-20, 20);
        float middleY1 = MathUtils.random(140, 160);
        float endX = middleX1 + MathUtils.random(-10, 10);
        float endY = MathUtils.random(140, 160);

        bullet.clearEntityModifiers();
        bullet.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener(){

            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // The explosion appears 55 above the shell's landing spot and plays once at 100 ms
                // a frame.
                final AnimatedSprite bomb = GameScene.bomb_Pool.ObtainSprite(iEntity.getX(),iEntity.getY()+55);
                Registry.sGameScene.mBombs.add(bomb);
                bomb.animate(100,false, new AnimatedSprite.IAnimationListener(){

                    @Override
                    public void onAnimationStarted(AnimatedSprite animatedSprite, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int pLoopCount, int pRemainingLoopCount) {

                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite animatedSprite) {

                        // Damage applies only when the hero's no-damage icon is hidden, the hero
                        // is below y 330 and the hero is within 200 horizontally of the explosion.
                        if ((HeroManager.getInstance().getMyHero().getNoDamageIcon().isVisible() == false) && (HeroManager.getInstance().getMyHero().getY() < 330) && (MathUtils.distance(animatedSprite.getX(),100,HeroManager.getInstance().getMyHero().getX(),100) < 200.0)){

                            Registry.sGameScene.hudPlayerIcon.setBlood(-bulletpower);
                        }
                        animatedSprite.setPosition(1000,-1000);
                    }
                });
                // The shell is parked, not marked dead; cleanEnemyBullets catches it through its y
                // > 900 test.
                iEntity.setPosition(10000,10000);
            }
        },new SequenceEntityModifier(
                new JumpModifier(1.2f,x,middleX1,y,middleY1,-MathUtils.random(170, 200)),
                new JumpModifier(0.5f,middleX1,endX,middleY1,endY,-MathUtils.random(50, 80)),
                new JumpModifier(0.3f,endX,endX+MathUtils.random(-25, 40),endY,endY,-MathUtils.random(15, 30)),
                new DelayModifier(MathUtils.random(1,1.3f))),
                new RotationModifier(2.2f,0,720)));
    }

    public void cleanGun2Bullet(){
        // Runs on the update thread, so the list and pool change between entity updates rather
        // than during one.
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                Bullet bullet;
                for (int i = 0; i < mGun2Bullets.size(); i++) {
                    bullet = mGun2Bullets.get(i);
                    // Both tests must hold, and the y of 10000 set by setDead passes the second.
                    if (bullet.isDead() && (bullet.getY() > 900)){
                        mGun2Bullets.remove(bullet);
                        gun2BulletPool.recyclePoolItem(bullet);
                        // Removal shifts later items down, so i steps back to revisit the same
                        // index.
                        i--;
                    }
                    if (mGun2Bullets.size() <= 0){
                        break;
                    }
                }
            }});
    }

    public void cleanEnemyBullets(){
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                EnemyBullet bullet;
                for (int i = 0; i < mEnemyBullets.size(); i++) {
                    bullet = mEnemyBullets.get(i);
                    // Either test is enough, so parked shells that never called setDead are
                    // recycled too.
                    if (bullet.isDead() || (bullet.getY() > 900)){
                        mEnemyBullets.remove(i);
                        enemyBulletPool.recyclePoolItem(bullet);
                        i--;
                    }
                }
            }});
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Bullet> getmGun2Bullets() {
        return mGun2Bullets;
    }
}
