/*
 * Holds tuning numbers for twelve enemy types plus two launch timings as public static floats read
 * by name. Each enemy type gets the same five values: move speed, attack padding, life, power and
 * range. None is final, so a write from any code changes the value for every later reader.
 */
package com.welnetia.GameWorld.Enemy;

/**
 * Final blocks subclassing but not writes to the static fields below.
 */
public final class EnemyInfo {
    
    /**
     * Both launch times are shared by all enemy types rather than set per type.
     */
    public static float LaunchPartOneTime =  2.1f;
    public static float LaunchPartTwoTime = 3.66f;
    
    public static float ENEMY1_MOVESPEED = 0.85f;
    public static float ENEMY1_ATTACKPADDING = 1.5f;
    public static float ENEMY1_LIFE = 4f;
    public static float ENEMY1_POWER = 5f;
    public static float ENEMY1_RANGE = 95f;
    
    public static float ENEMY2_MOVESPEED = 1.0f;
    public static float ENEMY2_ATTACKPADDING = 1.7f;
    public static float ENEMY2_LIFE = 3f;
    public static float ENEMY2_POWER = 2f;
    /**
     * Types 2, 6 and 10 have ranges of 290 to 320, roughly three times the 80 to 106 of every
     * other type.
     */
    public static float ENEMY2_RANGE = 320f;
    
    public static float ENEMY3_MOVESPEED = 0.8f;
    public static float ENEMY3_ATTACKPADDING = 1.4f;
    public static float ENEMY3_LIFE = 6f;
    public static float ENEMY3_POWER = 8f;
    public static float ENEMY3_RANGE = 85f;
    
    /**
     * Type 4 is the slowest at 0.25 but has more life than any type before it.
     */
    public static float ENEMY4_MOVESPEED = 0.25f;
    public static float ENEMY4_ATTACKPADDING = 1.8f;
    public static float ENEMY4_LIFE = 18f;
    public static float ENEMY4_POWER = 15f;
    public static float ENEMY4_RANGE = 100f;
    
    public static float ENEMY5_MOVESPEED = 0.95f;
    public static float ENEMY5_ATTACKPADDING = 1.5f;
    public static float ENEMY5_LIFE = 20f;
    public static float ENEMY5_POWER = 10f;
    public static float ENEMY5_RANGE = 100f;
    
    public static float ENEMY6_MOVESPEED = 1.1f;
    public static float ENEMY6_ATTACKPADDING = 1.6f;
    public static float ENEMY6_LIFE = 14f;
    public static float ENEMY6_POWER = 13f;
    public static float ENEMY6_RANGE = 300f;
    
    public static float ENEMY7_MOVESPEED = 1.2f;
    public static float ENEMY7_ATTACKPADDING = 1.35f;
    public static float ENEMY7_LIFE = 24f;
    public static float ENEMY7_POWER = 21f;
    public static float ENEMY7_RANGE = 95f;
    
    public static float ENEMY8_MOVESPEED = 0.4f;
    public static float ENEMY8_ATTACKPADDING = 1.7f;
    public static float ENEMY8_LIFE = 40f;
    public static float ENEMY8_POWER = 26f;
    public static float ENEMY8_RANGE = 105f;

    public static float ENEMY9_MOVESPEED = 1.1f;
    public static float ENEMY9_ATTACKPADDING = 1.05f;
    public static float ENEMY9_LIFE = 36f;
    public static float ENEMY9_POWER = 28f;
    public static float ENEMY9_RANGE = 106f;
    
    /**
     * Life and power mostly climb with the type number, though not strictly: type 10 has less life
     * than type 9.
     */
    public static float ENEMY10_MOVESPEED = 1.4f;
    public static float ENEMY10_ATTACKPADDING = 1.35f;
    public static float ENEMY10_LIFE = 30f;
    public static float ENEMY10_POWER = 20f;
    public static float ENEMY10_RANGE = 290f;
    
    public static float ENEMY11_MOVESPEED = 1.5f;
    public static float ENEMY11_ATTACKPADDING = 1.1f;
    public static float ENEMY11_LIFE = 40f;
    public static float ENEMY11_POWER = 36f;
    public static float ENEMY11_RANGE = 80f;
    
    /**
     * Type 12 has the most life and power of all twelve types and the lowest attack padding, 1.0.
     */
    public static float ENEMY12_MOVESPEED = 0.6f;
    public static float ENEMY12_ATTACKPADDING = 1.0f;
    public static float ENEMY12_LIFE = 66f;
    public static float ENEMY12_POWER = 44f;
    public static float ENEMY12_RANGE = 105f;
}
