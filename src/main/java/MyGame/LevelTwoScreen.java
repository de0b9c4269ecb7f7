/*
 * Runs a side-scrolling level in which three Enemy objects and a pickup drift left across the
 * screen while the player shoots them and dodges their bullets. The constructor only builds
 * objects, so loadImages must run before update or render: respawn, update and render all read
 * sprite sizes that exist only after loading. update moves things and counts ticks, while render
 * paints and also does every collision check, the scoring, the health changes and the switches of
 * GameCanvas.state to STATE_BONUS or STATE_LOSE. playerVulnerable and spawnTimer are shared
 * between them: a pickup zeroes spawnTimer, and update restores vulnerability once the timer
 * reaches spawnInterval.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LevelTwoScreen {
	// Fields
	private int scoreThreshold = 50;
	// The main GameCanvas
	public GameCanvas game;
	// The player statistics display
	public Hud hud;
	// The scrolling background functions
	public Gravity scroller;
	// The background (painted)
	public Background background;
	// The power-up pickup
	public Player pickup;
	// Cleared when the player picks up the shield power-up
	public boolean playerVulnerable = true;
	public int speed=1;
	// The player sprite. :)
	public TouchState player;
	// Enemy alloction
	public Enemy enemies[];
	// The number of enemies
	public int enemyCount = 3;
	public int maxShots = 4;
	public boolean enemiesEnabled = true;
	// Spawner
	public int spawnInterval = 5000/GameCanvas.baseValue;
	public int spawnTimer = spawnInterval;
	// Image objects
	public Image rightButton;
	public Image leftButton;
	public Image fireButton;
	public Image shieldImage;
	// Image frame data
	public Sprite shieldSprite;
	public int[] frameSequence = {0,1,2,3};
	
	// Constructor logic
	
	public LevelTwoScreen(GameCanvas game){
		this.game = game;
		hud = new Hud(game);
		scroller = new Gravity(game, GameUtil.screenWidth, 
				GameUtil.screenWidth, 0);
		player = new TouchState(0, game);
		pickup = new Player();
		background = new Background();
		enemies = new Enemy[enemyCount];

		for (int j=0;j<enemyCount;j++){
			enemies[j] = new Enemy();
		}
	}
	
	
	/*
	 * loads the images and places the enemies
	 */
	public final void loadImages(){
		hud.loadImages();
		scroller.loadImages();
		player.loadImages();
		for (int i=0;i<enemyCount;i++){
			enemies[i].loadImages();
			// Each enemy's images are loaded before respawn, because respawn reads enemySprite's
			// height to keep the enemy above the screen's bottom edge.
			respawn(i);
		}
		int size = (int) (GameCanvas.minDimension * 0.2083333333333333);
		try {
			rightButton = GameUtil.scaleImage(Image.createImage("/page3/play/right.png"), size, size);
			leftButton = GameUtil.scaleImage(Image.createImage("/page3/play/left.png"), size, size);
			fireButton = GameUtil.scaleImage(Image.createImage("/page3/play/fire.png"), size, size);
			// the shield: four frames, a fifth larger than the player on each side
			shieldImage = GameUtil.scaleImage(Image.createImage("/page3/play/shield.png"), 
					4 * player.sprite.getWidth() * 7/5, player.sprite.getHeight() * 7/5);
		} catch (IOException e){
		}
		// The shield strip is cut into four equal frames, matching the four entries of
		// frameSequence.
		shieldSprite = new Sprite(shieldImage, shieldImage.getWidth()/4, shieldImage.getHeight());
		shieldSprite.setFrameSequence(frameSequence);
	}

	// sends the enemy back to the right
	private void respawn(int i){
		// Each enemy has its own band off the right edge, so the enemies arrive staggered. With
		// screenWidth 240 and i = 2, minX = 240 + 160 = 400, and randomInt gives x from 400 to
		// 459.
		int minX = GameUtil.screenWidth + i * GameUtil.screenWidth / enemyCount;
		enemies[i].setPosition(GameUtil.randomInt(minX, minX + GameUtil.screenWidth/4), 
				GameUtil.randomInt(GameUtil.screenHeight/2, GameUtil.screenHeight-enemies[i].enemySprite.getHeight()));
	}

	/*
	 * moves the enemies and the pickup, fires the enemies' bullets and ends the shield
	 */
	public final void update(){
		for (int i=0;i<enemyCount;i++){
			Enemy enemy = enemies[i];
			enemy.x -= speed;
			if (enemy.x + enemy.enemySprite.getWidth() < 0){
				respawn(i);
			}
			// The counter grows on every tick, but it is reset only once the enemy has reached the
			// screen. A counter that passed fireInterval while the enemy was off screen fires as
			// soon as the enemy enters.
			if (++enemy.lastShot[0] >= enemy.fireInterval && enemy.x < GameUtil.screenWidth){
				enemy.lastShot[0] = 0;
				// The loop has an empty body: it calls fire on each bullet in turn and stops at
				// the first one that returns true.
				for (int j=0;j<enemy.bulletCount && !enemy.bullets[j].fire(enemy.enemySprite);j++);
			}
		}
		pickup.x -= speed;
		// A pickup that leaves on the left goes back to between 1.5 and 2 screen widths to the
		// right.
		if (pickup.x + pickup.sprite.getWidth() < 0){
			pickup.setPosition(GameUtil.randomInt(3*GameUtil.screenWidth/2, GameUtil.screenWidth*2), 
					GameUtil.randomInt(GameUtil.screenHeight/2, GameUtil.screenHeight - pickup.sprite.getHeight()));
		}
		shieldSprite.nextFrame();
		// spawnTimer starts equal to spawnInterval, so the player begins vulnerable. After a
		// pickup it counts ticks until the shield ends.
		if (spawnTimer < spawnInterval){
			spawnTimer++;
		} else {
			playerVulnerable = true;
		}
	}

	// Render method
	public final void render(Graphics g){
		background.paint(g);
		scroller.paint(g);
		player.paint(g);
		if (!playerVulnerable){
			// The shield frame is 7/5 of the player's size, so shifting it by a fifth centres it.
			// For a 40-pixel player the frame is 56 wide and drawn from x - 8.
			shieldSprite.setPosition(player.sprite.getX() - player.sprite.getWidth()/5, 
					player.sprite.getY() - player.sprite.getHeight()/5);
			shieldSprite.paint(g);
		}
	
		pickup.sprite.setPosition(pickup.x, pickup.y);
		pickup.sprite.paint(g);
		if (player.sprite.collidesWith(pickup.sprite, true)){
			game.midlet.sound.play(2);
			spawnTimer = 0;
			// Frame 0 restores one health, up to 5. Any other frame gives the shield. Both kinds
			// restart spawnTimer.
			if (pickup.sprite.getFrame() == 0){
				if(player.health < 5){ // if (player HP < 5) (TOTAL HP = 5)
					player.health++;
				}
			} else {
				playerVulnerable = false;
			}
			pickup.setPosition(GameUtil.
					randomInt(3*GameUtil.screenWidth/2, GameUtil.screenWidth*2), 
					GameUtil.randomInt(GameUtil.screenHeight/2, GameUtil.screenHeight - pickup.sprite.getHeight()));
		}
		if (enemiesEnabled){
			for (int i=0;i<enemyCount;i++){
				enemies[i].enemySprite.setPosition(enemies[i].x, enemies[i].y);
				enemies[i].enemySprite.paint(g);
				for (int j=0;j<enemies[i].bulletCount;j++){
					enemies[i].bullets[j].paint(g);
				}
				for (int j=0;j<player.bulletCount;j++){
					if (enemies[i].enemySprite.
							collidesWith(player.bullets[j].sprite, true)
							&& player.bullets[j].active){
						if (player.bullets[j].type == 0){
							game.midlet.sound.play(3);
							player.bullets[j].reset();
							Hud.addScore(1);
							// This repeats respawn's band calculation inline.
							int minX = GameUtil.screenWidth + i * GameUtil.screenWidth / enemyCount;
							int maxX = minX + GameUtil.screenWidth/4;
							enemies[i].setPosition(GameUtil.
									randomInt(minX, maxX), GameUtil.
									randomInt(GameUtil.screenHeight/2, GameUtil.
											screenHeight-enemies[i].enemySprite.getHeight()));
							if (Hud.score >= scoreThreshold){ // Bonus Level!
								GameCanvas.state = GameCanvas.STATE_BONUS;
							}
						}
					}
				}
				// Touching an enemy scores only while the shield is up. Without the shield,
				// touching an enemy does nothing here.
				if (enemies[i].enemySprite.collidesWith(player.sprite, true)
						&& !playerVulnerable){
					game.midlet.sound.play(3);
					Hud.addScore(1);
					int minX = GameUtil.screenWidth + i *
					GameUtil.screenWidth / enemyCount;
					int maxX = minX + GameUtil.screenWidth / 4;
					enemies[i].setPosition(GameUtil.
							randomInt(minX, maxX), GameUtil.
							randomInt(GameUtil.screenHeight/2, GameUtil.
									screenHeight - enemies[i].enemySprite.getHeight()));
					if (Hud.score >= scoreThreshold){ // Bonus Level!
						GameCanvas.state = GameCanvas.STATE_BONUS;
					}
				}
				for (int j=0;j<enemies[i].bulletCount;j++){
					// An enemy bullet counts only if its top is at or above the player's vertical
					// midpoint.
					if (player.sprite.collidesWith(
							enemies[i].bullets[j].sprite, true)
							&& enemies[i].bullets[j].sprite.getY() <= player.sprite.getY() + 
							(player.sprite.getHeight() / 2)
							&& enemies[i].bullets[j].active){
						if (enemies[i].bullets[j].type == 
							1 && player.canBeHit){
							enemies[i].bullets[j].reset();
							if (playerVulnerable){
								game.midlet.sound.play(5);
								player.health--;
								player.canBeHit = false;
							}
						}
					}
				}
			}
		}
		if (player.health == 0){ // if your HP is 0, you died :(
			GameCanvas.state = GameCanvas.STATE_LOSE;
			game.midlet.sound.stop(1);
		}
		hud.paint(g);
		// The touch buttons are drawn only during normal play: right above left on the left side,
		// fire on the right.
		if (GameCanvas.state == GameCanvas.STATE_GAME){
			g.drawImage(leftButton, 5, GameUtil.screenHeight, Graphics.LEFT|Graphics.BOTTOM);
			g.drawImage(rightButton, 5, GameUtil.screenHeight - leftButton.getHeight(), Graphics.LEFT|Graphics.BOTTOM);
			g.drawImage(fireButton, GameUtil.screenWidth - 5, 
					GameUtil.screenHeight - fireButton.getHeight(), Graphics.RIGHT|Graphics.BOTTOM);
		}
	}
	
}
