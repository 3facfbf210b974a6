/*
 * Spawns, tracks and recycles enemy sprites for the game scene through one shared instance. Init
 * must run first: it builds twelve sprite pools, two invisible launcher rectangles that follow the
 * camera on each side, and a working copy of the scene's enemy type and count list. Each frame,
 * Update advances three timers: one calls cleanEnemy every two seconds, and the other two each
 * pick a type through chooseEnemyType and call createEnemy at their launcher's position.
 * createEnemy takes a sprite from the pool whose number equals the type and adds it to mEnemys,
 * and cleanEnemy later returns dead sprites to that same pool.
 */
package com.welnetia.GameWorld.Enemy;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Boss.BossManager;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.math.MathUtils;

public class EnemyManager implements EnemyManagerOperations {

    /**
     * Created eagerly; the getInstance() calls inside the methods reach this same object.
     */
    private static final EnemyManager INSTANCE = new EnemyManager();
    private Rectangle Launcher1, Launcher2;
    /**
     * Cap on mEnemys.size(). Dead sprites count against it until cleanEnemy removes them, so
     * spawning can pause even when fewer than 28 enemies are alive.
     */
    private static int mMaxEnemyNo = 28;
    private ArrayList<EnemySprite> mEnemys;
    /**
     * Scratch state for chooseEnemyType: lastPairIndex is the index of the last (type, count)
     * pair, and chooseint is its loop flag, which stays 1 while the search goes on.
     */
    private int lastPairIndex, chooseint;
    /**
     * Seconds since the last clean and since each launcher's last spawn; EnemyStrongTimes is the
     * difficulty multiplier read from GameData in Init.
     */
    private float cleanTime, createTime1, createTime2, EnemyStrongTimes;
    /**
     * Pool n serves enemy type n. Pools 1, 5 and 9 share one texture region, as do 2/6/10, 3/7/11
     * and 4/8/12, so types with the same texture differ only in the scale, stats and tint that
     * createEnemy gives them.
     */
    private EnemyPool enemyPool1, enemyPool2, enemyPool3, enemyPool4, enemyPool5, enemyPool6, enemyPool7,
            enemyPool8, enemyPool9, enemyPool10, enemyPool11, enemyPool12;
    /**
     * Working copy of the scene's EnemyType as flat pairs: an even index holds an enemy type, and
     * the next odd index holds how many of that type are still to spawn. chooseEnemyType
     * decrements the counts here and leaves the scene array as it was.
     */
    private int[] enemyInfo;

    public static EnemyManager getInstance() {
        return INSTANCE;
    }


    /**
     * Must run before Update, once the scene and ResourcesManager are ready, because it reads
     * Registry.sGameScene, the activity, vbom and GameData. Each call builds fresh pools,
     * launchers and count copy, so spawning restarts from the scene's full counts.
     */
    public void Init() {
        // createTime1 starts at 1 rather than 0, so Launcher1's first spawn comes one second
        // before a full LaunchPartOneTime interval has passed.
        createTime1 = 1;
        createTime2 = 0;
        EnemyStrongTimes = GameData.getInstance().getEnemyTimes();

        getInstance().enemyPool1 = new EnemyPool(ResourcesManager.getInstance().Enemy2Region, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().enemyPool5 = new EnemyPool(ResourcesManager.getInstance().Enemy2Region, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().enemyPool9 = new EnemyPool(ResourcesManager.getInstance().Enemy2Region, ResourcesManager.getInstance().activity, Registry.sGameScene);

        getInstance().enemyPool2 = new EnemyPool(ResourcesManager.getInstance().Enemy3Region, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().enemyPool6 = new EnemyPool(ResourcesManager.getInstance().Enemy3Region, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().enemyPool10 = new EnemyPool(ResourcesManager.getInstance().Enemy3Region, ResourcesManager.getInstance().activity, Registry.sGameScene);

        getInstance().enemyPool3 = new EnemyPool(ResourcesManager.getInstance().Enemy4Region, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().enemyPool7 = new EnemyPool(ResourcesManager.getInstance().Enemy4Region, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().enemyPool11 = new EnemyPool(ResourcesManager.getInstance().Enemy4Region, ResourcesManager.getInstance().activity, Registry.sGameScene);

        getInstance().enemyPool4 = new EnemyPool(ResourcesManager.getInstance().Enemy5Region, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().enemyPool8 = new EnemyPool(ResourcesManager.getInstance().Enemy5Region, ResourcesManager.getInstance().activity, Registry.sGameScene);
        getInstance().enemyPool12 = new EnemyPool(ResourcesManager.getInstance().Enemy5Region, ResourcesManager.getInstance().activity, Registry.sGameScene);

        mEnemys = new ArrayList<>();
        // Zero-size rectangle used only as a moving spawn point. Its onManagedUpdate runs once per
        // frame while it is attached and puts it 480 to 510 left of the camera centre, with y 15
        // to 25 less than the centre's. For example, a camera centre of (400, 240) gives x between
        // -110 and -80 and y between 215 and 225.
        getInstance().Launcher1 = new Rectangle(0, 0, 0, 0,
                ResourcesManager.getInstance().vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                // The random offsets are drawn again every frame, so the spawn point jitters, and
                // Update reads wherever the last frame left it.
                float x = ResourcesManager.getInstance().camera.getCenterX() - MathUtils.random(480, 510);
                float y = ResourcesManager.getInstance().camera.getCenterY() - 20 - MathUtils.random(-5, 5);
                this.setPosition(x, y);
            }
        };

        getInstance().Launcher2 = new Rectangle(0, 0, 0, 0,
                ResourcesManager.getInstance().vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                // Mirror of Launcher1: 480 to 510 right of the camera centre.
                float x = ResourcesManager.getInstance().camera.getCenterX() + MathUtils.random(480, 510);
                float y = ResourcesManager.getInstance().camera.getCenterY() - 20 - MathUtils.random(-5, 5);
                this.setPosition(x, y);
            }
        };

        // Attaching the launchers to a scene layer is what makes their onManagedUpdate run;
        // without it they would stay at (0, 0).
        Registry.sGameScene.backLayer.attachChild(getInstance().Launcher1);
        Registry.sGameScene.backLayer.attachChild(getInstance().Launcher2);
        // Copied element by element, so the counts consumed by chooseEnemyType do not alter the
        // scene's array.
        enemyInfo = new int[Registry.sGameScene.EnemyType.length];
        for (int i = 0; i < Registry.sGameScene.EnemyType.length; i++) {
            enemyInfo[i] = Registry.sGameScene.EnemyType[i];
        }
    }

    /**
     * Takes the elapsed seconds of the frame. Each timer resets once it reaches its threshold,
     * even when no spawn happened, so a skipped spawn waits a full interval again.
     */
    @Override
    public void Update(float pSecond) {

        this.cleanTime += pSecond;
        // cleanEnemy only queues its sweep on the update thread, so the removals land at the next
        // update, not within this call.
        if (cleanTime >= 2) {
            cleanEnemy();
            cleanTime = 0;
        }

        this.createTime1 += pSecond;
        if (createTime1 >= EnemyInfo.LaunchPartOneTime) {

            // Spawns only while the HUD's enemy level number is positive and the list is below the
            // cap.
            if (Registry.sGameScene.hudEnemyIcon.getEnemyLevelNo() > 0 && mEnemys.size() < mMaxEnemyNo) {
                // The +10 puts the spawn right of Launcher1; Launcher2 below uses -20 instead.
                createEnemy(chooseEnemyType(), (getInstance().Launcher1.getX() + 10), getInstance().Launcher1.getY());
                // Checked only after a Launcher1 spawn. The boss is made once, because
                // isBossCreate then stays true, and only while the HUD number is below 20 and the
                // game world asks for a boss.
                if (Registry.sGameScene.hudEnemyIcon.getEnemyLevelNo() < 20 && Registry.sGameWorld.isNeedBoss && !BossManager.getInstance().isBossCreate) {
                    BossManager.getInstance().createBoss(0, 0, 11);
                    BossManager.getInstance().isBossCreate = true;
                }
            }
            createTime1 = 0;
        }

        this.createTime2 += pSecond;
        if (createTime2 >= EnemyInfo.LaunchPartTwoTime) {

            if (Registry.sGameScene.hudEnemyIcon.getEnemyLevelNo() > 0 && mEnemys.size() < mMaxEnemyNo) {
                createEnemy(chooseEnemyType(), (getInstance().Launcher2.getX() - 20), getInstance().Launcher2.getY());
            }
            createTime2 = 0;
        }
    }

    /**
     * enemyType picks both the pool and the stat set. Types 1 to 12 each have a case, and any
     * other value, such as the 0 that chooseEnemyType returns once every count is spent, adds
     * nothing to mEnemys. Each case offsets y, sets scale and tint, and scales the base stats by
     * EnemyStrongTimes.
     */
    @Override
    public void createEnemy(int enemyType, float x, float y) {

        // Runs before the switch, whatever the type.
        Registry.sGameScene.hudEnemyIcon.setEnemyNoText(-1);
        switch (enemyType) {
            case 1:

                // With y = 220, y + 30 - random(-20, 20) places the sprite between 230 and 270.
                // With EnemyStrongTimes = 2, move speed gains 0.1, attack padding is multiplied by
                // 0.88, life and power are doubled, and range shifts by up to 15 either way.
                EnemySprite enemy = getInstance().enemyPool1.ObtainSprite(x, y + 30 - MathUtils.random(-20, 20));
                enemy.Init(enemyType, 0.7f, false,
                        EnemyInfo.ENEMY1_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY1_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY1_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY1_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY1_RANGE + MathUtils.random(-15, 15));
                enemy.hideSettings();
                mEnemys.add(enemy);
                break;


            case 2:

                // Type 2 alone has a fixed y offset of 10 with no random spread.
                EnemySprite enemy2 = getInstance().enemyPool2.ObtainSprite(x, y + 10);
                enemy2.Init(enemyType, 0.77f, false,
                        EnemyInfo.ENEMY2_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY2_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY2_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY2_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY2_RANGE + MathUtils.random(-15, 15));
                enemy2.hideSettings();
                mEnemys.add(enemy2);
                break;

            case 3:

                EnemySprite enemy3 = getInstance().enemyPool3.ObtainSprite(x, y + 60 - MathUtils.random(-20, 20));
                enemy3.Init(enemyType, 0.5f, false,
                        EnemyInfo.ENEMY3_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY3_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY3_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY3_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY3_RANGE + MathUtils.random(-15, 15));
                enemy3.hideSettings();
                mEnemys.add(enemy3);
                break;
            case 4:

                EnemySprite enemy4 = getInstance().enemyPool4.ObtainSprite(x, y + 45 - MathUtils.random(-20, 20));
                // Type 4 alone cuts attack padding by 0.1 per multiplier step instead of 0.06. At
                // EnemyStrongTimes = 2 the factor is 0.8, not 0.88.
                enemy4.Init(enemyType, 0.7f, false,
                        EnemyInfo.ENEMY4_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY4_ATTACKPADDING * (1 - EnemyStrongTimes * 0.1f),
                        EnemyInfo.ENEMY4_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY4_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY4_RANGE + MathUtils.random(-15, 15));
                enemy4.hideSettings();
                mEnemys.add(enemy4);
                break;

            case 5:

                EnemySprite enemy5 = getInstance().enemyPool5.ObtainSprite(x, y + 30 - MathUtils.random(-20, 20));
                enemy5.Init(enemyType, 0.85f, false,
                        EnemyInfo.ENEMY5_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY5_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY5_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY5_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY5_RANGE + MathUtils.random(-15, 15));
                enemy5.hideSettings();
                // Types 5 to 8 get this tint and types 9 to 12 another; types 1 to 4 are not
                // tinted here.
                enemy5.setColor(0.85f, 0.95f, 0.1f, 0.99f);
                mEnemys.add(enemy5);
                break;

            case 6:

                EnemySprite enemy6 = getInstance().enemyPool6.ObtainSprite(x, y + 30 - MathUtils.random(-20, 20));
                enemy6.Init(enemyType, 0.77f, false,
                        EnemyInfo.ENEMY6_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY6_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY6_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY6_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY6_RANGE + MathUtils.random(-15, 15));
                enemy6.hideSettings();
                enemy6.setColor(0.85f, 0.95f, 0.1f, 0.99f);
                mEnemys.add(enemy6);
                break;

            case 7:

                EnemySprite enemy7 = getInstance().enemyPool7.ObtainSprite(x, y + 60 - MathUtils.random(-20, 20));
                enemy7.Init(enemyType, 0.7f, false,
                        EnemyInfo.ENEMY7_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY7_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY7_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY7_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY7_RANGE + MathUtils.random(-15, 15));
                enemy7.hideSettings();
                enemy7.setColor(0.85f, 0.95f, 0.1f, 0.99f);
                mEnemys.add(enemy7);
                break;

            case 8:

                EnemySprite enemy8 = getInstance().enemyPool8.ObtainSprite(x, y + 34 - MathUtils.random(-20, 20));
                enemy8.Init(enemyType, 0.85f, false,
                        EnemyInfo.ENEMY8_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY8_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY8_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY8_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY8_RANGE + MathUtils.random(-15, 15));
                enemy8.hideSettings();
                enemy8.setColor(0.85f, 0.95f, 0.1f, 0.99f);
                mEnemys.add(enemy8);
                break;

            case 9:

                EnemySprite enemy9 = getInstance().enemyPool9.ObtainSprite(x, y + 30 - MathUtils.random(-20, 20));
                enemy9.Init(enemyType, 1.00f, false,
                        EnemyInfo.ENEMY9_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY9_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY9_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY9_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY9_RANGE + MathUtils.random(-15, 15));
                enemy9.hideSettings();
                enemy9.setColor(0.10f, 0.95f, 0.7f, 0.99f);
                mEnemys.add(enemy9);
                break;

            case 10:

                EnemySprite enemy10 = getInstance().enemyPool10.ObtainSprite(x, y + 5 - MathUtils.random(-20, 20));
                enemy10.Init(enemyType, 0.77f, false,
                        EnemyInfo.ENEMY10_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY10_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY10_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY10_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY10_RANGE + MathUtils.random(-15, 15));
                enemy10.hideSettings();
                enemy10.setColor(0.10f, 0.95f, 0.7f, 0.99f);
                mEnemys.add(enemy10);
                break;

            case 11:

                EnemySprite enemy11 = getInstance().enemyPool11.ObtainSprite(x, y + 60 - MathUtils.random(-20, 20));
                enemy11.Init(enemyType, 1.00f, false,
                        EnemyInfo.ENEMY11_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY11_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY11_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY11_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY11_RANGE + MathUtils.random(-15, 15));
                enemy11.hideSettings();
                enemy11.setColor(0.10f, 0.95f, 0.7f, 0.99f);
                mEnemys.add(enemy11);
                break;

            case 12:

                EnemySprite enemy12 = getInstance().enemyPool12.ObtainSprite(x, y + 36 - MathUtils.random(-20, 20));
                enemy12.Init(enemyType, 1.00f, false,
                        EnemyInfo.ENEMY12_MOVESPEED + EnemyStrongTimes * 0.05f,
                        EnemyInfo.ENEMY12_ATTACKPADDING * (1 - EnemyStrongTimes * 0.06f),
                        EnemyInfo.ENEMY12_LIFE * EnemyStrongTimes,
                        EnemyInfo.ENEMY12_POWER * EnemyStrongTimes,
                        EnemyInfo.ENEMY12_RANGE + MathUtils.random(-15, 15));
                enemy12.hideSettings();
                enemy12.setColor(0.10f, 0.95f, 0.7f, 0.99f);
                mEnemys.add(enemy12);
                break;
        }
    }

    /**
     * The sweep runs through runOnUpdateThread, so mEnemys and the pools change on the engine's
     * update thread at its next update.
     */
    @Override
    public void cleanEnemy() {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mEnemys.size(); i++) {
                    EnemySprite mEnemy = mEnemys.get(i);
                    // A sprite is recycled only when it is dead and its y exceeds 900. A dead
                    // sprite at or below that stays in the list and keeps counting against
                    // mMaxEnemyNo.
                    if (mEnemy.isDead() && mEnemy.getY() > 900) {
                        mEnemys.remove(mEnemy);
                        // Stepping back one index offsets the shift that remove causes, so the
                        // element that moved into slot i is still checked.
                        i--;
                        int type = mEnemy.getEnemyType();
                        // The sprite must go back to the pool that produced it, which createEnemy
                        // ties to the type number. A type outside 1 to 12 leaves the list without
                        // being recycled.
                        switch (type) {
                            case 1:
                                enemyPool1.recyclePoolItem(mEnemy);
                                break;
                            case 2:
                                enemyPool2.recyclePoolItem(mEnemy);
                                break;
                            case 3:
                                enemyPool3.recyclePoolItem(mEnemy);
                                break;
                            case 4:
                                enemyPool4.recyclePoolItem(mEnemy);
                                break;
                            case 5:
                                enemyPool5.recyclePoolItem(mEnemy);
                                break;
                            case 6:
                                enemyPool6.recyclePoolItem(mEnemy);
                                break;
                            case 7:
                                enemyPool7.recyclePoolItem(mEnemy);
                                break;
                            case 8:
                                enemyPool8.recyclePoolItem(mEnemy);
                                break;
                            case 9:
                                enemyPool9.recyclePoolItem(mEnemy);
                                break;
                            case 10:
                                enemyPool10.recyclePoolItem(mEnemy);
                                break;
                            case 11:
                                enemyPool11.recyclePoolItem(mEnemy);
                                break;
                            case 12:
                                enemyPool12.recyclePoolItem(mEnemy);
                                break;
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns the live list itself, so callers and cleanEnemy see each other's changes.
     */
    public ArrayList<EnemySprite> getmEnemys() {
        return mEnemys;
    }

    /**
     * Scans the (type, count) pairs from the start. Each pair with a count left wins on a 50% draw
     * (random 0 to 9 inclusive, at least 5); its count is then decremented and its type returned.
     * Earlier pairs are favoured, so with two stocked pairs the first wins 1/2 of the time per
     * pass and the second 1/4. If a full pass picks nothing while some count remains, the pass
     * repeats.
     */
    public int chooseEnemyType() {
        // For a length of 6 this is 2, covering the pairs at 0/1, 2/3 and 4/5. An odd length
        // truncates, so 7 also gives 2 and the last element is never read.
        lastPairIndex = (int) (Registry.sGameScene.EnemyType.length * 0.5f) - 1;
        int emptyPairs;
        chooseint = 1;
        while (chooseint == 1) {
            emptyPairs = 0;
            for (int i = 0; i <= lastPairIndex; i++) {
                if (enemyInfo[i * 2 + 1] != 0) {
                    if (MathUtils.random(0, 9) >= 5) {
                        enemyInfo[i * 2 + 1] -= 1;
                        chooseint -= 1;
                        return enemyInfo[i * 2];
                    }
                } else {
                    emptyPairs++;
                }
            }
            // Every pair is empty: clearing the flag ends the loop and falls through to return 0.
            if (emptyPairs >= lastPairIndex + 1) {
                chooseint -= 1;
            }
        }
        return 0;
    }
}
