package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An enemy sprite with its own bullets
 *
 */
public final class Enemy {
	
	// default declarations:
	
	// Image frame data
	private int frameCount = 8;
	private int frameRows = 1;
	// x- and y- position
	public int x;
	public int y;
	// immages used:
	public Image enemyImage;
	public Sprite enemySprite;
	// Animation frame sequence
	private int [] frameSequence = {0,1,2,3,4,5,6,7};
	public int bulletCount = 2;
	Bullet[] bullets = new Bullet[bulletCount];
	public Image bulletImage;
	public int hits=0;
	/**
	 * Counted in update calls, not milliseconds: each update adds one to lastShot[0], and the
	 * enemy fires when the count reaches this value.
	 */
	public int fireInterval = 2000/GameCanvas.baseValue;
	int[] lastShot = new int[2];

	/**
	 * Creates the enemy's bullets as enemy bullets
	 * 
	 */
	public Enemy(){
		for (int j=0;j<bulletCount;j++){
			bullets[j] = new Bullet(GameUtil.screenWidth/40, 0);
			// Type 1 marks these as enemy bullets. The screens only let type 1 bullets hurt the
			// player.
			bullets[j].type = 1;
		}
	}

	/*
	 * loads the images from the files into the program:
	 */
	public final void loadImages(){
		try {
			bulletImage = 
				GameUtil.scaleImage(
						Image.createImage("/page3/play/enemybullet.png"), 
						(int)(GameCanvas.minDimension * 0.029166666666666664), 
						(int)(GameCanvas.minDimension * 0.029166666666666664));
			// Each frame size is cast to whole pixels before it is multiplied by frameCount, so
			// the sheet splits exactly into square frames of a quarter of minDimension.
			enemyImage = GameUtil.scaleImage(
					Image.createImage("/page3/play/enemy.png"),
					frameCount * (int)(GameCanvas.minDimension * 0.25), 
					frameRows * (int)(GameCanvas.minDimension * 0.25));
			enemySprite = new Sprite(enemyImage, enemyImage.getWidth() / frameCount,
					enemyImage.getHeight() / frameRows);
			enemySprite.setFrameSequence(frameSequence);
			for (int j=0;j<bulletCount;j++){
				bullets[j].setImage(bulletImage);
			}
		} catch(Exception e){
		}
	}

	/*
	 * Sets the x and y position of the enemy object
	 */
	public final void setPosition(int xPos, int yPos){
		x = xPos;
		y = yPos;
	}
}
