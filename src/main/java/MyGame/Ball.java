package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An enemy plane: flies to and fro across the top and drops its bullets
 */
public final class Ball {
	public GameCanvas game;
	// x- and y- position, and where the plane was last drawn
	public int x;
	public int y;
	public int lastX;
	public int lastY;
	// hits taken; more than maxHits and the plane is dead
	public int hits = 0;
	public int maxHits = 4;
	public boolean dead;
	// images used:
	public Image planeImage;
	public Image dieImage;
	public Image bulletImage;
	public Sprite sprite;
	public Sprite dieSprite;
	// Image frame data (the flying frames in a square: MicroEmulator's pixel-level collisions need one)
	public int frameColumns = 2;
	public int frameRows = 2;
	public int dieColumns = 5;
	public int dieRows = 1;
	public int[] frameSequence = {0, 1, 2, 3};
	public int[] dieSequence = {0, 1, 2, 3, 4};
	public int[] finalSequence = {4};
	public int bulletCount = 2;
	public Bullet[] bullets = new Bullet[bulletCount];
	// pixels a frame, negative to the left
	private int step = GameUtil.screenWidth / 60 + 1;
	// frames since the last shot
	private int shotTimer;

	/**
	 * @param direction 1 starts on the left flying right, 0 on the right flying left
	 */
	public Ball(int direction, GameCanvas game) {
		this.game = game;
		// Direction 1 leaves x at 0, so the plane starts at the left edge. Direction 0 starts it a
		// third of the smaller side in from the right edge.
		if (direction == 0) {
			step = -step;
			x = GameUtil.screenWidth - GameCanvas.minDimension / 3;
		}
		// Direction 0 flies at the very top. Direction 1 flies a sixth of the smaller side lower,
		// e.g. 40 px on a 240 px side.
		y = direction * GameCanvas.minDimension / 6;
		for (int j = 0; j < bulletCount; j++) {
			bullets[j] = new Bullet(GameUtil.screenHeight / 40, 1);
			bullets[j].type = 1;
		}
	}

	/*
	 * flies, animates and drops a bullet every 1.5 s; once dead, plays its die animation
	 */
	public final void move() {
		// Only more than maxHits hits kill, so the default takes 5 hits. From then on the plane
		// neither moves nor fires, and only the die sprite advances.
		if (hits > maxHits) {
			dieSprite.nextFrame();
			return;
		}
		x += step;
		// The step turns once the plane is already past an edge, so it may stand one step outside
		// for a frame.
		if (x < 0 || x + sprite.getWidth() > GameUtil.screenWidth) {
			step = -step;
		}
		sprite.nextFrame();
		// 1500 / 50 gives a shot every 30 frames.
		if (++shotTimer >= 1500 / GameCanvas.baseValue) {
			shotTimer = 0;
			// Tries the bullets in order and stops at the first whose fire returns true.
			for (int j = 0; j < bulletCount && !bullets[j].fire(sprite); j++);
		}
	}
}
