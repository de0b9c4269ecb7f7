/*
 * Runs level one with two Ball enemy planes that the player shoots down while avoiding their
 * bullets. The constructor builds the parts, and loadImages fills each Ball's image fields and
 * sprites, so it must run before render. render paints the scene and does all collision handling.
 * An enemy stays alive while hits is at most maxHits, and after that it plays its dying animation
 * at the last position recorded while it was alive. It also sets GameCanvas.state to STATE_LOSE
 * when health reaches zero.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * LevelOneScreen class for game
 */
public final class PlayScreen {
	// initial declarations and definition

	// The gamecanvas containing the game loop
	public GameCanvas game;
	// The player statistics
	public Hud hud;
	// The scolling background object
	public Gravity scroller;
	// The player sprite
	public TouchState player;
	// The no. of enemies
	public int enemyCount = 2;
	// The landscape background object
	public Background background;
	// Whether enemy bullets reduce the player's health
	private boolean fireEnabled = true;
	public Image rightButton;
	public Image leftButton;
	// Image object that allows the user to shoot
	private Image fireButton;
	// The enemy sprites
	public Ball[] enemies;

	/**
	 * initialization and construction of objects and allocation of memory space
	 * 
	 * @param game the game canvas
	 */
	public PlayScreen(GameCanvas game) {
		this.game = game;
		hud = new Hud(game);
		scroller = new Gravity(game, GameUtil.screenWidth, GameUtil.screenWidth, 1);
		player = new TouchState(1, game);
		background = new Background();
		enemies = new Ball[enemyCount];
		enemies[0] = new Ball(1, game);
		enemies[1] = new Ball(0, game);
	}

	/*
	 * method that loads all images from file into the program
	 */
	public final void loadImages() {
		hud.loadImages();
		scroller.loadImages();
		player.loadImages();
		for (int i = 0; i < enemyCount; i++) {
			// load each enemy plane's images and sprites
			Ball enemy = enemies[i];
			// Each image has its own try block, so a failed load leaves just that field unset and
			// loading continues.
			try {
				enemy.bulletImage = GameUtil.scaleImage(Image.createImage("/page3/play/planebullet.png"),
						(int) (GameCanvas.minDimension * 0.05), (int) (GameCanvas.minDimension * 0.05));
			} catch (Exception e) {
			}
			try {
				enemy.planeImage = GameUtil.scaleImage(Image.createImage("/page3/play/plane.png"),
						enemy.frameColumns * (int) (GameCanvas.minDimension * 0.3333333333333333),
						enemy.frameRows * (int) (GameCanvas.minDimension * 0.3333333333333333));
			} catch (IOException e) {
			}
			try {
				enemy.dieImage = GameUtil.scaleImage(Image.createImage("/page3/play/planedie.png"),
						(int) (GameCanvas.minDimension * 0.25) * enemy.dieColumns,
						(int) (GameCanvas.minDimension * 0.25) * enemy.dieRows);
			} catch (IOException e) {
			}
			// Each sheet was scaled to columns × cell size, so dividing by the column and row
			// counts gives exactly one cell per frame.
			enemy.dieSprite = new Sprite(enemy.dieImage, enemy.dieImage.getWidth() / enemy.dieColumns,
					enemy.dieImage.getHeight() / enemy.dieRows);
			enemy.sprite = new Sprite(enemy.planeImage, enemy.planeImage.getWidth() / enemy.frameColumns,
					enemy.planeImage.getHeight() / enemy.frameRows);
			enemy.sprite.setFrameSequence(enemy.frameSequence);
			enemy.dieSprite.setFrameSequence(enemy.dieSequence);
			for (int j = 0; j < enemy.bulletCount; j++) {
				enemy.bullets[j].setImage(enemy.bulletImage);
			}
		}
		try {
			rightButton = GameUtil.scaleImage((Image.createImage("/page3/play/right.png")),
					(int) (GameCanvas.minDimension * 0.2083333333333333), (int) (0.2083333333333333 * GameCanvas.minDimension));
			leftButton = GameUtil.scaleImage((Image.createImage("/page3/play/left.png")),
					(int) (GameCanvas.minDimension * 0.2083333333333333), (int) (0.2083333333333333 * GameCanvas.minDimension));
			fireButton = GameUtil.scaleImage((Image.createImage("/page3/play/fire.png")),
					(int) (GameCanvas.minDimension * 0.2083333333333333), (int) (0.2083333333333333 * GameCanvas.minDimension));
		} catch (IOException caught) {
			return;
		}
	}

	/*
	 * method that allows rendering of various objects into the graphics object
	 */
	public final void render(Graphics graphics) {
		background.paint(graphics);
		scroller.paint(graphics);
		player.paint(graphics);
		for (int i = 0; i < enemyCount; i++) {
			Ball enemy;
			enemy = enemies[i];
			// lastX and lastY are updated only while the enemy is alive, so the death animation
			// stays where the plane was last drawn.
			if (enemy.hits <= enemy.maxHits) {
				enemy.sprite.setPosition(enemy.x, enemy.y);
				enemy.sprite.paint(graphics);
				for (int j = 0; j < enemy.bulletCount; j++) {
					enemy.bullets[j].paint(graphics);
				}
				enemy.lastX = enemy.x;
				enemy.lastY = enemy.y;
				enemy.dead = false;
			} else {
				enemy.dead = true;
				enemy.dieSprite.setPosition(enemy.lastX, enemy.lastY);
				enemy.dieSprite.paint(graphics);
			}
			// Stopping before playing restarts clip 3 every time this runs with hits equal to
			// maxHits.
			if (enemy.hits == enemy.maxHits) {
				enemy.game.midlet.sound.stop(3);
				enemy.game.midlet.sound.play(3);
			}
			// When the dying animation reaches frame 4, the sprite switches to finalSequence.
			if (enemy.dieSprite.getFrame() == 4) {
				enemy.dieSprite.setFrameSequence(enemy.finalSequence);
			}
			for (int j = 0; j < player.bulletCount; j++) {
				// Only living enemies can be hit. Each hit scores 1, so an enemy dies on hit
				// maxHits + 1; with maxHits 3 it is alive through hits 0 to 3 and dead at 4.
				if (enemies[i].sprite.collidesWith(player.bullets[j].sprite, true)
						&& player.bullets[j].active && enemy.hits <= enemy.maxHits) {
					if (player.bullets[j].type == 0) { // if the different game objects collide with each other
						game.midlet.sound.play(2);
						player.bullets[j].reset();
						Hud.addScore(1);
						enemies[i].hits++; 
					}
				}
			}
			for (int j = 0; j < enemies[i].bulletCount; j++) {
				// As in level two, a bullet counts only at or above the player's vertical
				// midpoint, and only from a living enemy.
				if (player.sprite.collidesWith(
						enemies[i].bullets[j].sprite, true)
						&& enemies[i].bullets[j].sprite.getY() <= player.sprite.getY() + (player.sprite
								.getHeight() / 2)
						&& enemies[i].bullets[j].active && enemy.hits <= enemy.maxHits) {
					if (enemies[i].bullets[j].type == 1 && player.canBeHit) {
						enemies[i].bullets[j].reset();
						// fireEnabled is never reassigned in this class, so a hit that gets here
						// always costs health.
						if (fireEnabled) {
							game.midlet.sound.play(5);
							player.health--;
							player.canBeHit = false;
						}
					}
				}
			}
		}
		if (player.health == 0) {
			GameCanvas.state = GameCanvas.STATE_LOSE;
			game.midlet.sound.stop(1);
		}
		// The buttons and the HUD are drawn here only when the state is STATE_BONUS: left at x =
		// 5, right just beside it, fire at the right edge.
		if (GameCanvas.state == GameCanvas.STATE_BONUS) {// if bonus earned
			graphics.drawImage(leftButton, 5, GameUtil.screenHeight,
					Graphics.LEFT | Graphics.BOTTOM);
			graphics.drawImage(rightButton, 5 + leftButton.getWidth(),
					GameUtil.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
			graphics.drawImage(fireButton, GameUtil.screenWidth - 5,
					GameUtil.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
			hud.paint(graphics);
		}
	}
}
