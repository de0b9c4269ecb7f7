package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The power-up pickup: frame 0 gives health, frame 1 the shield (the frames in a square: MicroEmulator's
 * pixel-level collisions need one)
 */
public final class Player {
	public Sprite sprite;
	// x- and y- position
	public int x;
	public int y;

	public Player() {
		int size = GameCanvas.minDimension / 8;
		try {
			sprite = new Sprite(GameUtil.scaleImage(Image.createImage("/page3/play/pickup.png"), 2 * size, 2 * size),
					size, size);
		} catch (IOException e) {
		}
		setPosition(2 * GameUtil.screenWidth, GameUtil.screenHeight * 3 / 4);
	}

	/*
	 * places the pickup, as health or as the shield
	 */
	public final void setPosition(int xPos, int yPos) {
		x = xPos;
		y = yPos;
		sprite.setFrame(GameUtil.randomInt(0, 2));
	}
}
