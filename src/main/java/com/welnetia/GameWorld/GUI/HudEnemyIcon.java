/*
 * A HUD counter that shows an enemy icon beside a number. The constructor only stores the tiled
 * region. Init must run before setEnemyNoText, because it creates the icon and text children and
 * sets the starting count. setEnemyNoText applies a signed change, clamps the count at zero and
 * pulses the text.
 */
package com.welnetia.GameWorld.GUI;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class HudEnemyIcon extends Sprite {
    private AnimatedSprite enemyIcon;
    private Text enemyNoText;
    private int enemyLevelNo;
    private ITiledTextureRegion enemyIconTiled;
    public HudEnemyIcon(float pX, float pY, ITextureRegion pITexture,ITiledTextureRegion pTIled) {
        super(pX, pY, pITexture, ResourcesManager.getInstance().vbom);
        enemyIconTiled=pTIled;

    }
    public void Init(int tiled,int enemyNo){
        enemyIcon=new AnimatedSprite(this.getWidth()*0.88f, this.getHeight()*0.5f,
                enemyIconTiled,  ResourcesManager.getInstance().vbom);
        enemyIcon.setCurrentTileIndex(tiled);
        enemyIcon.setScale(0.88f);
        attachChild(enemyIcon);

        // The placeholder "100" fixes the text's character capacity in AndEngine at three, so the
        // count display holds up to three digits.
        enemyNoText =new Text(0, 0, ResourcesManager.getInstance().font, "100", ResourcesManager.getInstance().vbom);
        enemyNoText.setPosition(this.getWidth()*0.26f, this.getHeight()*0.6f);
        enemyNoText.setScale(0.75f);
        enemyNoText.setHorizontalAlign(HorizontalAlign.CENTER);
        enemyNoText.setText(String.valueOf(enemyNo));
        attachChild(enemyNoText);

        enemyLevelNo=enemyNo;
    }
    public void setEnemyNoText(int paddingEnemy) {
        // Adds a signed change, and results at or below zero clamp to 0, e.g. 2 with -5 shows 0,
        // not -3.
        enemyLevelNo+=paddingEnemy;
        if(enemyLevelNo>0)
        {
            enemyNoText.setText(String.valueOf(enemyLevelNo));
        }
        else
        {
            enemyLevelNo=0;
            enemyNoText.setText(String.valueOf(0));
        }

        // Each change pulses the number from scale 0.75 to 0.9 and back over 0.2 s, ending at the
        // scale Init set.
        enemyNoText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.75f, 0.9f,EaseStrongOut.getInstance()),new ScaleModifier(0.1f, 0.9f, 0.75f,EaseSineOut.getInstance())));

    }

    public int getEnemyLevelNo() {
        return enemyLevelNo;
    }



}
