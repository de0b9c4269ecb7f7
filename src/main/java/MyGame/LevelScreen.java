package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The transition screen: slides in the level's caption, then lets the MIDlet show the scene
 */
public final class LevelScreen extends Canvas implements Runnable {
	// The level and the scene that come next
	public static int level;
	public static int scene;
	public midMain midlet;
	// x of the caption
	public int offset;

	public LevelScreen(midMain midlet) {
		this.midlet = midlet;
	}

	protected void showNotify() {
		new Thread(this).start();
	}

	/*
	 * advances the caption every GameUtil.speed ms; when the slide ends, shows the scene
	 */
	public void run() {
		// Moves the caption's centre from 0 to the middle. GameUtil.unit must be at least 4, or
		// offset never grows and this never ends.
		while (offset < GameUtil.screenWidth / 2) {
			try {
				Thread.sleep(GameUtil.speed);
			} catch (InterruptedException e) {
			}
			offset += GameUtil.unit / 4;
			repaint();
		}
		// Runs on this thread once the slide has ended.
		midlet.full();
	}

	protected void paint(Graphics g) {
		g.drawImage(GameUtil.fadeImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xFFFFFF);
		g.setFont(GameUtil.largeFont);
		g.drawString(scene == GameUtil.scenePlay ? "Level " + level : "MyGame", offset,
				GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.BASELINE);
	}
}
