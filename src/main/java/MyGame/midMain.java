package MyGame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;
import unnamed.AppCallbacks;
import unnamed.AppLifecycle;

/**Main class for the game that extends from a MIDlet
 *
 */
public class midMain extends MIDlet implements AppCallbacks{

	// start-up operations
	private String apiKey = "YOUR_AD_ID";
	private Displayable currentScreen; // the screen to be used ...
	private String appId = "YOUR_APP_ID";
	MenuScreen menuScreen; // ...the menuScreen,
	GameCanvas gameScreen; // ...the extension of Canvas that has the actual game inside,
	private LevelScreen levelScreen; // ...the level screen,
	private AppLifecycle lifecycle; // lifecycle of the application
	private AdManager adManager; // to manage advertisement
	public Sound sound; // plays the game's sounds
	private int currentScene = GameUtil.sceneMenu;

	public midMain() {
	}

	/**
	 * Starts the application lifecycle with the appId
	 */
	public void startApp() {
		lifecycle = new AppLifecycle(this, appId);
	}

	/**
	 * nothing here
	 */
	public void pauseApp() {
	}

	/* 
	 * releases the menu screen and notifies the system that the app is destroyed
	 */
	public void destroyApp(boolean unconditional) {
		menuScreen = null;
		notifyDestroyed();
	}

	public void constructorMainApp(){

		adManager = new AdManager(this, apiKey);
		menuScreen = new MenuScreen(this);
		GameUtil.unit
			= (int) (GameUtil.screenHeight * 0.1);
		GameUtil.loadImages();
		gameScreen = new GameCanvas(this);
		sound = new Sound(this);
		levelScreen = new LevelScreen(this);
		new ScreenSetup(menuScreen, gameScreen, levelScreen);
	}

	/* 
	 * this method passes the currentScene directly with the variable:
	 * currentScene
	 */

	public void startMainApp(){
		// Level -1 is passed when the app starts.
		Display(currentScene, -1);
	}

	/*
	 * resumes the app:
	 */
	public void resumeMainApp(){
		lifecycle.resume(currentScreen);
	}

	public void Advertisement(){
		adManager.show();
	}

	/*
	 * Shows the level screen for the given scene and level
	 */
	public void Display(int currentScene, int level) {
		this.currentScene = currentScene;
		// GameUtil.scene always becomes sceneLevel. The requested scene is kept in currentScene
		// for full.
		GameUtil.scene = GameUtil.sceneLevel;
		LevelScreen.level = level;
		LevelScreen.scene = this.currentScene;
		levelScreen.offset = 10;
		GameUtil.speed = 100;
		// The offset of 10 is in place when the level screen becomes current. The resets run next,
		// and then the offset is set to a quarter of the screen width.
		Display.getDisplay(this).setCurrent(levelScreen);
		menuScreen.reset();
		gameScreen.reset();
		levelScreen.offset = GameUtil.screenWidth / 4;
	}

	/*
	 * Picks the screen for the current scene and hands it to the lifecycle
	 */
	public void full() {
		if (currentScene == GameUtil.sceneMenu) {
			currentScreen = menuScreen;
		} else if (currentScene == GameUtil.scenePlay) {
			// The play scene always starts in STATE_GAME.
			GameCanvas.state=GameCanvas.STATE_GAME;
			currentScreen = gameScreen;
		} else if (currentScene == GameUtil.sceneLevel) {
			currentScreen = levelScreen;
		}
		lifecycle.start();
	}

	public void exitApp(){
		lifecycle.exit();
	}
	
	/*
	 * does nothing
	 */
	public void beginApp(){
	}
}
