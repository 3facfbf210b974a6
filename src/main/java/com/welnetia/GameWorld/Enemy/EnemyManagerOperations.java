/*
 * Contract for per-frame enemy updating, spawning and clean-up.
 */
package com.welnetia.GameWorld.Enemy;

public interface EnemyManagerOperations {
    abstract void Update(float pSecond);

    abstract void createEnemy(int enemyType, float x, float y);

    abstract void cleanEnemy();
}
