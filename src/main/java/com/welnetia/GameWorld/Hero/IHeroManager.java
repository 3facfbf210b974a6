package com.welnetia.GameWorld.Hero;

/**
 * Hero lifecycle: creation and reset, then a per-frame update with elapsed seconds.
 */
public interface IHeroManager {

    void Init();
    void Update(float pSeconds);

}
