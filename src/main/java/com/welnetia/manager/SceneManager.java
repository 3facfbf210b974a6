/*
 * Holds one instance of each menu and game scene and switches the engine between them, disposing
 * the old scenes before building the level select, world select and game scenes. setScene keeps
 * currentScene and currentSceneType matched to whatever the engine is showing, and showLayer and
 * hideLayer rely on currentScene to attach or remove a modal placeholder. Overlay layers are shown
 * as child scenes of the camera HUD; if the camera had no HUD, a temporary one is added and later
 * removed. LoadWorld and LoadLevel write the chosen chapter or level into GameData before building
 * the scene that reads it.
 */
package com.welnetia.manager;

import com.norterex.activity.Registry;
import com.welnetia.Layer.InventLayer;
import com.welnetia.Layer.OptionsLayer;
import com.welnetia.Layer.WeaponShopLayer;
import com.welnetia.Layer.WinLayer;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.base.ManagedLayer;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.LevelSelectScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;
import com.welnetia.scene.WorldSelectScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class    SceneManager {
    private BaseScene currentScene;

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene loadingScene;
    private BaseScene levelSelectScene;
    private BaseScene worldSelectScene;
    private BaseScene toothScene;

    public ManagedLayer currentLayer;

    /**
     * Records whether showLayer found an existing HUD, so hideLayer removes only a HUD it added
     * itself.
     */
    private boolean mCameraHadHud = false;
    public boolean isLayerShown = false;
    /**
     * Empty scene with no background, created once and reused, set as the current scene's child so
     * the game scene below a layer is paused.
     */
    private Scene mPlaceholderModalScene;

    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
        SCENE_LOADING,
        SCENE_STORE,
        SCENE_ACCOMPLISH,
        SCENE_TOOTH,
        SCENE_LEVELSELECT,
        SCENE_WORLDSELECT
    }

    /**
     * Starts as SCENE_SPLASH because createSplashScene sets currentScene without going through
     * setScene.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    /**
     * Read once when INSTANCE is built, so ResourcesManager's engine must be set before this class
     * is first used.
     */
    private Engine engine=ResourcesManager.getInstance().engine;

    public SceneManager() {
    }

    public void setScene(BaseScene scene) {
        engine.setScene(scene);
        currentScene = scene;

        currentSceneType = scene.getSceneType();

    }

    /**
     * SCENE_GAME, SCENE_STORE and SCENE_ACCOMPLISH take the default branch and leave the scene
     * unchanged; the other types show the stored scene for that type.
     */
    public void setScene(SceneType sceneType) {
        switch (sceneType) {
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_TOOTH:
                setScene(toothScene);
                break;
            case SCENE_LEVELSELECT:
                setScene(levelSelectScene);
                break;
            case SCENE_WORLDSELECT:
                setScene(worldSelectScene);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the menu and game resources before the MainMenuScene that uses them is built.
     */
    public void createMenuScene() {
        ResourcesManager.getInstance().loadMenuResources();
        ResourcesManager.getInstance().loadToothResources();
        menuScene = new MainMenuScene();
        getInstance().setScene(menuScene);
    }

    public void createMenuFromToothScene(Engine mEngine){
        menuScene = new MainMenuScene();
        setScene(menuScene);
    }
    /**
     * The splash scene goes to the engine through the creation callback rather than
     * engine.setScene, so only currentScene is set here.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }



    private void disposeMenuScene() {
        menuScene.disposeScene();
        menuScene = null;
    }

    private void disposeLevelSelectScene(){
        levelSelectScene.disposeScene();
        levelSelectScene=null;
    }

    private void disposeWorldSelectScene(){
        worldSelectScene.disposeScene();
        worldSelectScene=null;
    }

    /**
     * Disposes any previous game scene first, so each call shows a new GameScene.
     */
    public void loadToothScene(Engine mEngine) {
        if (toothScene != null) {
            toothScene.disposeScene();
            toothScene = null;

        }
        toothScene = new GameScene();
        setScene(toothScene);

    }

    public void loadMenuScene(Engine mEngine) {
        menuScene = new MainMenuScene();
        setScene(menuScene);
    }


    /**
     * Disposes the menu, removes any HUD from the camera, and disposes earlier level select and
     * world select scenes before building a new level select scene.
     */
    public void loadlevelScene(Engine mEngine) {
        if (menuScene != null) {
            disposeMenuScene();
        }
        if (mEngine.getCamera().getHUD() != null) {
            mEngine.getCamera().setHUD(null);
        }
        if (levelSelectScene != null) {
            disposeLevelSelectScene();
        }
        if(worldSelectScene != null){
            disposeWorldSelectScene();
        }

        levelSelectScene =new LevelSelectScene();
        setScene(levelSelectScene);

    }

    /**
     * Stores the selected level in GameData before the game scene is built.
     */
    public void LoadLevel(int LevelNumber){
            GameData.getInstance().init(ResourcesManager.getInstance().context);
            GameData.getInstance().SelectedLevel=LevelNumber;
        loadToothScene(engine);

    }

    /**
     * Stores the chosen world as SelectedChapter, then opens the level select scene for it.
     */
    public void LoadWorld(int worldNumber){
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        GameData.getInstance().SelectedChapter=worldNumber;
        loadlevelScene(engine);
    }

    /**
     * Cleans up the same way as loadlevelScene, but ends on a new world select scene.
     */
    public void loadWorldScene(Engine mEngine){
        if (menuScene != null) {
            disposeMenuScene();
        }

        if (mEngine.getCamera().getHUD() != null) {
            mEngine.getCamera().setHUD(null);
        }
        if (levelSelectScene != null) {
            disposeLevelSelectScene();
        }
        if(worldSelectScene != null){
            disposeWorldSelectScene();
        }

        worldSelectScene =new WorldSelectScene();
        setScene(worldSelectScene);
    }

    /**
     * Like the other show methods, passes true for touch suspension, so showLayer always takes its
     * modal branch.
     */
    public void showOptionsLayer(boolean pSuspendCurrentSceneUpdates) {
        showLayer(OptionsLayer.getInstance(), false, pSuspendCurrentSceneUpdates, true);
    }

    public void showWeaponShopLayer(boolean pSuspendCurrentSceneUpdates) {
        showLayer(WeaponShopLayer.getInstance(), false, pSuspendCurrentSceneUpdates, true);
    }

    public void showLevelLayer(boolean pSuspendCurrentSceneUpdates,int enemyTiled) {
    }

    public void showWinLayer(boolean pSuspendCurrentSceneUpdates){
        showLayer(WinLayer.getInstance(), false, pSuspendCurrentSceneUpdates, true);
    }

    public void showInventLayer(boolean pSuspendCurrentSceneUpdates){showLayer(InventLayer.getInstance(), false, pSuspendCurrentSceneUpdates, true);}

    /**
     * Copies the kill count from Registry.sGameScene into GameData before anything else, so that
     * game scene must already exist.
     */
    public void showLayer(ManagedLayer pLayer, boolean pSuspendSceneDrawing, boolean pSuspendSceneUpdates, boolean pSuspendSceneTouchEvents) {

        GameData.getInstance().setKillEnemysAll(Registry.sGameScene.KilledEnemysAll);


        // Adds a temporary HUD when the camera has none, because the layer can only be attached as
        // a child of a HUD.
        if(ResourcesManager.getInstance().engine.getCamera().hasHUD()) {
            mCameraHadHud = true;
        } else {
            mCameraHadHud = false;
            HUD placeholderHud = new HUD();
            ResourcesManager.getInstance().engine.getCamera().setHUD(placeholderHud);
        }

        // With any suspension flag set, the layer becomes the HUD's modal child and the
        // placeholder, given the same flags, becomes the current scene's child, which pauses the
        // scene beneath.
        if(pSuspendSceneDrawing || pSuspendSceneUpdates || pSuspendSceneTouchEvents) {
            ResourcesManager.getInstance().engine.getCamera().getHUD().
                    setChildScene(pLayer, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);

            if(mPlaceholderModalScene == null) {
                mPlaceholderModalScene = new Scene();
                mPlaceholderModalScene.setBackgroundEnabled(false);
            }
            currentScene.setChildScene(mPlaceholderModalScene, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);
        } else {
            ResourcesManager.getInstance().engine.getCamera().getHUD().setChildScene(pLayer);
        }

        // Gives the layer the shared camera and the camera scale factors before onShowManagedLayer
        // runs.
        pLayer.setCamera(ResourcesManager.getInstance().engine.getCamera());
        pLayer.setScale(ResourcesManager.getInstance().cameraScaleFactorX,
                ResourcesManager.getInstance().cameraScaleFactorY);
        pLayer.onShowManagedLayer();

        isLayerShown = true;
        currentLayer = pLayer;

    }

    /**
     * Clears the HUD's child layer and removes the current scene's child only if it is the
     * placeholder, so any other child scene stays attached.
     */
    public void hideLayer(){
        // check if a layer was set to begin with
        if(isLayerShown) {
            ResourcesManager.getInstance().engine.getCamera().getHUD().clearChildScene();

            if(currentScene.hasChildScene()) {
                if(currentScene.getChildScene() == mPlaceholderModalScene) {
                    currentScene.clearChildScene();
                }
            }

            // Removes the HUD only when showLayer added it, leaving any HUD the scene already had.
            if(!mCameraHadHud) {
                ResourcesManager.getInstance().engine.getCamera().setHUD(null);
            }
            isLayerShown = false;
            currentLayer = null;
        }
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    private final static SceneManager INSTANCE = new SceneManager();

    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }
}
