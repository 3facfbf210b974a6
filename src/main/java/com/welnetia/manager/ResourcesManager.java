/*
 * Loads and frees the textures and fonts an AndEngine game draws, and keeps every resulting
 * region, font and engine handle in public fields of one shared instance. Callers first pass the
 * engine, activity, camera, context and vertex buffer manager to prepareManager. They then run
 * loadSplashScreen, loadMenuResources and loadToothResources, which read the activity and engine
 * back from those fields. Each loader points the region factory at an asset folder and declares
 * regions on atlases. It then builds and loads those atlases, so the regions get their places in
 * the texture and reach the GPU. Other classes read the regions through getInstance, and the
 * unload methods free chosen atlases again.
 */
package com.welnetia.manager;

import android.content.Context;

import com.norterex.activity.GameActivity;
import com.welnetia.GameWorld.MyCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * getInstance only ever hands out the eagerly created INSTANCE. Apart from the constants and scale
 * factors, every field starts null and is filled by a loader, so code must not read a region
 * before the loader that assigns it has run.
 */
public class ResourcesManager {
    public static final int CAMERA_WIDTH = 800;
    public static final int CAMERA_HEIGHT = 480;
    public float cameraScaleFactorX = 1.0f;
    public float cameraScaleFactorY = 1.0f;
    /**
     * These handles are set only by prepareManager. Every loader dereferences activity, and
     * loadNewGameGraphics also dereferences engine, so they must be non-null before any load call
     * or a NullPointerException follows.
     */
    public Engine engine;
    public GameActivity activity;
    public MyCamera camera;
    public VertexBufferObjectManager vbom;
    public Context context;
    /**
     * Created by loadSplashScreen and released by unloadSplashScreen, so the unload must not run
     * first.
     */
    private BitmapTextureAtlas splashTextureAtlas;
    public ITextureRegion splash_region;

    public ITextureRegion menu_background_region;

    /**
     * Holds only menu_background.png, and it is the one atlas that unloadMenuTextures and
     * loadMenuTextures switch off and on.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    public ITextureRegion WantedTextureRegion;
    public ITextureRegion BattleTextureRegion;


    public ITiledTextureRegion WeaponShopRegion;//武器商店区域
    public BuildableBitmapTextureAtlas ShopAtlas;
    public ITextureRegion upgradeIconRegion;
    public ITextureRegion shopEyeRegion;
    public ITextureRegion LayerBackRegion;
    private BuildableBitmapTextureAtlas levelDaysAtlas;

    private BuildableBitmapTextureAtlas menuOtherAtlas;
    public ITextureRegion mPlayButtonRegion;
    public ITextureRegion mLevelSelectBackgroundRegion;
    public ITextureRegion mShareButtonRegion;
    public ITextureRegion mExitButtonRegion;
    public ITextureRegion mLevelSelectBackButtonRegion;
    public ITextureRegion mLevelSelectLockRegion;
    public ITiledTextureRegion soundMenuRegion;
    public ITiledTextureRegion GunBulletRegion;    //子弹
    public ITiledTextureRegion GunFireRegion;  //点火
    public ITextureRegion LogoRegion;
    public ITextureRegion cleanIconRegion;
    public ITextureRegion MarkIconRegion;


    /**
     * The enemy atlases are created, built and loaded in loadMenuGraphics rather than in the game
     * loader, so enemy regions already exist once the menu resources are loaded.
     */
    public BuildableBitmapTextureAtlas EnemyFirstAtlas;
    public ITiledTextureRegion HammerWeapon;//重锤
    public ITiledTextureRegion Enemy2Region;//怪物1
    public ITiledTextureRegion Enemy3Region;//人面花
    public ITiledTextureRegion Enemy4Region; //蜜蜂

    public BuildableBitmapTextureAtlas EnemySecondAtlas;
    public ITextureRegion Enemy6leftHandRegion;
    public ITextureRegion Enemy6rightHandRegion;
    public ITiledTextureRegion Enemy5Region;//大蝙蝠
    public ITiledTextureRegion coinTiledRegion;

    public BuildableBitmapTextureAtlas EnemyThirdAtlas;
    public ITiledTextureRegion Enemy6Region;//蚂蚁
    public ITiledTextureRegion Bomb2TiledRegion;

    public BuildableBitmapTextureAtlas EnemyFourAtlas;
    public ITiledTextureRegion WaveClearTextureRegion;//每一波结束显示
    public ITiledTextureRegion HeJiRegion;

    public ITextureRegion Body8Region;//关卡士兵
    public ITextureRegion Body9Region;
    public ITextureRegion Body11Region;
    public ITextureRegion Body12Region;

    public Font font;
    public Font fontArchive;
    public Font fontSmall;


    /**
     * The three layer atlases are plain, not buildable: their regions are placed at explicit pixel
     * offsets, and the atlases are only loaded, never built.
     */
    public BitmapTextureAtlas backgroundAtlas;
    public ITextureRegion BackgroundTextureRegion;
    public BitmapTextureAtlas middlegroundAtlas;
    public ITextureRegion MiddleTextureRegion;
    public BitmapTextureAtlas frontgroundAtlas;
    public ITextureRegion FrontTextureRegion;
    public ITextureRegion Front1TextureRegion;
    public ITextureRegion Front2TextureRegion;

    public BuildableBitmapTextureAtlas boundAtlas;
    public ITextureRegion boundRegion;

    public ITextureRegion mudTextureRegion;
    /**
     * Built and loaded in loadNewGameGraphics, and one of the three atlases that
     * unloadToothTextures releases.
     */
    public BuildableBitmapTextureAtlas HeroTextureAtlas;

    public ITiledTextureRegion PlayerTiled;//精灵帧，跳跃和跑
    public ITiledTextureRegion JumpFireTiled;

    public ITextureRegion PlayerArmRegion;
    public ITextureRegion ReloadingFrameRegion;
    public ITextureRegion ReloadingRealRegion;
    public ITextureRegion PlayerShadowRegion;
    public ITiledTextureRegion BloodTiledRegion;
    public ITiledTextureRegion enemybulletRegion;//子弹,英雄子弹和怪物子弹
    public ITextureRegion NoDamageRegion;

    public BuildableBitmapTextureAtlas UpgradeBoardAtlas;
    public ITextureRegion UpgradeBoardRegion;
    public ITextureRegion UpgradeProcessRegion;
    public ITextureRegion UpgradeBackRegion;
    public ITextureRegion UpgradePlusButtonRegion;

    public BuildableBitmapTextureAtlas GUIAtlas;
    public ITextureRegion HudPlayerIconRegion;
    public ITextureRegion HudPlayerIconBloodRegion;
    public ITextureRegion HudDayIconRegion;
    public ITextureRegion HudEnemyIconRegion;

    public ITiledTextureRegion  BossIconRegion;
    public ITiledTextureRegion HudEnemyIconTiledRegion;

    public BuildableBitmapTextureAtlas GunPartAtlas;
    public ITextureRegion GunShellRegion;    //子弹模型
    public ITextureRegion GunAimPartRegion;
    public ITextureRegion GunShootPartRegion;
    public ITiledTextureRegion GunBulletsRegion;     //特殊枪弹道
    public ITiledTextureRegion GunRocketsRegion;
    public ITiledTextureRegion GunFireBallRegion;
    public ITiledTextureRegion GunIceRegion;
    public ITiledTextureRegion GunMainPartRegion;
    public ITiledTextureRegion GunFootPartRegion;
    public ITiledTextureRegion GunHandPartRegion;
    public ITiledTextureRegion GunFoot2PartRegion;

    public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
    public ITextureRegion mExitMenu;
    public ITextureRegion mRestartMenu;
    public ITextureRegion CleanWheelRegion;

    public ITiledTextureRegion CleanRocketsRegion; //特殊枪
    public ITiledTextureRegion BombBangTiled;
    public ITiledTextureRegion superweaponTiled;

    public ITextureRegion PlayerInfoTowerRegion;
    public ITextureRegion UpgradeIconRegion;

    public BuildableBitmapTextureAtlas GuyTextureAtlas;
    public ITextureRegion MoveArrowButtonRegion;
    public ITextureRegion FireShortButton;
    public ITextureRegion FireLongButton;
    public ITextureRegion JumpButton;

    public BuildableBitmapTextureAtlas ArchiveAtlas;
    public ITextureRegion BoardInfoIconRegion;
    public ITextureRegion ArchiveFrameRegion;
    public ITextureRegion MessageFrameRegion;
    public ITiledTextureRegion ArchiveItemsTiled;
    public ITiledTextureRegion LevelTiledRegion;

    /**
     * Created when the class is initialised, so getInstance never returns null, though its engine
     * handles stay null until prepareManager fills them.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * Runs graphics, then audio, then fonts. The region factory and FontFactory keep separate base
     * paths, so the fonts step does not disturb the paths the graphics step used.
     */
    public void loadMenuResources() {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Needs prepareManager first. loadNewGameGraphics resets the region factory's base path to
     * gfx/main/ itself, so this does not depend on the path a previous loader left behind.
     */
    public void loadToothResources() {
        loadNewGameGraphics();
        loadGameFonts();
    }

    private void loadMenuGraphics() {
        // The base path is static state of the region factory and is prefixed to each asset name
        // when createFromAsset is called. Every region until the next setAssetBasePath therefore
        // resolves under gfx/menu/, so logo.png is read as gfx/menu/logo.png.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

        // A buildable atlas only queues each region's image here. The region gets no position in
        // the texture until build runs at the end of the method.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");

        levelDaysAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        WantedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelDaysAtlas, activity, "wanted_back.png");
        BattleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelDaysAtlas, activity, "battlebutton.png");

        menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        LogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
        mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
        // A tiled region splits its image into columns by rows frames, so 2, 1 gives two frames
        // side by side, each half the image width.
        soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
        mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
        mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");
        mLevelSelectBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "levelselect.png");
        mLevelSelectBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "hud_back.png");
        mLevelSelectLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "lock.png");
        cleanIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "clean.png");
        MarkIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "wen hao.png");


        // From here on, names resolve under gfx/main/, so the enemy sheets are read from
        // gfx/main/enemy/ even though this method otherwise loads files from gfx/menu/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
        EnemyFirstAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // 4 columns by 2 rows yields eight frames, numbered row by row, each a quarter of the
        // sheet's width and half its height.
        Enemy3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyFirstAtlas, activity, "enemy/enemy3.png", 4, 2);//精灵帧
        Enemy4Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyFirstAtlas, activity, "enemy/enemy4.png", 4, 2);

        EnemyThirdAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Enemy5Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyThirdAtlas, activity, "enemy/enemy5.png", 4, 2);
        WaveClearTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyThirdAtlas, activity, "upgrade/wavesuccess.png", 2, 1);
        // A 1, 1 grid gives a tiled region with a single frame, usable wherever a tiled region
        // type is required.
        HeJiRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyThirdAtlas, activity, "enemy/heji.png", 1, 1);

        EnemySecondAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Enemy2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemySecondAtlas, activity, "enemy/enemy2.png", 4, 2);
        coinTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemySecondAtlas, activity, "enemy/coin.png", 4, 1);

        Enemy6leftHandRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemySecondAtlas, activity, "enemy/enemy5-1.png");
        Enemy6rightHandRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemySecondAtlas, activity, "enemy/enemy5-2.png");

        EnemyFourAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // 2 by 2 gives four frames. Bomb2TiledRegion's 2 by 3 gives six frames in two columns and
        // three rows.
        Enemy6Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyFourAtlas, activity, "enemy/enemy6.png", 2, 2);
        Bomb2TiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyFourAtlas, activity, "weapon/bomb2.png", 2, 3);
        // Build packs each atlas's queued images with the black-pawn algorithm and throws if they
        // do not fit in the atlas size. Load then uploads the packed texture, so each build must
        // come before its load.
        try {
            // The three builder arguments are border spacing, spacing between sources and source
            // padding; the menu atlases leave no spacing between images.
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            menuTextureAtlas.load();
            menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            menuOtherAtlas.load();
            levelDaysAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            levelDaysAtlas.load();

            // The enemy atlases pass 1 as the source spacing, which leaves a one-pixel gap between
            // neighbouring sheets, unlike the three menu atlases.
            EnemyFirstAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            EnemyFirstAtlas.load();
            EnemySecondAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            EnemySecondAtlas.load();
            EnemyThirdAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            EnemyThirdAtlas.load();
            EnemyFourAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            EnemyFourAtlas.load();

        } catch (final BlackPawnTextureAtlasBuilder.TextureAtlasBuilderException e) {
            // A packing failure is only logged. Every atlas after the failing one in this block
            // stays unbuilt and unloaded, and the method still returns normally, so the caller
            // gets no signal.
            Debug.e(e);
        }
    }

    private void loadMenuAudio() {
    }

    private void loadMenuFonts() {
        // FontFactory keeps its own base path, separate from the region factory's, so font.ttf and
        // fontsmall.ttf are read from font/.
        FontFactory.setAssetBasePath("font/");
        // Each font gets a separate 1024 by 1024 texture for its glyphs. The local variable goes
        // out of scope, but the font keeps using the texture it was given.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // white text with a black stroke
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 30, true, -1, 2, -16777216);
        // Size 30 with a stroke width of 2. The colour arguments are packed ARGB ints: -1 is
        // 0xFFFFFFFF and -16777216 is 0xFF000000.
        font.load();

        final ITexture ArchiveFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Same file and colours as font but at size 18 with a stroke width of 1, so this text is
        // smaller and has a thinner outline.
        fontArchive = FontFactory.createStrokeFromAsset(activity.getFontManager(), ArchiveFontTexture, activity.getAssets(), "font.ttf", 18, true, -1, 1, -16777216);
        fontArchive.load();

        final ITexture mainFontSmallTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // createFromAsset draws no outline. This font reads a different file, fontsmall.ttf, at
        // size 22 in the -1 colour, which is opaque white.
        fontSmall = FontFactory.createFromAsset(activity.getFontManager(), mainFontSmallTexture, activity.getAssets(), "fontsmall.ttf", 22, true, -1);
        fontSmall.load();
    }

    private void loadNewGameGraphics() {

        // Reset here so this loader reads from gfx/main/ whatever path an earlier loader left, for
        // example loadSplashScreen's gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");

        // A plain atlas needs each region's pixel position. 0, 0 puts back.png at the top-left
        // corner of a 1024 by 512 texture, and no builder is involved.
        backgroundAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundAtlas, activity, "Background/back.png", 0, 0);

        middlegroundAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        MiddleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(middlegroundAtlas, activity, "Background/mid.png", 0, 0);

        frontgroundAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        FrontTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(frontgroundAtlas, activity, "Background/front.png", 0, 0);
        Front1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(frontgroundAtlas, activity, "Background/front 1.png", 0, 0);
        Front2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(frontgroundAtlas, activity, "Background/front 3.png", 0, 0);

        // bround.png gets a buildable atlas of its own, built further down with a source spacing
        // of 1.
        boundAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        boundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(boundAtlas, activity, "Background/bround.png");

        HeroTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // 6 by 1 splits the hero sheet into six frames in one row, each one sixth of its width.
        PlayerTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(HeroTextureAtlas, activity, "Hero/player.png", 6, 1);//精灵帧
        JumpFireTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(HeroTextureAtlas, activity, "Hero/jumpFire.png", 4, 1);
        PlayerArmRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HeroTextureAtlas, activity, "Hero/arm.png");
        ReloadingFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HeroTextureAtlas, activity, "Hero/reloading.png");
        ReloadingRealRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HeroTextureAtlas, activity, "Hero/reloadingreal.png");
        PlayerShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HeroTextureAtlas, activity, "Hero/playershowder.png");
        // 1 by 5 stacks five frames in one column, so each frame has the full image width and one
        // fifth of its height.
        BloodTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(HeroTextureAtlas, activity, "enemy/melee.png", 1, 5);
        mudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HeroTextureAtlas, activity, "weapon/heartadd.png");
        NoDamageRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HeroTextureAtlas, activity, "Hero/nodamage.png");

        UpgradeBoardAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        UpgradeBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(UpgradeBoardAtlas, activity, "upgrade/board.png");
        UpgradeProcessRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(UpgradeBoardAtlas, activity, "upgrade/itemprocess.png");
        UpgradeBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(UpgradeBoardAtlas, activity, "upgrade/itemprocess_layer.png");
        UpgradePlusButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(UpgradeBoardAtlas, activity, "upgrade/plusbutton.png");

        ShopAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        WeaponShopRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ShopAtlas, activity, "weaponshop/shop.png", 4, 1);
        upgradeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ShopAtlas, activity, "upgrade/upgrades.png");
        shopEyeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ShopAtlas, activity, "weaponshop/shop eye.png");
        LayerBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ShopAtlas, activity, "weaponshop/layerback.png");

        GUIAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        HudPlayerIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GUIAtlas, activity, "Hero/playericon.png");
        HudPlayerIconBloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GUIAtlas, activity, "Hero/iconblood.png");
        HudDayIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GUIAtlas, activity, "Hero/dayicon.png");
        HudEnemyIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GUIAtlas, activity, "Hero/enemyicon.png");
        // Both icons are tiled regions with a single frame (1, 1).
        BossIconRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GUIAtlas, activity, "enemy/bossicon.png", 1,1);
        HudEnemyIconTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GUIAtlas, activity, "Hero/icon.png", 1, 1);

        GunPartAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Two frames side by side. The hammer sheet shares the gun atlas, so it is freed and
        // reloaded together with the gun parts.
        HammerWeapon = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "weapon/hammer.png", 2, 1);
        // 1 column by 2 rows gives two frames stacked vertically.
        GunBulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "weapon/flybullet.png", 1, 2);
        enemybulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "weapon/flybullet2.png", 1, 1);
        GunFireRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "weapon/gunfire.png", 4, 1);       //发光
        GunBulletsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "Gun/other4.png", 4, 1);       //子弹
        GunRocketsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "Gun/other2.png", 4, 1);       //火箭
        GunFireBallRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "Gun/other8.png", 4, 1);     //火焰炮
        GunIceRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "Gun/other9.png", 4, 1);       //冰

        // Each of the four gun part sheets is split into five frames in a single row.
        GunMainPartRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "Gun/gun2.png", 5, 1);
        GunFootPartRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "Gun/gun3.png", 5, 1);
        GunHandPartRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "Gun/gun1.png", 5, 1);
        GunFoot2PartRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GunPartAtlas, activity, "Gun/gun4.png", 5, 1);

        GunShellRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GunPartAtlas, activity, "Gun/machinebullet.png");
        GunAimPartRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GunPartAtlas, activity, "Gun/gun6.png");
        GunShootPartRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GunPartAtlas, activity, "Gun/gun5.png");


        // Besides the two menu buttons, this atlas holds weapon effects, an info panel and a coin
        // image, and unloadToothTextures frees all of them together.
        GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "Buttons/menu_exit.png");
        mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "Buttons/menu_reset.png");
        CleanWheelRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "weapon/cleanall1.png");
        CleanRocketsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameMenuTextureAtlas, activity, "weapon/superrocket.png", 4, 1);
        // Six frames in two columns and three rows, the same grid as Bomb2TiledRegion in
        // loadMenuGraphics.
        BombBangTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameMenuTextureAtlas, activity, "weapon/bomb.png", 2, 3);
        superweaponTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameMenuTextureAtlas, activity, "weapon/supertiled.png", 4, 1);
        PlayerInfoTowerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "weaponshop/info.png");
        UpgradeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "upgrade/coin.png");

        GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Body8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "enemy/body/body8.png");
        Body9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "enemy/body/body9.png");
        Body11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "enemy/body/body11.png");
        Body12Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "enemy/body/body12.png");
        MoveArrowButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "Buttons/arrow1.png");
        FireShortButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "Buttons/short.png");
        FireLongButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "Buttons/long.png");
        JumpButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "Buttons/jump.png");


        // Unlike the other atlases, this one gets its texture manager from engine, so
        // prepareManager must have supplied a non-null engine as well as the activity.
        ArchiveAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BoardInfoIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ArchiveAtlas, activity, "upgrade/info.png");
        ArchiveFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ArchiveAtlas, activity, "Archive/archiveframe.png");
        MessageFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ArchiveAtlas, activity, "message/messagesprite.png");
        ArchiveItemsTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ArchiveAtlas, activity, "Archive/archive_items.png", 3, 1);
        // 4 by 2 gives eight frames, numbered row by row.
        LevelTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ArchiveAtlas, activity, "Archive/a.ss.png", 4, 2);
        // The hero, game-menu and guy atlases are all built before any of them is loaded, and the
        // rest are built and loaded in pairs. A builder exception skips every later step in this
        // block, including loading the three plain layer atlases at the end, and is only logged.
        try {
            HeroTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            HeroTextureAtlas.load();
            GameMenuTextureAtlas.load();
            GuyTextureAtlas.load();

            ArchiveAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            ArchiveAtlas.load();
            GunPartAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            GunPartAtlas.load();
            UpgradeBoardAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            UpgradeBoardAtlas.load();
            GUIAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            GUIAtlas.load();
            ShopAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            ShopAtlas.load();

            boundAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            boundAtlas.load();

            // The plain layer atlases need no build, because their regions were given fixed
            // positions when created.
            backgroundAtlas.load();
            middlegroundAtlas.load();
            frontgroundAtlas.load();

        } catch (final BlackPawnTextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadGameFonts() {
    }

    /**
     * Uses a small 256 by 256 atlas with plain BILINEAR instead of the premultiplied-alpha option
     * used everywhere else. It leaves the region factory's base path at gfx/, which the later
     * loaders overwrite with their own.
     */
    public void loadSplashScreen() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Placed at 0, 0 on a plain atlas, so splash.png has to fit within the 256 by 256 texture.
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }

    /**
     * Must follow loadSplashScreen, since splashTextureAtlas is null until then. The region is
     * cleared so later readers see null rather than a region whose texture is unloaded.
     */
    public void unloadSplashScreen() {
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * Releases only the hero, game-menu and guy atlases. The gun, GUI, upgrade, shop, archive,
     * bound and layer atlases from loadNewGameGraphics stay loaded. System.gc only asks the JVM to
     * collect garbage.
     */
    public void unloadToothTextures() {
        HeroTextureAtlas.unload();
        GameMenuTextureAtlas.unload();
        GuyTextureAtlas.unload();
        System.gc();
    }

    /**
     * Frees only the menu background atlas. The other menu atlases and the enemy atlases stay
     * loaded.
     */
    public void unloadMenuTextures() {
        menuTextureAtlas.unload();
    }

    /**
     * Reloads the same atlas after unloadMenuTextures without a new build. It needs
     * loadMenuGraphics to have created the atlas first, or menuTextureAtlas is null.
     */
    public void loadMenuTextures() {
        menuTextureAtlas.load();
    }

    /**
     * Must run before any load method, because the loaders read activity and engine from these
     * fields. Calling it again only overwrites the handles; nothing already loaded is reloaded.
     */
    public static void prepareManager(Engine engine, GameActivity activity, MyCamera camera, Context context, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }

    /**
     * Returns the instance created during class initialisation, so every caller shares the same
     * fields and no lazy creation or locking takes place.
     */
    public static ResourcesManager getInstance() {
        return INSTANCE;
    }
}
