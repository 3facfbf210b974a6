/*
 * A HUD panel holding the player's health bar and money display. Init must run before any other
 * method, because it builds the bar and text, loads money from GameData and copies it into
 * Registry.sPlayerMoney. setBlood applies signed health changes and scales the bar to the
 * remaining fraction. At zero health it opens the win layer through SceneManager with
 * refreshData(false). UpdateMoney keeps the field, Registry and GameData in step.
 */
package com.welnetia.GameWorld.GUI;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.Layer.WinLayer;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

public class HudPlayerIcon extends Sprite {
    private Sprite blood;
    private Text playerMoneyText;
    private float currentBlood;
    private float maxBlood;
    private int   playerMoney;
    public HudPlayerIcon(float pX, float pY, ITextureRegion pITexture){
        super(pX, pY, pITexture, ResourcesManager.getInstance().vbom);
    }
    public void Init(int maxB){
        blood = new Sprite(153, 57,ResourcesManager.getInstance().HudPlayerIconBloodRegion, ResourcesManager.getInstance().vbom);
        // Scaling from the left edge makes the bar shrink toward its left end; z-index -1 plus
        // sortChildren below draws it behind the panel.
        blood.setScaleCenter(0f, 0.5f);
        blood.setZIndex(-1);
        this.attachChild(blood);

        maxBlood=maxB;

        playerMoney=GameData.getInstance().getPlayerMoney();
        Registry.sPlayerMoney=playerMoney;
        // Room for 20 characters of money value.
        playerMoneyText = new Text(0, 0, ResourcesManager.getInstance().font, "", 20, ResourcesManager.getInstance().vbom);
        playerMoneyText.setPosition(this.getWidth() * 0.55f, this.getHeight() * 0.25f);
        playerMoneyText.setHorizontalAlign(HorizontalAlign.CENTER);
        playerMoneyText.setText(String.valueOf(playerMoney));
        playerMoneyText.setScale(0.8f);
        this.attachChild(playerMoneyText);

        this.sortChildren();
    }
    public void UpdateMoney(int paddingMoney){
       playerMoney+=paddingMoney;
       Registry.sPlayerMoney=playerMoney;
       playerMoneyText.setText(String.valueOf(playerMoney));
       GameData.getInstance().setPlayerMoney(playerMoney);
    }
    /**
     * Needs Init first; refills health to maxBlood and shows a full bar.
     */
    public void setInitBlood(){
        currentBlood=maxBlood;
        blood.setScaleX(1f);
    }

    public boolean setBlood(float paddingBlood) {
        // Damage shakes the camera only while the hero is not moving.
        if(paddingBlood<0 && !HeroManager.getInstance().getMyHero().isMoving()){
            ResourcesManager.getInstance().camera.shake(0.3f, 3f, ResourcesManager.getInstance().camera.getCenterX(),ResourcesManager.getInstance().camera.getCenterY());
        }
        currentBlood += paddingBlood;
        if(currentBlood>0.0f) {
            if (currentBlood < maxBlood) {
                // Bar width is the health fraction, e.g. 30 of 120 gives 0.25; healing past
                // maxBlood clamps to a full bar.
                float scalex=((currentBlood * 100) / maxBlood) * 0.01f;
                blood.setScaleX(scalex);
                if(paddingBlood<0){
                    HeroManager.getInstance().getMyHero().showBlood();
                }

                return true;
            } else {
                currentBlood = maxBlood;
                blood.setScaleX(1.0f);
                return true;
            }
        }
        else
        {
            // Health at or below zero, e.g. 10 after a -15 hit, clamps to 0, empties the bar,
            // opens the win layer and returns false; every other path returns true.
            currentBlood=0;
            blood.setScaleX(0.0f);
            SceneManager.getInstance().showWinLayer(true);
            WinLayer.getInstance().refreshData(false);
            return false;
        }
    }

    public float getMaxBlood() {
        return maxBlood;
    }

    /**
     * Changes only the cap; currentBlood and the bar stay as they are until the next setBlood or
     * setInitBlood.
     */
    public void setMaxBlood(float maxBlood) {
        this.maxBlood = maxBlood;
    }

    public int getPlayerMoney() {
        return playerMoney;
    }
}
