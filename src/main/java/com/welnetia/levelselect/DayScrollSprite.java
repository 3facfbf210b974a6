/*
 * Builds one day card for the level-select scroll: a base sprite holding a reward label and a
 * hidden completion icon. Init fills the card for one day, showing the given enemy icon for days
 * the player has reached and a mark icon for later days. updateStatus then switches the card to
 * its finished look.
 */
package com.welnetia.levelselect;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class DayScrollSprite extends Sprite{
	private Text rewardText;
	private Sprite cleanIcon;
	private Sprite MarkIcon;
	private int rewardMoney;
	private boolean isMarked;
	private boolean isFinished;
	private int daynumber;
	
	public DayScrollSprite(){
		super(0,0,ResourcesManager.getInstance().WantedTextureRegion, ResourcesManager.getInstance().vbom);
		
		// Parent of the reward text, so the text's coordinates are relative to this icon.
		Sprite moneyIcon = new Sprite(90, 92,ResourcesManager.getInstance().UpgradeIconRegion, ResourcesManager.getInstance().vbom);
		this.attachChild(moneyIcon);
		
		// reward money text
		rewardText = new Text(80, moneyIcon.getHeight()*0.5f, ResourcesManager.getInstance().font, "", 40, ResourcesManager.getInstance().vbom);
		rewardText.setScale(0.85f);
		rewardText.setHorizontalAlign(HorizontalAlign.CENTER);
		rewardText.setColor(Color.YELLOW);
		moneyIcon.attachChild(rewardText);
		
		// 完成状态标识
		cleanIcon = new Sprite(this.getWidth()*0.5f, this.getHeight()*0.65f, ResourcesManager.getInstance().cleanIconRegion, ResourcesManager.getInstance().vbom);
	    cleanIcon.setVisible(false);
	    // The high z-index keeps this icon above the icons Init attaches later, once sortChildren
	    // runs.
	    cleanIcon.setZIndex(999);
	    this.attachChild(cleanIcon);
	}
	
	public int getRewardMoney(){
		return rewardMoney;
	}
	
	public void Init(int dayNo,WantedSprite enemyIcon, int money){
		daynumber = dayNo;
		isFinished = false;
		isMarked = false;
		
		enemyIcon.setPosition(this.getWidth()*0.5f, 230);
		
		// 图标状态
		MarkIcon = new Sprite(this.getWidth()*0.5f, 230, ResourcesManager.getInstance().MarkIconRegion, ResourcesManager.getInstance().vbom);
		// dayNo-1 < currentDay means dayNo <= currentDay: with currentDay 3, days 1 to 3 show the
		// enemy icon and day 4 onward shows the mark.
		if(daynumber-1 < GameData.getInstance().getCurrentDay()){
			this.attachChild(enemyIcon);
			isMarked = false;
		}
		else{
			this.attachChild(MarkIcon);
			isMarked = true;
		}
		
		rewardMoney = money;
		rewardText.setText(String.valueOf(rewardMoney));
		
		// Re-sorts children by z-index so cleanIcon draws over the newly attached icon.
		this.sortChildren();
	}
	
	public int getDaynumber(){
		return daynumber;
	}
	
	public void updateStatus(boolean pFinished){
		isFinished = pFinished;
		
		updateMoneyText();
	}
	
	// update the money to text
	public void updateMoneyText(){
		// Only the finished case changes anything; passing false leaves the text, the icon and the
		// alpha as they were.
		if(isFinished)
		{
			rewardText.setText("---");
			
			cleanIcon.setVisible(true);
		
			this.setAlpha(0.95f);
		}
		
	}
	
	public boolean isFinished(){
		return isFinished;
	}
	public boolean isMarked(){
		return isMarked;
	}
	public void setMarked(boolean isMarked) {
		this.isMarked = isMarked;
	}
	
	
}
