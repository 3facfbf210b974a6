/*
 * Contract for an enemy's own movement and attack behaviour.
 */
package com.welnetia.GameWorld.Enemy;

public interface EnemyOperation {
    //定义接口，Enemy移动
    abstract void Move();

    //定义接口，Enemy攻击
    abstract void Attack();

}
