/*
 * Draws three buttons in a column and turns keys or taps into a choice: UP and DOWN move the
 * highlight with wrap-around, and FIRE or a tap acts on the item, starting level one, flipping the
 * sound flag or exiting.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The menu: Play, Sound on/off and Exit
 */
public final class MenuScreen extends Canvas {
	// The MIDlet that shows the menu
	public midMain midlet;
	// The selected item
	public int selected;

	public MenuScreen(midMain midlet) {
		this.midlet = midlet;
		// Full-screen mode is set before the size is read, so GameUtil records the whole screen,
		// which the other screens draw by.
		setFullScreenMode(true);
		GameUtil.screenWidth = getWidth();
		GameUtil.screenHeight = getHeight();
	}

	/*
	 * puts the selection back on the first item
	 */
	public final void reset() {
		selected = 0;
		repaint();
	}

	// the top of the item's button
	final int top(int item) {
		// Buttons stand one and a half button heights apart; with a 320 px screen and 40 px
		// buttons the tops are 80, 140 and 200.
		return GameUtil.screenHeight / 4 + item * GameUtil.buttonImage.getHeight() * 3 / 2;
	}

	final String label(int item) {
		if (item == 0) {
			return "Play";
		}
		return item == 1 ? (GameUtil.soundOn ? "Sound on" : "Sound off") : "Exit";
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		g.setFont(GameUtil.smallFont);
		for (int i = 0; i < 3; i++) {
			g.drawImage(GameUtil.buttonImage, GameUtil.screenWidth / 2, top(i), Graphics.HCENTER | Graphics.TOP);
			g.setColor(i == selected ? 0xFFFF00 : 0xFFFFFF);
			g.drawString(label(i), GameUtil.screenWidth / 2, top(i) + GameUtil.smallFont.getHeight() / 2,
					Graphics.HCENTER | Graphics.TOP);
		}
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (action == UP) {
			// Adding 2 modulo 3 steps back one, so from Play (0) it wraps to Exit (2).
			selected = (selected + 2) % 3;
		} else if (action == DOWN) {
			selected = (selected + 1) % 3;
		} else if (action == FIRE) {
			choose(selected);
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		for (int i = 0; i < 3; i++) {
			if (y >= top(i) && y < top(i) + GameUtil.buttonImage.getHeight()
					&& Math.abs(x - GameUtil.screenWidth / 2) < GameUtil.buttonImage.getWidth() / 2) {
				selected = i;
				choose(i);
			}
		}
		repaint();
	}

	private void choose(int item) {
		if (item == 0) {
			midlet.Display(GameUtil.scenePlay, 1);
		} else if (item == 1) {
			GameUtil.toggleSound();
		} else {
			midlet.exitApp();
		}
	}
}
