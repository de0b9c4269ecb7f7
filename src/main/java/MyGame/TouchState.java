package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player: moves left and right at the bottom of the screen and fires
 */
public final class TouchState {
	public GameCanvas game;
	public Sprite sprite;
	public int bulletCount = 3;
	public Bullet[] bullets = new Bullet[bulletCount];
	// TOTAL HP = 5
	public int health = 5;
	// false for a short while after a hit
	public boolean canBeHit = true;
	// frames since the hit
	private int hitTimer;

	/**
	 * @param direction 1 fires upward, 0 forward
	 */
	public TouchState(int direction, GameCanvas game) {
		this.game = game;
		for (int j = 0; j < bulletCount; j++) {
			bullets[j] = new Bullet(GameUtil.screenHeight / 20, direction);
		}
	}

	public final void loadImages() {
		int size = GameCanvas.minDimension / 5;
		try {
			sprite = new Sprite(GameUtil.scaleImage(Image.createImage("/page3/play/player.png"), size, size));
			Image bulletImage = GameUtil.scaleImage(Image.createImage("/page3/play/bullet.png"), size / 4, size / 4);
			for (int j = 0; j < bulletCount; j++) {
				bullets[j].setImage(bulletImage);
			}
		} catch (IOException e) {
		}
		sprite.setPosition((GameUtil.screenWidth - size) / 2, GameUtil.screenHeight - 2 * size);
	}

	public final void paint(Graphics g) {
		sprite.paint(g);
		for (int j = 0; j < bulletCount; j++) {
			bullets[j].paint(g);
		}
	}

	/*
	 * moves as the controls say, fires, and can be hit again a second after a hit
	 */
	public final void move() {
		int step = GameUtil.screenWidth / 40;
		if (game.left && sprite.getX() > 0) {
			sprite.move(-step, 0);
		}
		if (game.right && sprite.getX() + sprite.getWidth() < GameUtil.screenWidth) {
			sprite.move(step, 0);
		}
		if (game.fire) {
			game.fire = false;
			for (int j = 0; j < bulletCount && !bullets[j].fire(sprite); j++);
		}
		if (!canBeHit && ++hitTimer > 1000 / GameCanvas.baseValue) {
			canBeHit = true;
			hitTimer = 0;
		}
	}
}
