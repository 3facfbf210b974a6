/*
 * Runs the end-of-wave overlay, which shows whether the wave was cleared or lost, counts the money
 * reward up, and offers buttons to continue or restart. refreshData must be called before showing
 * to set the title tile, the button layout and the money values. onShowLayer picks an ad and
 * starts SlideIn. SlideIn plays the win sound when the layer is in place. SlideOut stops the
 * reward counter and hides the layer. The fields cMoney and tMoney are shared between refreshData
 * and the reward handler, which moves cMoney toward tMoney one frame at a time.
 */
package com.welnetia.Layer;

import com.norterex.activity.Registry;
import com.welnetia.base.GameData;
import com.welnetia.base.ManagedLayer;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class WinLayer extends ManagedLayer
{

    private static final WinLayer INSTANCE       = new WinLayer();

    private Text                  rewardText;
    private AnimatedSprite        waveTitle;
    private Sprite                moneyIcon;
    private Sprite                mainMenu;
    private Sprite                restartMenu;
    private Rectangle             dimmer;
    /**
     * tMoney is the target total and cMoney the value currently on screen.
     */
    private int                   tMoney;
    private int                   cMoney;

    /**
     * Used only for the ad choice in onShowLayer.
     */
    public Random                 mRandom        = new Random();

    public static WinLayer getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void onLoadLayer()
    {
        dimmer = new Rectangle(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, ResourcesManager.getInstance().engine.getVertexBufferObjectManager());
        dimmer.setColor(0, 0, 0, 0.77f);
        this.attachChild(dimmer);
        waveTitle = new AnimatedSprite(400, 290, ResourcesManager.getInstance().WaveClearTextureRegion, ResourcesManager.getInstance().vbom);
        dimmer.attachChild(waveTitle);

        moneyIcon = new Sprite(dimmer.getWidth() * 0.5f - 40, dimmer.getHeight() * 0.35f, ResourcesManager.getInstance().UpgradeIconRegion, ResourcesManager.getInstance().vbom);
        dimmer.attachChild(moneyIcon);
        // Child of the icon, so it sits 90 units right of the icon's left edge, level with its
        // middle.
        rewardText = new Text(90, moneyIcon.getHeight() * 0.5f, ResourcesManager.getInstance().font, "", 40, ResourcesManager.getInstance().vbom);
        rewardText.setHorizontalAlign(HorizontalAlign.CENTER);
        rewardText.setColor(Color.YELLOW);
        moneyIcon.attachChild(rewardText);
        mainMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, ResourcesManager.getInstance().vbom)
        {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                // The sprite takes part in touch only while visible; refreshData hides the restart
                // button on a win.
                if (this.isVisible())
                {
                    if (pSceneTouchEvent.isActionDown())
                    {
                        this.setScale(1.1f);

                    }
                    if (pSceneTouchEvent.isActionUp())
                    {
                        this.setScale(1.0f);
                        SFXManager.playClick(1.0f, 0.5f);
                        // tile 0 is the "wave cleared" title: advance to the next day
                        if (waveTitle.getCurrentTileIndex() == 0)
                        {
                            // Tile 0 is set by refreshData for a win, so the day counter only
                            // advances after a cleared wave.
                            GameData.getInstance().setCurrentDay(GameData.getInstance().getCurrentDay() + 1);
                        }
                        // Loads a new world scene whatever the result; only the day number
                        // differs.
                        SceneManager.getInstance().loadWorldScene(ResourcesManager.getInstance().engine);
                    }
                }
                // Reports the touch as handled on every call, even when the sprite is hidden.
                return true;
            }
        };
        mainMenu.setPosition(dimmer.getWidth() * 0.65f, dimmer.getHeight() * 0.16f);
        registerTouchArea(mainMenu);
        dimmer.attachChild(mainMenu);
        restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu, ResourcesManager.getInstance().vbom)
        {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                if (this.isVisible())
                {
                    if (pSceneTouchEvent.isActionDown())
                    {
                        this.setScale(1.1f);

                    }
                    if (pSceneTouchEvent.isActionUp())
                    {
                        this.setScale(1.0f);
                        SFXManager.playClick(1.0f, 0.5f);


                        // Restart loads this scene instead of the world scene and leaves the day
                        // unchanged.
                        SceneManager.getInstance().loadToothScene(ResourcesManager.getInstance().engine);
                    }
                }
                return true;
            }
        };
        restartMenu.setPosition(dimmer.getWidth() * 0.35f, dimmer.getHeight() * 0.16f);
        registerTouchArea(restartMenu);
        dimmer.attachChild(restartMenu);
        // start one screen height below the centre, hidden
        this.setPosition(ResourcesManager.CAMERA_WIDTH / 2.0f, ResourcesManager.CAMERA_HEIGHT / 2.0f + ResourcesManager.CAMERA_HEIGHT);
    }

    @Override
    public void onShowLayer()
    {
        // nextInt(10) gives 0 to 9, so values 0 to 6 (7 of 10, 70%) show a banner and the other
        // 30% show an interstitial.
        if (mRandom.nextInt(10) < 7)
        {
            ResourcesManager.getInstance().activity.showBannerAds();
        }
        else
        {
            // The timer is registered on the engine, not on the layer, so it keeps running during
            // the slide and fires one second later.
            ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
            {

                @Override
                public void onTimePassed(TimerHandler pTimerHandler)
                {

                    ResourcesManager.getInstance().activity.showInterstitialAds();

                    // Unregistering inside the callback makes the timer fire only once.
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }
        // The layer must already sit at its parked start, set in onLoadLayer or by the last
        // SlideOut.
        this.registerUpdateHandler(SlideIn);
    }

    @Override
    public void onHideLayer()
    {
        ResourcesManager.getInstance().activity.hideBannerAds();
        this.registerUpdateHandler(SlideOut);
    }

    @Override
    public void onUnloadLayer()
    {

    }

    /**
     * Sets title, buttons and money for a win or a loss; it should run before onShowLayer.
     */
    public void refreshData(boolean isWin)
    {
        // Stops any count still running from an earlier result, so it cannot keep writing stale
        // values into cMoney.
        unregisterUpdateHandler(reward);

        // Reads the saved money before adding the reward, so the count starts from the old total.
        cMoney = GameData.getInstance().getPlayerMoney();
        rewardText.setText(String.valueOf(cMoney));
        if (isWin)
        {
            waveTitle.setCurrentTileIndex(0);
            mainMenu.setPosition(dimmer.getWidth() * 0.5f, dimmer.getHeight() * 0.16f);
            restartMenu.setVisible(false);
            // Both hidden and moved far off screen, so the hidden sprite cannot overlap the
            // centred main menu button.
            restartMenu.setPosition(1000, 10000);
            tMoney = cMoney + Registry.sRewardMoney;
            // The new total is saved at once; the counter that follows only animates the text.
            GameData.getInstance().setPlayerMoney(tMoney);
            registerUpdateHandler(reward);
        }
        else
        {
            // On a loss the money is not changed and no counter runs, so the text shows the saved
            // total.
            waveTitle.setCurrentTileIndex(1);
            mainMenu.setPosition(dimmer.getWidth() * 0.65f, dimmer.getHeight() * 0.16f);
            restartMenu.setVisible(true);
            restartMenu.setPosition(dimmer.getWidth() * 0.35f, dimmer.getHeight() * 0.16f);
        }
    }

    // moves the layer up until it is centred on the 800x480 screen
    IUpdateHandler SlideIn  = new IUpdateHandler()
                            {

                                @Override
                                public void onUpdate(float pSecondsElapsed)
                                {
                                    // Runs each frame; the else branch runs on the first frame
                                    // after the layer reaches centre, so the win sound plays once
                                    // per show.
                                    if (WinLayer.getInstance().getY() > ResourcesManager.CAMERA_HEIGHT / 2.0f)
                                    {
                                        WinLayer.getInstance().setPosition(WinLayer.getInstance().getX(),
                                                                           Math.max((WinLayer.getInstance().getY() - (3600 * pSecondsElapsed)),
                                                                                    ResourcesManager.CAMERA_HEIGHT / 2.0f));
                                    }
                                    else
                                    {
                                        // Played on arrival after a loss as well, since this
                                        // handler does not check the result.
                                        SFXManager.playRoundWon(1.0f, 1.0f);
                                        WinLayer.getInstance().unregisterUpdateHandler(this);
                                    }
                                }

                                @Override
                                public void reset()
                                {

                                }
                            };

    // moves the layer down off the screen, then hides it
    IUpdateHandler SlideOut = new IUpdateHandler()
                            {

                                @Override
                                public void onUpdate(float pSecondsElapsed)
                                {
                                    if (WinLayer.getInstance().getY() < ResourcesManager.CAMERA_HEIGHT / 2.0f + ResourcesManager.CAMERA_HEIGHT)
                                    {
                                        WinLayer.getInstance().setPosition(WinLayer.getInstance().getX(),
                                                                           Math.min((WinLayer.getInstance().getY() + (3600 * pSecondsElapsed)),
                                                                                    ResourcesManager.CAMERA_HEIGHT / 2.0f
                                                                                            + ResourcesManager.CAMERA_HEIGHT));

                                    }
                                    else
                                    {
                                        // Stops the counter even if it has not finished, so it
                                        // does not keep running while the layer is hidden.
                                        if (reward != null)
                                        {
                                            WinLayer.getInstance().unregisterUpdateHandler(reward);
                                        }
                                        WinLayer.getInstance().unregisterUpdateHandler(this);

                                        SceneManager.getInstance().hideLayer();
                                    }
                                }

                                @Override
                                public void reset()
                                {

                                }
                            };
    // counts the shown money up to the new total
    IUpdateHandler reward   = new IUpdateHandler()
                            {

                                @Override
                                public void onUpdate(float pSecondsElapsed)
                                {
                                    // Counts at 2 per frame, so speed depends on frame rate: a
                                    // reward of 120 takes 60 frames, about one second at 60 fps.
                                    if (cMoney < tMoney)
                                    {
                                        cMoney += 2;
                                        rewardText.setText(String.valueOf(cMoney));
                                    }
                                    else
                                    {
                                        // Sets cMoney to exactly tMoney, so the count ends on the
                                        // saved total even when steps of 2 do not land on it.
                                        cMoney = tMoney;
                                        rewardText.setText(String.valueOf(tMoney));
                                        WinLayer.getInstance().unregisterUpdateHandler(reward);
                                    }
                                }

                                @Override
                                public void reset()
                                {

                                }
                            };
}
