package com.welnetia.levelselect;

import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Grid of COLUMNS x ROWS world tiles; a tile is locked when its world number is above mMaxLevel.
 */
public class WorldSelector extends Entity {
	private final int COLUMNS = 3;	// # columns in grid
	private final int ROWS = 2;		// # rows in grid
	private final int TILE_DIMENSION = 200;		// pixel width/height of tile
	private final int TILE_PADDING = 50;		// spacing between tiles
	private final int mMaxLevel;	// maximum selectable world
	
	private boolean mHidden = true;	// whether this scene is shown or hidden

	private final int mCameraWidth, mCameraHeight;	// stores camera dimensions for calculating tile positions
	private final Scene mScene;		// reference to parent scene
	private final Engine mEngine;

	private final float mInitialX;		// initial x offset for tiles
	private final float mInitialY;		// initial y offset for tiles

	public WorldSelector(int pMaxLevel, int pCameraWidth, int pCameraHeight, Scene pScene, Engine pEngine) {
		// Turns a level count into a world count with integer division. If
		// GameData.MAXLEVELS/GameData.MAXWORLDS were 10, pMaxLevel 25 gives 25/10+1 = 3, so worlds
		// 1 to 3 open. If MAXLEVELS is smaller than MAXWORLDS, the inner division is 0 and this
		// throws ArithmeticException.
		mMaxLevel = pMaxLevel/(GameData.MAXLEVELS/GameData.MAXWORLDS)+1;
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
		mScene = pScene;
		mEngine = pEngine;


		// initialize starting x/y for level tiles
		mInitialX = (mCameraWidth*0.5f) - ((COLUMNS*(TILE_DIMENSION+TILE_PADDING))/2) + 25;		// x is the left edge of the display
		// With a 720 high camera: 360 + 400/2 + 25 = 585. The first row lands at 485 and the
		// second at 280.
		mInitialY = (mCameraHeight*0.5f) + (ROWS*(TILE_DIMENSION))/2 + 25;		// y is the top edge of the display
	}

	/** Creates level tiles in the current scene. */
	public void createTiles(ITextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion,
							ITextureRegion pStarGlowTextureRegion, ITextureRegion pStarDarkTextureRegion,
							Font pFont) {	// create level tiles

		// The +100 and -100 are half of the fixed 200 tile size used by LevelTile.
		float tempX = mInitialX+100;		// temporary x offset for level tile creation
		float tempY = mInitialY-100;		// temporary y offset for level tile creation
		int currentTileLevel = 1;		// current level for tile creation

		boolean isLocked;
		for (int r=0; r<ROWS; r++) {
			for (int c=0; c<COLUMNS; c++) {
				// Worlds are numbered 1 to 6 across each row and then down.
				isLocked = currentTileLevel > mMaxLevel;		// level is locked if its # is above max level

				LevelTile levelTile = new LevelTile(tempX, tempY, isLocked, currentTileLevel, pLevelboxTextureRegion, pLockTextureRegion, pStarGlowTextureRegion, pStarDarkTextureRegion, pFont);
				levelTile.attachText();
				// Tiles get touches through the scene even while this selector is hidden, so
				// LevelTile checks mHidden itself.
				mScene.registerTouchArea(levelTile);
				attachChild(levelTile);
				tempX = tempX + TILE_DIMENSION + TILE_PADDING;		// increase x
				currentTileLevel++;
			}
			tempX = mInitialX+100;		// reset tempX for next row
			// Later rows get a smaller y, one tile height plus 5 below the previous row.
			tempY = tempY - TILE_DIMENSION - 5;		// increase y, add some additional spacing
		}
	}

	/** Shows the world select menu, attaching it to the scene if needed. */
	public void show() {
		mHidden = false;
		
		// attach to scene if not already attached
		if(!this.hasParent()) {
			mScene.attachChild(this);
		}
		
		this.setVisible(true);
	}
	
	/** Hides the world select menu. */
	public void hide() {
		mHidden = true;
		
		this.setVisible(false);
	}
	
	public class LevelTile extends Sprite {	// class for level tiles
		private int mLevelNumber;
		private boolean mIsLocked;
		
		private Text mTileText;
		
		private final ITextureRegion mLockTextureRegion;
		private final Font mFont;
		
	    public LevelTile(float pX, float pY, boolean pIsLocked, int pLevelNumber,
	    				 ITextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion,
	    				 ITextureRegion pStarGlowTextureRegion, ITextureRegion pStarDarkTextureRegion, Font pFont) {
	    	// Size is fixed at 200x200 here and does not follow TILE_DIMENSION.
	    	super(pX, pY, 200.0f, 200.0f, pLevelboxTextureRegion, mEngine.getVertexBufferObjectManager());
	    	
			mFont = pFont;
			mIsLocked = pIsLocked;
			mLevelNumber = pLevelNumber;
			mLockTextureRegion = pLockTextureRegion;
	    }
	    
	    public boolean isLocked() {
	    	return mIsLocked;
	    }
	    
	    public int getLevelNumber() {
	    	return mLevelNumber;
	    }
	    
		/** Attaches the world number text, or a lock sprite if locked, to the tile. */
		public void attachText() {
			// Guard so repeated calls never stack a second text or lock sprite on the tile.
			if(mTileText == null) {
				String tileTextString;
				float textPositionX;
				float textPositionY;
				
				if(mIsLocked) {
					tileTextString = "";
					
					Sprite lockSprite = new Sprite(0, 0, mLockTextureRegion, mEngine.getVertexBufferObjectManager());
					// Rocks the lock between -3 and 3 degrees, 0.7 s each way, repeating forever
					// (-1).
					lockSprite.registerEntityModifier(
						new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(
							new RotationModifier(0.7f, -3f, 3f), new RotationModifier(0.7f, 3f, -3f)
						)));
					
					lockSprite.setPosition(this.getWidth()*0.5f, this.getHeight()*0.5f);
					this.attachChild(lockSprite);
				} else {
					tileTextString = "World "  + String.valueOf(mLevelNumber);
				}
				
				// Tile-local centre, 100 for a 200 tile, the same point the lock sprite uses.
				textPositionX = (TILE_DIMENSION*0.5f);
				textPositionY = textPositionX;
								
				// Capacity equals the current string length, so this text cannot later hold a
				// longer string. A locked tile gets an empty text with capacity 0.
				mTileText = new Text(textPositionX, textPositionY, mFont, tileTextString, tileTextString.length(), mEngine.getVertexBufferObjectManager());
				mTileText.setScale(0.7f);
				this.attachChild(mTileText);
			}
		}
	    
		@Override
		/* When this tile is touched, expand it by 10%. On release, if it is not locked,
		 * hide the menu and load the selected world. */
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Touches are ignored while the menu is hidden, including the release that loads a
			// world.
			if (!mHidden) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);		// 10% bigger than original size when pressed
				}

				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);		// normal size

					if (!mIsLocked) {
						// The menu is hidden before the world loads, so no further tile touches
						// act on it.
						WorldSelector.this.hide();		// hide the world select menu
						SceneManager.getInstance().LoadWorld(this.getLevelNumber());
					}

					// Only the release is consumed. A press falls through to the Sprite handler
					// below.
					return true;		// consume the touch
				}
			}

			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}
}
