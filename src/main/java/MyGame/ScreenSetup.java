package MyGame;

/**
 * Puts the screens in full-screen mode
 */
public final class ScreenSetup {

	public ScreenSetup(MenuScreen menuScreen, GameCanvas gameScreen, LevelScreen levelScreen) {
		menuScreen.setFullScreenMode(true);
		gameScreen.setFullScreenMode(true);
		levelScreen.setFullScreenMode(true);
	}
}
