package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The canvas that has the game inside: runs the game loop, paints the level and takes the controls
 */
public final class GameCanvas extends Canvas implements Runnable {
	// The game's states
	public static final int STATE_GAME = 0;
	public static final int STATE_LOSE = 1;
	public static final int STATE_BONUS = 2;
	public static int state = STATE_GAME;
	// ms a frame
	public static final int baseValue = 50;
	// The smaller side of the screen
	public static int minDimension;
	public midMain midlet;
	// The levels
	public PlayScreen playScreen;
	public LevelTwoScreen levelTwoScreen;
	// The controls held down, and a shot asked for
	public boolean left, right, fire;
	// Whether the game loop runs
	private boolean running;

	public GameCanvas(midMain midlet) {
		this.midlet = midlet;
		// Reads GameUtil's screen size, which MenuScreen's constructor sets, so that must run
		// first. Ball reads this static, so it must be set before any Ball is made.
		minDimension = Math.min(GameUtil.screenWidth, GameUtil.screenHeight);
	}

	/*
	 * makes the levels anew; a game that starts at level one starts with no score
	 */
	public final void reset() {
		// Read before the levels are rebuilt. A game restarted at level two keeps its score.
		if (LevelScreen.level == 1) {
			Hud.score = 0;
		}
		// Both levels load into locals and are assigned only when loaded, so paint on another
		// thread never gets a level without images.
		PlayScreen levelOne = new PlayScreen(this);
		levelOne.loadImages();
		LevelTwoScreen levelTwo = new LevelTwoScreen(this);
		levelTwo.loadImages();
		playScreen = levelOne;
		levelTwoScreen = levelTwo;
		// Clears controls still held from the last game.
		left = right = fire = false;
	}

	// PlayScreen is played in level one and in the bonus round
	public final boolean playsPlayScreen() {
		// The bonus round replays PlayScreen although level is already 2.
		return LevelScreen.level == 1 || state == STATE_BONUS;
	}

	public final TouchState player() {
		return playsPlayScreen() ? playScreen.player : levelTwoScreen.player;
	}

	protected void showNotify() {
		running = true;
		// Each showing starts a new loop thread. hideNotify ends it by clearing running.
		new Thread(this).start();
		midlet.sound.play(1);
	}

	protected void hideNotify() {
		running = false;
		midlet.sound.stop(1);
	}

	/*
	 * the game loop: moves everything every baseValue ms and goes on to the next scene
	 */
	public void run() {
		while (running) {
			// In the lost state nothing moves any more. After 1.5 s the loop ends for good and the
			// menu comes up.
			if (state == STATE_LOSE) { // shows the lost game a while
				pause(1500);
				toMenu();
				return;
			}
			player().move();
			if (playsPlayScreen()) {
				Ball[] enemies = playScreen.enemies;
				// Assumes exactly two planes.
				enemies[0].move();
				enemies[1].move();
				if (enemies[0].dead && enemies[1].dead) {
					if (state == STATE_BONUS) { // the game is won
						toMenu();
					} else {
						midlet.Display(GameUtil.scenePlay, 2);
					}
					// The thread ends here, and the next showNotify starts a fresh loop.
					return;
				}
			} else {
				levelTwoScreen.update();
			}
			repaint();
			// Waits for paint to finish, so each step is painted before the pause. A frame takes
			// baseValue ms plus the work.
			serviceRepaints();
			pause(baseValue);
		}
	}

	private void toMenu() {
		midlet.Advertisement();
		midlet.Display(GameUtil.sceneMenu, -1);
	}

	private static void pause(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	protected void paint(Graphics g) {
		if (playsPlayScreen()) {
			playScreen.render(g);
		} else {
			levelTwoScreen.render(g);
		}
		if (state == STATE_LOSE) {
			g.setColor(0xFF0000);
			g.setFont(GameUtil.largeFont);
			g.drawString("Game Over", GameUtil.screenWidth / 2, GameUtil.screenHeight / 2,
					Graphics.HCENTER | Graphics.BASELINE);
		}
	}

	protected void keyPressed(int keyCode) {
		control(getGameAction(keyCode), true);
	}

	protected void keyReleased(int keyCode) {
		control(getGameAction(keyCode), false);
	}

	private void control(int action, boolean down) {
		if (action == LEFT) {
			left = down;
		} else if (action == RIGHT) {
			right = down;
		} else if (action == FIRE) {
			// Releasing does not clear fire, so one press is one shot until the level takes it.
			fire |= down; // the player takes the shot
		}
	}

	/*
	 * the buttons as the level draws them: PlayScreen's in a row at the bottom,
	 * LevelTwoScreen's right button above the left one and the fire button one row up
	 */
	protected void pointerPressed(int x, int y) {
		// PlayScreen's button size serves both levels, so the buttons must be square and the same
		// size in both. Rows count up from the bottom: with height 320 and size 40, y 300 gives
		// row 0.
		int size = playScreen.leftButton.getWidth();
		int row = (GameUtil.screenHeight - y) / size;
		// There is a 5 px margin on the left, and x below it gives -1, no button. For example, x
		// 50 with size 40 gives column 1.
		int column = x < 5 ? -1 : (x - 5) / size;
		boolean bottom = playsPlayScreen();
		left = column == 0 && row == 0;
		right = bottom ? column == 1 && row == 0 : column == 0 && row == 1;
		fire = x >= GameUtil.screenWidth - 5 - size && x < GameUtil.screenWidth - 5 && row == (bottom ? 0 : 1);
	}

	protected void pointerReleased(int x, int y) {
		// Leaves fire set, so a touched shot still goes.
		left = right = false;
	}
}
