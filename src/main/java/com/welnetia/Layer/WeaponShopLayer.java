/*
 * Builds and runs a gun-upgrade overlay that slides up over the game, showing the gun, the
 * player's rank and money, and four upgrade rows. onLoadLayer builds the scene graph once and
 * parks the layer one screen height below centre. onShowLayer then starts the SlideIn handler and
 * refreshes the money text. The back button calls onHideLayer, which starts SlideOut, and SlideOut
 * asks SceneManager to hide the layer once it is off screen. Every row writes to the shared
 * currentUpgradeInfo text, so only one description shows at a time.
 */
package com.welnetia.Layer;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Gun.GunUpgradeItem;
import com.welnetia.GameWorld.Gun.UpgradeGun;
import com.welnetia.GameWorld.Hero.HeroRank;
import com.welnetia.base.GameData;
import com.welnetia.base.ManagedLayer;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class WeaponShopLayer extends ManagedLayer
{

    /**
     * Created eagerly when the class loads; SlideIn and SlideOut move this instance through
     * getInstance().
     */
    private static final WeaponShopLayer INSTANCE = new WeaponShopLayer();
    private Sprite upgradeBoard;
    /**
     * Pulses forever, and its rank is refreshed each time SlideIn finishes.
     */
    private HeroRank heroRank;
    
    /**
     * Both texts are created in InitUpgradeBoard, so they are null until onLoadLayer has run.
     */
    private Text currentMoneyInfo;
    private Text currentUpgradeInfo;
    
    /**
     * Descriptions shown by the row hit zones; each must fit the 200-character capacity of
     * currentUpgradeInfo.
     */
    private static String DAMAGEINFO="Damage per pellet increased to 2 Points. "
    		+ "I know you want to upgrade this so bad";
    private static String ACCURACYINFO="Increase shotgun accuracy by 25% "
    		+ "Less bullet spread";
    private static String AMMOINFO="The gun's magazine can store 7 shotshells !"
    		+ "More shotshells stored, less reload";
    private static String RELOADINFO="Reduce delay when reloading by 50ms! "
    		+ "Upgrade this if you're not patient enough";
    
    /**
     * Also published as Registry.sShopUpgradeGun, so code outside this layer can reach the same
     * sprite.
     */
    private UpgradeGun upgradeGun;
    public static WeaponShopLayer getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void onLoadLayer()
    {
    	// Full-screen black at 77% alpha, which darkens the game behind the shop; everything else
    	// hangs under it.
    	Rectangle dimmer=new Rectangle(0,0,ResourcesManager.CAMERA_WIDTH,ResourcesManager.CAMERA_HEIGHT,ResourcesManager.getInstance().engine.getVertexBufferObjectManager());
        dimmer.setColor(0, 0, 0, 0.77f);
        attachChild(dimmer);
        upgradeBoard=new Sprite(0,0, ResourcesManager.getInstance().UpgradeBoardRegion, ResourcesManager.getInstance().vbom);
        // Children use parent-local coordinates, so half the dimmer's size puts the board in its
        // centre.
        upgradeBoard.setPosition(dimmer.getWidth()*0.5f, dimmer.getHeight()*0.5f);
        dimmer.attachChild(upgradeBoard);
        Sprite mGunIcon=new Sprite(183,305, ResourcesManager.getInstance().upgradeIconRegion, ResourcesManager.getInstance().vbom);
        upgradeBoard.attachChild(mGunIcon);
        heroRank=new HeroRank(385,287);
        upgradeBoard.attachChild(heroRank);
        // A count of -1 loops without end: scale 1.0 to 0.95 over 3 s, then back over 3 s, a 6 s
        // pulse.
        heroRank.registerEntityModifier(new LoopEntityModifier(null,-1,null,new SequenceEntityModifier(new ScaleModifier(3.0f, 1.0f,0.95f),new ScaleModifier(3.0f,0.95f, 1.0f))));
        // Must come after upgradeBoard exists, because every element it builds is attached to the
        // board.
        InitUpgradeBoard();
        
        Sprite backButton = new Sprite(dimmer.getWidth()*0.5f, dimmer.getHeight()*0.1f, ResourcesManager.getInstance().LayerBackRegion, ResourcesManager.getInstance().vbom)
		{
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		        // Press squashes only the vertical scale (0.74 against 0.77), giving a pushed-in
		        // look.
		        if (pSceneTouchEvent.isActionDown())
		        {
		            this.setScale(0.77f,0.74f);
		            
		            
		        }
		        
		        if (pSceneTouchEvent.isActionUp())
		        {
		        	this.setScale(0.77f,0.77f);
		            // Hides any open description so it is not still showing the next time the shop
		            // opens.
		            currentUpgradeInfo.setVisible(false);
		            SFXManager.playClick(1.0f, 0.5f);
		            // Passes the upgrades to the game world before the shop slides away.
		            Registry.sGameWorld.updateGun();
		            // Starts SlideOut directly; SlideOut later calls SceneManager.hideLayer
		            // itself.
		            onHideLayer();
		        }
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    }
		};
		dimmer.attachChild(backButton);
		backButton.setScale(0.77f);
		// Without registration the layer never passes touches to the sprite, however it is drawn.
		registerTouchArea(backButton);
        
        // start one screen height below the centre, hidden
        this.setPosition(ResourcesManager.CAMERA_WIDTH / 2.0f, ResourcesManager.CAMERA_HEIGHT / 2.0f + ResourcesManager.CAMERA_HEIGHT);
    }

	@Override
	public void onShowLayer()
	{
		// Banner is shown on every open and hidden again in onHideLayer.
		ResourcesManager.getInstance().activity.showBannerAds();
		this.registerUpdateHandler(SlideIn);
		// Money text is refreshed from Registry.sPlayerMoney on each show, not only at load.
		initPlayerMoney();
		
	}
	
	@Override
	public void onHideLayer()
	{
		ResourcesManager.getInstance().activity.hideBannerAds();
		// No position reset is needed, since SlideOut moves the layer back to exactly its loaded
		// start.
		this.registerUpdateHandler(SlideOut);
	}

    @Override
    public void onUnloadLayer()
    {

    }
    
    /**
     * Builds the gun preview, the description text and the money text, then the upgrade rows.
     */
    public void InitUpgradeBoard()
    {
    	upgradeGun=new UpgradeGun(175,210);
        upgradeGun.setRotation(-20);
        upgradeBoard.attachChild(upgradeGun);
        Registry.sShopUpgradeGun=upgradeGun;
        // Sets the preview from the four saved levels, in the same order the rows use them:
        // damage, accuracy, ammo, reload.
        upgradeGun.Upgrade(GameData.getInstance().getGunMain(),GameData.getInstance().getGunHand(),GameData.getInstance().getGunFoot(),GameData.getInstance().getGunFoot2());
    	
        // Starts empty and is only made visible by showUpgradeInfo; words wrap at 400 units before
        // the 0.56 scale.
        currentUpgradeInfo=new Text(175,90,ResourcesManager.getInstance().font,"",200,ResourcesManager.getInstance().vbom);
        currentUpgradeInfo.setScale(0.56f);
        currentUpgradeInfo.setHorizontalAlign(HorizontalAlign.CENTER);
        currentUpgradeInfo.setAutoWrap(AutoWrap.WORDS);
        currentUpgradeInfo.setAutoWrapWidth(400);
        upgradeBoard.attachChild(currentUpgradeInfo);
        
    	// Room for 10 characters, enough for any non-negative int; the initial text is overwritten
    	// by initPlayerMoney on each show.
    	currentMoneyInfo=new Text(510,277,ResourcesManager.getInstance().font,"1276",10, ResourcesManager.getInstance().vbom);
    	currentMoneyInfo.setColor(Color.YELLOW);
    	currentMoneyInfo.setHorizontalAlign(HorizontalAlign.CENTER);
    	upgradeBoard.attachChild(currentMoneyInfo);
    	createUpgradeItems();
    }
    public void initPlayerMoney()
    {
    	// Reads Registry.sPlayerMoney rather than GameData, so the shown value is whatever the
    	// registry holds at show time.
    	currentMoneyInfo.setText(String.valueOf(Registry.sPlayerMoney));
    }
    
    /**
     * Builds four rows 42 to 47 units apart. Each row is a GunUpgradeItem whose button is
     * registered for touch, plus an invisible 300x30 rectangle acting as a hit zone that shows the
     * row's description.
     */
    public void createUpgradeItems()
    {
    	final GunUpgradeItem damage=new GunUpgradeItem(485,215);
    	damage.Init("DAMAGE", 4,1);
    	// Each row starts from its own saved level in GameData.
    	damage.InitUpgradeProcess(GameData.getInstance().getGunMain());
    	registerTouchArea(damage.getUpgradeButton());
    	upgradeBoard.attachChild(damage);
    	Rectangle damageR=new Rectangle(450,216, 300,30, ResourcesManager.getInstance().vbom)
		{
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
                // Returns true only for an up event: a down event hides the text and then falls
                // into the else, so it reports false.
                boolean isHandlingEvent=true;
		        if (pSceneTouchEvent.isActionDown())
		        {
		            showUpgradeInfo(false,DAMAGEINFO);
		        }
		        if (pSceneTouchEvent.isActionUp())
		        {
		            // Showing only on release means a press followed by a lift shows the text; a
		            // press alone clears it.
		            showUpgradeInfo(true,DAMAGEINFO);
		        }
		        else
		        {
		        	isHandlingEvent=false;
		        }
		        return isHandlingEvent;
		    }
		};
		damageR.setAlpha(0.77f);
		// Hidden but still registered below, so it acts as an invisible touch zone.
		damageR.setVisible(false);
    	upgradeBoard.attachChild(damageR);
    	registerTouchArea(damageR);
    	
    	final GunUpgradeItem accuracy=new GunUpgradeItem(485,169);
    	accuracy.Init("ACCURACY", 4,2);
    	accuracy.InitUpgradeProcess(GameData.getInstance().getGunHand());
    	registerTouchArea(accuracy.getUpgradeButton());
    	upgradeBoard.attachChild(accuracy);
    	Rectangle accR=new Rectangle(450,164, 300,30, ResourcesManager.getInstance().vbom)
		{
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
                boolean isHandlingEvent=true;
		        if (pSceneTouchEvent.isActionDown())
		        {
		            showUpgradeInfo(false,DAMAGEINFO);
		        }
		        if (pSceneTouchEvent.isActionUp())
		        {
		            showUpgradeInfo(true,ACCURACYINFO);
		        }
		        else
		        {
		        	isHandlingEvent=false;
		        }
		        return isHandlingEvent;
		    }
		};
		accR.setAlpha(0.77f);
		accR.setVisible(false);
    	upgradeBoard.attachChild(accR);
    	registerTouchArea(accR);
    	
    	final GunUpgradeItem ammo=new GunUpgradeItem(485,123);
    	ammo.Init("AMMO", 4,3);
    	ammo.InitUpgradeProcess(GameData.getInstance().getGunFoot());
    	registerTouchArea(ammo.getUpgradeButton());
    	upgradeBoard.attachChild(ammo);
    	Rectangle ammoR=new Rectangle(450,120, 300,30, ResourcesManager.getInstance().vbom)
		{
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
                boolean isHandlingEvent=true;
		        if (pSceneTouchEvent.isActionDown())
		        {
		            showUpgradeInfo(false,DAMAGEINFO);
		        }
		        if (pSceneTouchEvent.isActionUp())
		        {
		            showUpgradeInfo(true,AMMOINFO);
		        }
		        else
		        {
		        	isHandlingEvent=false;
		        }
		        return isHandlingEvent;
		    }
		};
		ammoR.setAlpha(0.77f);
		ammoR.setVisible(false);
    	upgradeBoard.attachChild(ammoR);
    	registerTouchArea(ammoR);
    	
    	final GunUpgradeItem speed=new GunUpgradeItem(485,76);
    	speed.Init("RELOADING", 4,4);
    	speed.InitUpgradeProcess(GameData.getInstance().getGunFoot2());
    	registerTouchArea(speed.getUpgradeButton());
    	upgradeBoard.attachChild(speed);
    	Rectangle speedR=new Rectangle(450,74, 300,30, ResourcesManager.getInstance().vbom)
		{
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
                boolean isHandlingEvent=true;
		        if (pSceneTouchEvent.isActionDown())
		        {
		            showUpgradeInfo(false,DAMAGEINFO);
		        }
		        if (pSceneTouchEvent.isActionUp())
		        {
		            showUpgradeInfo(true,RELOADINFO);
		        }
		        else
		        {
		        	isHandlingEvent=false;
		        }
		        return isHandlingEvent;
		    }
		};
		speedR.setAlpha(0.77f);
		speedR.setVisible(false);
    	upgradeBoard.attachChild(speedR);
    	registerTouchArea(speedR);
    	
    }
    
    /**
     * Showing sets the text before making it visible; hiding keeps the old text, which the next
     * show replaces.
     */
    public void showUpgradeInfo(boolean isshow,String info)
    {
    	if(isshow)
    	{
    		currentUpgradeInfo.setText(info);
    		currentUpgradeInfo.setVisible(true);
    	}
    	else
    	{
    		currentUpgradeInfo.setVisible(false);
    	}
    }

    // moves the layer up until it is centred on the 800x480 screen
    IUpdateHandler SlideIn = new IUpdateHandler() {

	    @Override
	    public void onUpdate(float pSecondsElapsed) 
	    {
	        // Runs each frame while the layer is above its start; the first frame at or below
	        // centre takes the else branch.
	        if(WeaponShopLayer.getInstance().getY() > ResourcesManager.CAMERA_HEIGHT / 2.0f)
	        {
	            // Moves up 3600 units per second, clamped at centre; for a 480-unit CAMERA_HEIGHT
	            // the trip takes about 0.13 s, roughly 8 frames at 60 fps.
	            WeaponShopLayer.getInstance().setPosition(WeaponShopLayer.getInstance().getX(), Math.max((WeaponShopLayer.getInstance().getY()-(3600 * pSecondsElapsed)), ResourcesManager.CAMERA_HEIGHT / 2.0f));
	        }
	        else
	        {
	            WeaponShopLayer.getInstance().unregisterUpdateHandler(this);
	            // Game data is synced and the rank badge updated only once the slide has finished.
	            Registry.sGameScene.UpgradeGameData();
	            heroRank.setRank(GameData.getInstance().getRankLevel());
	        }
	    }

	    @Override
	    public void reset() {

	    }
	};
	// moves the layer down off the screen, then hides it
	IUpdateHandler SlideOut = new IUpdateHandler() {

	    @Override
	    public void onUpdate(float pSecondsElapsed) {
	        // Mirrors SlideIn: down at 3600 units per second, clamped to the start position one
	        // screen below centre.
	        if(WeaponShopLayer.getInstance().getY() < ResourcesManager.CAMERA_HEIGHT / 2.0f + ResourcesManager.CAMERA_HEIGHT)
	        {
	        	WeaponShopLayer.getInstance().setPosition(WeaponShopLayer.getInstance().getX(), Math.min((WeaponShopLayer.getInstance().getY()+(3600 * pSecondsElapsed)), ResourcesManager.CAMERA_HEIGHT / 2.0f + ResourcesManager.CAMERA_HEIGHT));
	        	
	        }
	        else
	        {
	        	WeaponShopLayer.getInstance().unregisterUpdateHandler(this);
	        	// Calls SceneManager.hideLayer only after the layer is fully off screen, so the
	        	// slide is seen.
	        	SceneManager.getInstance().hideLayer();
	        }
	    }

	    @Override
	    public void reset() {

	    }
	};
}
