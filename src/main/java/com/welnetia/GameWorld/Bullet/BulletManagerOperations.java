/*
 * Per-frame update contract that BulletManager implements; it takes elapsed seconds.
 */
package com.welnetia.GameWorld.Bullet;

public interface BulletManagerOperations {
    public void Update(float pSecond);
}
