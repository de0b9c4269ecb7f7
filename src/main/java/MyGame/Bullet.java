package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bullet: the player's (type 0) flies up or forward, an enemy's (type 1) down or back
 */
public final class Bullet {
	// 0 the player's, 1 an enemy's
	public int type;
	public boolean active;
	public Sprite sprite;
	// pixels a frame
	private int speed;
	// 0 sideways, 1 up and down
	private int direction;

	public Bullet(int speed, int direction) {
		this.speed = speed;
		this.direction = direction;
	}

	public final void setImage(Image image) {
		sprite = new Sprite(image);
	}

	/*
	 * shoots the bullet from the middle of the shooter, unless it is flying already
	 */
	public final boolean fire(Sprite shooter) {
		if (active) {
			return false;
		}
		sprite.setPosition(shooter.getX() + (shooter.getWidth() - sprite.getWidth()) / 2,
				shooter.getY() + (shooter.getHeight() - sprite.getHeight()) / 2);
		return active = true;
	}

	/*
	 * moves the bullet while it flies, and ends it off screen
	 */
	public final void paint(Graphics g) {
		if (!active) {
			return;
		}
		int step = type == 0 ? -speed : speed;
		sprite.move(direction == 0 ? -step : 0, direction == 1 ? step : 0);
		if (sprite.getX() > GameUtil.screenWidth || sprite.getX() + sprite.getWidth() < 0
				|| sprite.getY() > GameUtil.screenHeight || sprite.getY() + sprite.getHeight() < 0) {
			reset();
		} else {
			sprite.paint(g);
		}
	}

	public final void reset() {
		active = false;
	}
}
