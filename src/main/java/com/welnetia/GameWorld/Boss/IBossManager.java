/*
 * Contract for a boss manager: reset, per-frame update and boss creation by type.
 */
package com.welnetia.GameWorld.Boss;

public interface IBossManager {

    void Init();
    void Update(float pSecond);
    void createBoss(float pX,float pY,int pType);

}
