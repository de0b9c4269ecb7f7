/*
 * Draws the shared static score and, at the top right, one icon per health point of whatever
 * game.player() returns; loadImages must run before paint, which reads the icon's width.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player statistics: the score and the playing player's health
 */
public final class Hud {
	// The score of the game
	public static int score;
	public GameCanvas game;
	private Image healthImage;

	public Hud(GameCanvas game) {
		this.game = game;
	}

	public final void loadImages() {
		try {
			healthImage = GameUtil.scaleImage(Image.createImage("/page3/play/health.png"),
					GameCanvas.minDimension / 16, GameCanvas.minDimension / 16);
		} catch (IOException e) {
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.setFont(GameUtil.smallFont);
		g.drawString("Score: " + score, 2, 2, Graphics.LEFT | Graphics.TOP);
		for (int i = 0; i < game.player().health; i++) {
			// Icons run leftward from a 2-pixel margin; with 10-pixel icons, icon 0 ends at
			// screenWidth-2 and icon 1 at screenWidth-14.
			g.drawImage(healthImage, GameUtil.screenWidth - 2 - i * (healthImage.getWidth() + 2), 2,
					Graphics.RIGHT | Graphics.TOP);
		}
	}

	public static void addScore(int points) {
		score += points;
	}
}
