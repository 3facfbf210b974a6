package com.welnetia.levelselect;

import com.welnetia.manager.ResourcesManager;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.clip.ClipEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseCubicOut;

/**
 * Clip area that scrolls menuList in an endless loop. Touch moves the invisible dummy; the binder
 * follows it but is held within one margin of the centre, and each time it passes that bound it
 * jumps back two margins while the items rotate one holder.
 */
public class LoopScrollMenu extends ClipEntity {
	
	/* 
	 * Flick threshold above which a release becomes a fling
	 */
    private float flingSensitivity;
    
    /* 
     * How much the force deviate the menu
     */
    private float flingStrength;
    
    /* 
     * Multiplier applied to the drag distance
     */
    private float touchSensitivity;
    
    /* 
     * Movement allowed when a menu item is tapped, derived from the margin and the adjustment
     */
    private float maxJitter;
    
    /* 
     * How much the items are scaled
     */
    private float menuScale;
    
    /* 
     * Jitter factor, relative to the margin
     */
    private float adjustment;
    
    /* 
     * How many items are displayed at any given time
     */
    private int itemCount;
    
	/* 
	 * Spacing between neighbouring items
	 */
    private float margin;
    
    /* 
     * App's scene menuList reference
     */
    private final ArrayList<IEntity> menuList;
    
    /* 
     * Holder entities, one per menu item, placed at fixed positions inside the binder
     */
    private final ArrayList<IEntity> holderList;
    
    /* 
     * Total of menu items in menuList
     */
    private final int menuCount;
    
    /* 
     * Index of the holder that is in focus
     */
    private final int focusIndex;  
    
    /* 
     * Twice the margin
     */
    private float margin2;
    
	/* 
	 * Half of this entity's width and height
	 */
    private final float midX, midY;
    
    /* 
     * Holds the item holders; its position is driven by the dummy.
     */
    private final Entity binder;
    
    /* 
     * Moved by touch; its position drives the binder through scroller()
     */    
    private final Entity dummy;
    
    /* 
     * Children attached from outside go to background unless self is set
     */
    private final Entity background;
    private boolean self; 
    
    /* 
     * Offset of the binder from the center, in margins
     */
    private float binderOffset;
    
    /* 
     * Flag to check  if touchdown was registered
     */
    private boolean registerDown = false;
    
    /* 
     * Distance the dummy moved over the logged samples
     */
    private float flick;
    
    /* 
     * Set when a touch starts on an item while the menu is not scrolling
     */
    private boolean isStatic = false;
    
    /* 
     * Determines whether tapping on a stationary row brings the row into focus 
     */
    private boolean touchToFocus;
    
    /* 
     * Spacing factor between items
     */
    private float PaddingD;
    
    /* 
     * Horizontal
     */
    private boolean isH;
    
    
    /* 
     * Touch Y at touch down
     */
    private float onTouchDownY; 
    
    /* 
     * Touch X at touch down
     */
    private float onTouchDownX; 
    
    /* 
     * dummy.getX() at touch down
     */
    private float onDummyDownX; 
    
    /* 
     * dummy.getY() at touch down
     */
	private float onDummyDownY;
	
	
	/* 
     * Recent dummy positions, used to measure a flick
     */
	
    private final float[] touchLog;
    
    /* 
     * Settling modifier for vertical menus
     */
    private final MoveYModifier band;
    
    /* 
     * Settling modifier for horizontal menus
     */
    private final MoveXModifier bandX;
    
    /* 
     * Samples the dummy position into touchLog
     */
    private final TimerHandler touchLogger;
    
    /*
     * Offset for binder in accordance to dummy's movement, to rotate items in menuList
     */
    private float offsetter;
    
   
public LoopScrollMenu(ArrayList<IEntity> pMenuList, float pX, float pY, float pWidth, float pHeight, boolean isHorizontal, float PaddingDis) {    	
    super(pX, pY, pWidth, pHeight);

    
    this.menuList = pMenuList;
    this.holderList = new ArrayList<IEntity>();
    this.menuCount = menuList.size();
    // Middle holder, rounded down: 7 items give 3, 6 items give 2.
    this.focusIndex = (menuCount - 1) / 2;
    this.midX = pWidth * 0.5f;
    this.midY = pHeight * 0.5f;
    this.background = new Entity();
    // Five samples at 0.02 s apart cover about 0.08 s of movement.
    this.touchLog = new float[5];
    this.isH=isHorizontal;
    this.PaddingD = PaddingDis;
    
    
    // Every binder move reports the offset through onFocusOffset before the position changes.
    this.binder = new Entity(midX, midY) {
		@Override
    	public void setY(float pY){
			focusOffset(pY);
    		super.setY(pY);
    	}

		@Override
    	public void setX(float pX){
			focusOffset(pX);
    		super.setX(pX);
    	}
    };
    
    // Touch drags and the settling modifiers both move the dummy through these setters, so either
    // one scrolls the binder.
    final Entity dummy = this.dummy = new Entity(0, 0) {
		@Override
    	public void setY(float pY){
			scroller(pY);
    		super.setY(pY);
    	}

		@Override
    	public void setX(float pX){
			scroller(pX);
    		super.setX(pX);
    	}
    };
        
    // Duration and values are replaced in flinger; settling always reports focusIndex.
    this.band = new MoveYModifier(0.01f, 0, 0, EaseCubicOut.getInstance()){	
    	@Override
        protected void onModifierFinished(final IEntity pItem) {
        	onSettle(menuList, focusIndex);
        	super.onModifierFinished(pItem);
        }
	};
	
	this.bandX = new MoveXModifier(0.01f, 0, 0, EaseCubicOut.getInstance()){	
    	@Override
        protected void onModifierFinished(final IEntity pItem) {
        	onSettle(menuList, focusIndex);
        	super.onModifierFinished(pItem);
        }
	};
    
    final ITimerCallback touchLoggerCallback = new ITimerCallback() {	
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			// Shifts out the oldest sample; index 0 is oldest and index 4 is newest.
			for(int i=0; i<4; i++) {touchLog[i] = touchLog[i+1];}
			touchLog[4] = isH ? dummy.getX() : dummy.getY();
		}
	};
	this.touchLogger = new TimerHandler(0.02f, true, touchLoggerCallback);
    	    
    // With two items or fewer nothing is attached and no defaults are set.
    if(menuCount > 2)
    	init();
}
    
    
private void init() {
// Lets this.attachChild below reach the clip itself instead of background.
self = true;
     
    for(int i=0; i<menuCount; i++) {	
   	 holderList.add(new Entity());
   	 holderList.get(i).attachChild(menuList.get(i));
   	 // The tag keeps the original position, which reset and getFocusedItemIndex rely on after
   	 // rotations.
   	 menuList.get(i).setTag(i);
   	 menuList.get(i).setCullingEnabled(true);
   	 binder.attachChild(holderList.get(i));	 
   }
    
  //draw the focused holder on top
    holderList.get(focusIndex).setZIndex(menuCount + 10);
    // Needed for the z-index above to take effect.
    binder.sortChildren();
    
    this.attachChild(background);
    this.attachChild(binder);
	this.attachChild(dummy);
	
    // setItemsShown computes the margin, so setMaxJitter must come after it. With fewer than five
    // items all of them are shown. Fling sensitivity for an 800 wide menu: 400 * 0.3 = 120.
    this.setMenuScale(0.8f);
    this.setItemsShown(Math.min(5, menuCount));
    this.setSensitivity(1);
    this.setMaxJitter(1);
    this.setFlingSensitivity(midX * 0.3f);
    this.setTouchToFocus(true);
    
	// Later external attachChild calls go to background.
	self = false;
	reset();
}

/**
 * Keeps offsetter + padding within one margin by applying at most one correction per call. Example
 * with margin 100: padding 130 and offsetter 0 give offsetter -200, so the binder sits at -70 from
 * the centre and the list rotates once.
 */
private void scroller(float padding) {
	if(isH){
		if(offsetter + padding > margin) {
			offsetter -= margin2;
			rotate(1);
		}
		else if(offsetter + padding < -margin) {
			offsetter += margin2;
			rotate(-1);
		}
		binder.setX(offsetter + padding + midX);
	}else
	{
		if(offsetter + padding > margin) {
			offsetter -= margin2;
			rotate(1);
		}
		else if(offsetter + padding < -margin) {
			offsetter += margin2;
			rotate(-1);
		}
		binder.setY(offsetter + padding + midY);
	}
}


/**
 * Holders stay fixed and the items move between them. Each item is detached first because
 * attachChild rejects an entity that still has a parent.
 */
private void rotate(int pStep) {
	Collections.rotate(menuList, pStep);   
    for(int i=0; i<menuCount; i++) {
    	menuList.get(i).detachSelf();
    	holderList.get(i).attachChild(menuList.get(i));
    }
}


/**
 * Snaps the target to a multiple of margin2 so settling ends with an item at the focus. Example:
 * margin2 200, dummy 130, distance 0 give round(0.65) * 200 = 200. Adding 0.001 keeps the duration
 * above zero when time is 0.
 */
private void flinger(float pDistance, float time) {
	if(isH){
		float finalDummyX = Math.round((dummy.getX() + pDistance) / margin2) * margin2;
		bandX.reset(time + 0.001f, dummy.getX(), finalDummyX);
		dummy.registerEntityModifier(bandX);
	}else
	{
		float finalDummyY = Math.round((dummy.getY() + pDistance) / margin2) * margin2;
		band.reset(time + 0.001f, dummy.getY(), finalDummyY);
		dummy.registerEntityModifier(band);
	}
}


/**
 * Offset in margins, 0 when the focused item is centred. Example: binder at mid + 50 with margin
 * 100 gives 0.5.
 */
private void focusOffset(float padding) {
	if(isH){
    binderOffset = (padding - midX) / margin;
    onFocusOffset(holderList, binderOffset);
	}
	else
	{
	binderOffset = (padding - midY) / margin;
    onFocusOffset(holderList, binderOffset);
	}
}


/**
 * Because rotate keeps item i in holder i, the list index is also the holder index. Returns
 * menuCount when no item contains the scene point.
 */
private int getTouchedHolder(float pX, float pY) {
    for(int i = 0; i < menuCount; i++)
        if (menuList.get(i).contains(pX, pY)) 
            	return i;
	
	return menuCount;
}


protected float abs(float pFloat) {
	return pFloat < 0 ? -pFloat : pFloat;
}

/**
 * Thin markers that show the binder and dummy positions.
 */
public void debug() {
	binder.attachChild(new Rectangle(0, 0, 5, 300, ResourcesManager.getInstance().vbom));
	dummy.attachChild(new Rectangle(0, 0, 5, 300, ResourcesManager.getInstance().vbom));	
}


/**
 * UI Configuration.
*/
	public void setFlingSensitivity(float pSensitivity) {
		flingSensitivity = pSensitivity;
	}
	public float getFlingSensitivity() {
		return flingSensitivity;
	}	
	
	
	public void setFlingStrength(float pStrength) {
		flingStrength = pStrength;
	}
	public float getFlingStrength() {
		return flingStrength;
	}	
		

	public void setSensitivity(float pSensitivity) {
		touchSensitivity = pSensitivity;
	}
	public float getSensitivity() {
		return touchSensitivity;
	}
   
	
	/**
	 * Uses the current margin, so call it after setItemsShown. Example: margin 100 and factor 1
	 * give 10.
	 */
	public void setMaxJitter(float pAdjustment) {
		adjustment = pAdjustment;
		maxJitter = margin * 0.1f * adjustment;
	}
	public float getMaxJitter() {
		return adjustment;
	}

	
/**
 * Override These.
*/
	public void onFocusOffset(ArrayList<IEntity> pMenuList, float pOffset) {}

	/**
	 * Called whenever a settle finishes; pFocusItemIndex is always focusIndex.
	 */
	public void onSettle(ArrayList<IEntity> pMenuList, int pFocusItemIndex) {}
	
	
/**
 * Get the item which is in focus
 * <p> Example use(i.e. a RPG menu system): Change the item's name, price, description, etc on the screen 
*/	
	public IEntity getFocusedItem() {
		return menuList.get(focusIndex); 
	}
	
	
	public int getFocusIndex() {
		return focusIndex; 
	}
	
	
	/**
	 * Index in the original list, whatever rotations have happened.
	 */
	public int getFocusedItemIndex() {
		return getFocusedItem().getTag();
	}
	
	
/**
 * Touch Event Listener Interface.
 */
	private ILoopScrollMenuListener listener;
	
	public void registerListener(ILoopScrollMenuListener pListener) {
		listener = pListener;
	}
	

/**
 * UI Options
*/
	public void setItemsShown(int pItemCount) {
		if(pItemCount <= menuCount) {
			this.itemCount = pItemCount;
			this.itemCount = pItemCount % 2 != 0 ? pItemCount : pItemCount - 1;
			setMargin(itemCount);
			setFlingStrength((itemCount-1) * 0.5f);
		}
	}
	public int getItemCount() {
		return itemCount;
	}
	
	
	public void setMenuScale(float pScale) {
		menuScale = pScale;
		
		for(int i = 0; i < menuCount; i++)
			setItemScale(i, menuScale);
	}
	public float getMenuScale() {
		return menuScale;
	}
	
	
	public void setItemScale(int index, float pScale) {
		//override to scale or style the item at the given index
	}
	
	
	/**
	 * Places holders so the focusIndex holder sits at the binder centre. Example: 5 items, focus
	 * 2, margin 60, PaddingD 2 give -240, -120, 0, 120, 240.
	 */
	public void setMargin(int pItemCount) {
		if(isH){
			margin = midX / (pItemCount - 1);
			margin2 = margin * 2;
			
		    for(int i = 0; i < menuCount; i++) {
		    	//move to margin -> then de-increment each by margin
		    	holderList.get(i).setPosition(i * margin*PaddingD - margin *PaddingD* focusIndex, 0);
		    	setItemScale(i, menuScale);
		    }
		}else
		{
			margin = midY / (pItemCount - 1);
			margin2 = margin * 2;
			
		    for(int i = 0; i < menuCount; i++) {
		    	//move to margin -> then de-increment each by margin
		    	holderList.get(i).setPosition(0, i * margin*PaddingD - margin *PaddingD* focusIndex);
		    	setItemScale(i, menuScale);
		    }
		}
	}
	public float getMargin() {
		return margin;
	}
	
	
	public void setTouchToFocus(boolean pBoolean) {
		touchToFocus = pBoolean;
	}
	public boolean isTouchToFocus() {
		return touchToFocus;
	}

	


/**
 * Down stops a running settle, and such a touch never counts as a tap. Move drags the dummy. Up
 * either flings or snaps to the nearest item. registerDown ignores moves and ups without a prior
 * down here. Always returns true.
 */
@Override
public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	
	final float x = pSceneTouchEvent.getX();
	final float y = pSceneTouchEvent.getY();
	
	if(isH){
if(pSceneTouchEvent.isActionDown()){
		
		registerDown = true;
		
		if(dummy.getEntityModifierCount() > 0)
        	dummy.unregisterEntityModifier(bandX);	//Stop scrolling on touch
		
		else if(getTouchedHolder(x, y) < menuCount) {
			isStatic = true;
			
			if(getTouchedHolder(x, y) == focusIndex && listener != null)
				listener.onMenuItemPressed(this);
        }
		
        onTouchDownX = x;
        onDummyDownX = dummy.getX(); 
		
		for(int i=0; i<5; i++) touchLog[i] = onDummyDownX;
		registerUpdateHandler(touchLogger);
	}

	if(pSceneTouchEvent.isActionMove() && registerDown) { 
		
	dummy.setX( onDummyDownX + ( (x - onTouchDownX) * touchSensitivity) ); 
		
	}
	
	if(pSceneTouchEvent.isActionUp() && registerDown) { 
		
		registerDown = false;
		
		unregisterUpdateHandler(touchLogger);
		
		// How far the dummy moved over the last logged samples.
		flick = touchLog[4] - touchLog[0];
		final float touchOffset = (x - onTouchDownX) * touchSensitivity;
		
		if(flick > flingSensitivity || flick < -flingSensitivity) {
			// Example: touchOffset 150 and margin 60 give a duration of 150 / 150 = 1 s.
			flinger(flingStrength * touchOffset, abs(touchOffset) / (margin * 2.5f));
		}
		else {
			if(isStatic) {
				// Movement within maxJitter counts as a tap.
				if(abs(touchOffset) <= maxJitter) {
					if(getTouchedHolder(x, y) == focusIndex && listener != null)
						listener.onMenuItemReleased(this);
					
					if(touchToFocus && getTouchedHolder(x, y) != menuCount) {
						// Items between the tapped holder and the focus. Example: holder 4 with
						// focus 2 gives -2, a move of -2 * margin2 over 0.75 s.
						int distance = focusIndex - getTouchedHolder(x, y);
						flinger(distance * margin2, abs(distance) * 0.25f + 0.25f);
					}
				
					else	
						flinger(0, abs(binderOffset));
				}	
				else
					flinger(0, abs(binderOffset));
				
				isStatic = false;
			}
			else
				flinger(0, abs(binderOffset));	
		}
	}
} 

else //same handling for the vertical axis
if (!isH){	
if(pSceneTouchEvent.isActionDown()) {
		
		registerDown = true;
		
		if(dummy.getEntityModifierCount() > 0)
        	dummy.unregisterEntityModifier(band);	//Stop scrolling on touch
		
		else if(getTouchedHolder(x, y) < menuCount) {
			isStatic = true;
			
			if(getTouchedHolder(x, y) == focusIndex && listener != null)
				listener.onMenuItemPressed(this);
        }
		
        onTouchDownY = y;
        onDummyDownY = dummy.getY(); 
		
		// Seeds every sample with the start position so an early release reads no flick.
		for(int i=0; i<5; i++) touchLog[i] = onDummyDownY;
		registerUpdateHandler(touchLogger);
	}

	if(pSceneTouchEvent.isActionMove() && registerDown) { 
		
		dummy.setY( onDummyDownY + ( (y - onTouchDownY) * touchSensitivity) ); 
		
	}
	
	if(pSceneTouchEvent.isActionUp() && registerDown) { 
		registerDown = false;
		
		unregisterUpdateHandler(touchLogger);
		
		flick = touchLog[4] - touchLog[0];		
		final float touchOffset = (y - onTouchDownY) * touchSensitivity;
		
		if(flick > flingSensitivity || flick < -flingSensitivity) {
			flinger(flingStrength * touchOffset, abs(touchOffset) / (margin * 2.5f));
		}
		else {
			if(isStatic) {
				if(abs(touchOffset) <= maxJitter) {
					if(getTouchedHolder(x, y) == focusIndex && listener != null)
						listener.onMenuItemReleased(this);
					
					if(touchToFocus && getTouchedHolder(x, y) != menuCount) {
						int distance = focusIndex - getTouchedHolder(x, y);
						flinger(distance * margin2, abs(distance) * 0.25f + 0.25f);
					}
				
					else	
						flinger(0, abs(binderOffset));
				}	
				else
					flinger(0, abs(binderOffset));
				
				isStatic = false;
			}
			else
				flinger(0, abs(binderOffset));	
		}
	}
} 
	return true;
}

/**
 * The first item's tag is how many steps the list has been rotated. Example: after two rotate(1)
 * calls on 5 items list[0] has tag 3, and rotate(3) makes five steps, back to the original order.
 */
@Override
public void reset() {
    
    dummy.unregisterEntityModifier(bandX);
    dummy.unregisterEntityModifier(band);

    binder.setPosition(midX, midY);
    dummy.setPosition(0, 0);
    offsetter = 0;
    // Rotate the items back to their original order
    if(menuList.get(0).getTag() != 0)
    	rotate(menuList.get(0).getTag());
    
    onFocusOffset(holderList, 0);

}

/**
 * background is attached before binder, so external children draw behind the items.
 */
@Override
public void attachChild(final IEntity pEntity) throws IllegalStateException {
	if(self)
		super.attachChild(pEntity);
	else
		background.attachChild(pEntity);
}

/**
 * Stops sampling and settles toward width, snapped to a multiple of margin2.
 */
public void Init(float width){
	unregisterUpdateHandler(touchLogger);
	flinger(width, abs(binderOffset));
}

/**
 * Runs a down and an up at the fixed scene point 400,240 with no move, so touchOffset is 0. No
 * sample is taken in between, so flick is 0 and this acts as a tap at that point.
 */
public void EmulatetouchInit(){
final float x = 400f, y = 240f;

		registerDown = true;
		
		if(dummy.getEntityModifierCount() > 0)
        	dummy.unregisterEntityModifier(bandX);	//Stop scrolling on touch
		
		else if(getTouchedHolder(x, y) < menuCount) {
			isStatic = true;
			
			if(getTouchedHolder(x, y) == focusIndex && listener != null)
				listener.onMenuItemPressed(this);
        }
		
        onTouchDownX = x;
        onDummyDownX = dummy.getX(); 
		
		for(int i=0; i<5; i++) touchLog[i] = onDummyDownY;
		registerUpdateHandler(touchLogger);

	if(registerDown) { 
		
	registerDown = false;
		
		unregisterUpdateHandler(touchLogger);
		
		flick = touchLog[4] - touchLog[0];
		final float touchOffset = (x - onTouchDownX) * touchSensitivity;
		
		if(flick > flingSensitivity || flick < -flingSensitivity) {
			flinger(flingStrength * touchOffset, abs(touchOffset) / (margin * 2.5f));
		}
		else {
			if(isStatic) {
				if(abs(touchOffset) <= maxJitter) {
					if(getTouchedHolder(x, y) == focusIndex && listener != null)
						listener.onMenuItemReleased(this);
					
					if(touchToFocus && getTouchedHolder(x, y) != menuCount) {
						int distance = focusIndex - getTouchedHolder(x, y);
						flinger(distance * margin2, abs(distance) * 0.25f + 0.25f);
					}
				
					else	
						flinger(0, abs(binderOffset));
				}	
				else
					flinger(0, abs(binderOffset));
				
				isStatic = false;
			}
			else
				flinger(0, abs(binderOffset));	
		}
	}
}




	
}
