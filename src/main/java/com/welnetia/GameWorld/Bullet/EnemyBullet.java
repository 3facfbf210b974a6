/*
 * An enemy shell sprite with a text countdown that starts at 3, drops by one each second of flight
 * and stops at 0. It keeps its own dead flag and power, while BulletManager drives its path and
 * removal.
 */
package com.welnetia.GameWorld.Bullet;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.color.Color;

public class EnemyBullet extends AnimatedSprite{
    private float updateTime;
    private Text bulletText;
    private int updatenumber;
    private float mBulletPower;
    private boolean isDead;
    private int mBulletType;

    public EnemyBullet(float x, float y, ITiledTextureRegion pTiled) {
        super(x,y, pTiled, ResourcesManager.getInstance().vbom);
        // The label is centred horizontally and placed 7 units past the sprite's height.
        bulletText = new Text(getWidth() * 0.5f, getHeight() + 7, ResourcesManager.getInstance().fontArchive, "3",ResourcesManager.getInstance().vbom);
        bulletText.setColor(Color.WHITE);
        attachChild(bulletText);

    }

    public void Init(int bullettype,float bulletPower){
        isDead = false;
        // Stores a tenth of the given power, so 20 becomes 2.
        mBulletPower = bulletPower * 0.1f;
        mBulletType = bullettype;
        updatenumber = 0;
        updateTime = 0;
        bulletText.setText("3");
    }

    public void updateTextNumber(int number){
        if (number <= 0)number = 0;
        bulletText.setText(String.valueOf(number));
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        updateTime += pSecondsElapsed;
        // Steps happen at 1, 2, 3 and 4 s elapsed and show 2, 1 and 0, then 0 again because -1 is
        // clamped.
        if (updateTime >= (updatenumber + 1)){
            if (updatenumber < 4) {
                updatenumber ++;// countdown shown above the bullet, one step per second
                updateTextNumber(3 - updatenumber);
            }
        }
    }

    public boolean isDead() {
        return isDead;
    }

    public void setDead(boolean isDead) {
        this.isDead = isDead;
        if (isDead == true){
            clearEntityModifiers();
            setPosition(10000.0f,10000.0f);
        }
    }

    public int getmBulletType() {
        return mBulletType;
    }
}
