package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The scrolling background: an image at the bottom of the screen, scrolled sideways each frame
 */
public final class Gravity {
	private int width;
	private int height;
	// 1 level one's image, 0 level two's
	private int level;
	private int offset;
	private Image image;

	public Gravity(GameCanvas game, int width, int height, int level) {
		this.width = width;
		this.height = height;
		this.level = level;
	}

	public final void loadImages() {
		try {
			image = GameUtil.scaleImage(Image.createImage("/page3/play/scroll" + level + ".png"), width, height / 2);
		} catch (IOException e) {
		}
	}

	public final void paint(Graphics g) {
		offset = (offset + 1) % width;
		g.drawImage(image, -offset, GameUtil.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(image, width - offset, GameUtil.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
	}
}
