package MyGame;

import javax.microedition.lcdui.Graphics;

/**
 * The plain landscape behind the scrolling background
 */
public final class Background {

	public final void paint(Graphics g) {
		g.setColor(0x87CEEB);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
	}
}
