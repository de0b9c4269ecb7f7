/*
 * Launches the game once in a headless MicroEmulator and drives its live screens through their own
 * key and pointer handlers, polling for results because the game loop and the transition run on
 * their own threads. Static state such as the score, the sound flag and the level carries from
 * test to test, so each test first navigates through the menu. The title test must run first
 * because the slide-in happens only at launch, and the exit test must run last because it ends the
 * MIDlet.
 */
package MyGame;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the real MIDlet in MicroEmulator, headless, as a player would
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameTest {
	static midMain midlet;
	// what the game prints, the ad stand-in's line among it
	static ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeAll
	static void start() {
		// The stream is redirected before launch and flushes on every println, so any line the
		// game prints is already in the buffer when a test reads it.
		System.setOut(new PrintStream(out, true));
		// Loading the MIDlet with the system class loader means the cast below and the static
		// fields the tests read refer to the game's own classes.
		Headless.main(new String[] {"--usesystemclassloader", "MyGame.midMain"});
		midlet = (midMain) MIDletBridge.getCurrentMIDlet();
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/**
	 * The condition is polled every 10 ms and the test fails after 10 s; a condition that already
	 * holds returns at once.
	 */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
		}
	}

	// does what leads to the screen, and waits for the level screen, then that screen
	static void show(Runnable action, Displayable screen) throws InterruptedException {
		action.run();
		// Waiting for the transition first keeps a screen that was already showing, such as the
		// game canvas before level two, from counting as arrival.
		await(() -> current() instanceof LevelScreen);
		await(() -> current() == screen);
	}

	static int key(int action) {
		// Turns a game action into this device's key code, which the screens map back with
		// getGameAction.
		return midlet.gameScreen.getKeyCode(action);
	}

	static MenuScreen menu() throws InterruptedException {
		show(() -> midlet.Display(GameUtil.sceneMenu, -1), midlet.menuScreen);
		return midlet.menuScreen;
	}

	static GameCanvas play() throws InterruptedException {
		MenuScreen menu = menu();
		// Relies on the menu showing with Play selected, so FIRE starts level one.
		show(() -> menu.keyPressed(key(Canvas.FIRE)), midlet.gameScreen);
		return midlet.gameScreen;
	}

	static LevelTwoScreen levelTwo() throws InterruptedException {
		// The score is zeroed after arriving so the score checks below count from nothing left
		// over by earlier tests.
		show(() -> midlet.Display(GameUtil.scenePlay, 2), midlet.gameScreen);
		Hud.score = 0;
		return midlet.gameScreen.levelTwoScreen;
	}

	static void place(Bullet bullet, int x, int y) {
		bullet.sprite.setPosition(x, y);
		bullet.active = true;
	}

	@Test
	@Order(1)
	void startSlidesInTheTitleThenShowsTheMenu() throws InterruptedException {
		await(() -> current() instanceof LevelScreen);
		LevelScreen screen = (LevelScreen) current();
		int offset = screen.offset;
		// The caption is known to be sliding once its x grows; the menu follows when the slide
		// ends.
		assertEquals(0, LevelScreen.scene);
		await(() -> screen.offset > offset);
		await(() -> current() == midlet.menuScreen);
	}

	@Test
	void playShowsLevelOneThenTheGame() throws InterruptedException {
		play();
		assertEquals(1, LevelScreen.level);
		assertEquals(GameCanvas.STATE_GAME, GameCanvas.state);
	}

	@Test
	void soundTogglesAndPlaysNothingWhileOff() throws InterruptedException {
		MenuScreen menu = menu();
		// DOWN from Play selects the sound item; pressing FIRE twice turns sound off and back on,
		// leaving it on for later tests.
		menu.keyPressed(key(Canvas.DOWN));
		menu.keyPressed(key(Canvas.FIRE));
		assertFalse(GameUtil.soundOn);
		assertEquals("Sound off", menu.label(1));
		boolean[] started = {false}; // there is no audio device here: a player that notes start()
		Class<?> player = javax.microedition.media.Player.class;
		// Putting a player in slot 2 means play() skips creating a real one; clearing the slot at
		// the end lets play() create one again.
		midlet.sound.players[2] = (javax.microedition.media.Player) Proxy.newProxyInstance(player.getClassLoader(),
				new Class<?>[] {player}, (proxy, method, args) -> started[0] |= method.getName().equals("start"));
		midlet.sound.play(2);
		assertFalse(started[0]);
		menu.keyPressed(key(Canvas.FIRE));
		assertTrue(GameUtil.soundOn);
		assertEquals("Sound on", menu.label(1));
		midlet.sound.play(2);
		assertTrue(started[0]);
		midlet.sound.players[2] = null;
	}

	@Test
	void menuWorksByTouch() throws InterruptedException {
		MenuScreen menu = menu();
		// One pixel below the top of the sound button is inside it; the two taps toggle sound off
		// and on again.
		menu.pointerPressed(GameUtil.screenWidth / 2, menu.top(1) + 1);
		assertFalse(GameUtil.soundOn);
		menu.pointerPressed(GameUtil.screenWidth / 2, menu.top(1) + 1);
		assertTrue(GameUtil.soundOn);
		show(() -> menu.pointerPressed(GameUtil.screenWidth / 2, menu.top(0) + 1), midlet.gameScreen);
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void exitDestroysTheMidlet() throws InterruptedException {
		MenuScreen menu = menu();
		// UP from Play wraps to Exit.
		menu.keyPressed(key(Canvas.UP));
		menu.keyPressed(key(Canvas.FIRE));
		assertNull(midlet.menuScreen); // destroyApp ran
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	void playerMovesAndFiresByKeysAndTouches() throws InterruptedException {
		GameCanvas game = play();
		TouchState player = game.playScreen.player;
		int x = player.sprite.getX();
		game.keyPressed(key(Canvas.LEFT));
		await(() -> player.sprite.getX() < x);
		game.keyReleased(key(Canvas.LEFT));
		// FIRE is never released here; TouchState.move clears the request after one shot.
		game.keyPressed(key(Canvas.FIRE));
		await(() -> player.bullets[0].active);
		int size = game.playScreen.leftButton.getWidth();
		// A y half a button up gives row 0, and x = 5 + 1.5 buttons gives column 1, the right
		// button in level one's bottom row.
		int bottom = GameUtil.screenHeight - size / 2;
		int left = player.sprite.getX();
		game.pointerPressed(5 + size + size / 2, bottom); // the right button
		await(() -> player.sprite.getX() > left);
		game.pointerReleased(0, 0);
		// Once the first bullet has left the screen, the next shot reuses slot 0, which is the
		// slot the tap is checked on.
		await(() -> !player.bullets[0].active);
		game.pointerPressed(GameUtil.screenWidth - 5 - size / 2, bottom); // the fire button
		await(() -> player.bullets[0].active);
	}

	@Test
	void bulletsHitPlanesAndPlanesDie() throws InterruptedException {
		PlayScreen level = play().playScreen;
		Ball plane = level.enemies[0];
		Bullet bullet = level.player.bullets[0];
		place(bullet, plane.sprite.getX() + 10, plane.sprite.getY() + 20);
		await(() -> Hud.score == 1);
		assertEquals(1, plane.hits);
		// With hits at maxHits, one more hit takes hits past maxHits and the plane dies.
		plane.hits = plane.maxHits;
		place(bullet, plane.sprite.getX() + 10, plane.sprite.getY() + 20);
		await(() -> plane.dead);
		// The die animation has ended once the sprite's sequence is the one-frame final sequence.
		await(() -> plane.dieSprite.getFrameSequenceLength() == plane.finalSequence.length);
		place(bullet, plane.sprite.getX() + 10, plane.sprite.getY() + 20); // the wreck takes no more hits
		place(plane.bullets[0], level.player.sprite.getX() + 10, level.player.sprite.getY()); // nor hurts
		Thread.sleep(5 * GameCanvas.baseValue);
		assertEquals(plane.maxHits + 1, plane.hits);
		assertEquals(5, level.player.health);
	}

	@Test
	void enemyBulletsCostHealthUnlessThePlayerCannotBeHit() throws InterruptedException {
		PlayScreen level = play().playScreen;
		TouchState player = level.player;
		Bullet bullet = level.enemies[0].bullets[0];
		place(bullet, player.sprite.getX() + 10, player.sprite.getY());
		await(() -> player.health < 5);
		// One bullet costs exactly one point of health, and the player then cannot be hit.
		assertEquals(4, player.health);
		assertFalse(player.canBeHit);
		place(bullet, player.sprite.getX() + 10, player.sprite.getY());
		Thread.sleep(5 * GameCanvas.baseValue);
		assertEquals(4, player.health);
		// TouchState.move restores canBeHit after 1000 / 50 = 20 frames, about one second.
		await(() -> player.canBeHit); // a short while after the hit
	}

	@Test
	void bothPlanesDeadLeadToLevelTwo() throws InterruptedException {
		GameCanvas game = play();
		Hud.score = 7;
		for (Ball plane : game.playScreen.enemies) {
			// Hits past maxHits make each plane play its die animation, and the game loop moves on
			// when both are dead.
			plane.hits = plane.maxHits + 1;
		}
		show(() -> {}, game);
		assertEquals(2, LevelScreen.level);
		assertFalse(game.playsPlayScreen());
		// GameCanvas.reset zeroes the score only at level one, so the score is kept into level
		// two.
		assertEquals(7, Hud.score);
	}

	@Test
	void levelTwoEnemiesComeFromTheRightAndFire() throws InterruptedException {
		LevelTwoScreen level = levelTwo();
		Enemy enemy = level.enemies[0];
		int x = enemy.x;
		// An enemy starts at least partly past the right edge.
		assertTrue(x + enemy.enemySprite.getWidth() > GameUtil.screenWidth); // it may have moved a frame or two
		await(() -> enemy.x < x);
		// Placing it mid-screen lets it fire where the player can be reached.
		enemy.x = GameUtil.screenWidth / 2;
		await(() -> enemy.bullets[0].active);
		Image screen = Image.createImage(GameUtil.screenWidth, GameUtil.screenHeight);
		level.render(screen.getGraphics()); // the buttons are drawn while playing
		int size = level.leftButton.getWidth();
		int[] pixels = new int[2];
		// Compares the pixel at the centre of the drawn left button, 5 px from the left and half a
		// button up, with the centre pixel of the button image.
		screen.getRGB(pixels, 0, 1, 5 + size / 2, GameUtil.screenHeight - size / 2, 1, 1);
		level.leftButton.getRGB(pixels, 1, 1, size / 2, size / 2, 1, 1);
		assertEquals(pixels[1], pixels[0]);
	}

	@Test
	void shootingALevelTwoEnemyScoresAndSendsItBack() throws InterruptedException {
		LevelTwoScreen level = levelTwo();
		Enemy enemy = level.enemies[0];
		level.speed = 0; // no frame moves it off where it is sent back
		enemy.setPosition(GameUtil.screenWidth / 2, GameUtil.screenHeight / 2);
		place(level.player.bullets[0], enemy.x + 10, enemy.y + 10);
		await(() -> Hud.score == 1);
		assertTrue(enemy.x >= GameUtil.screenWidth);
	}

	// moves the pickup onto the player
	static void take(Player pickup, TouchState player, int frame) {
		pickup.sprite.setFrame(frame);
		pickup.y = player.sprite.getY();
		pickup.x = player.sprite.getX();
	}

	@Test
	void pickupGivesHealthOrTheShield() throws InterruptedException {
		LevelTwoScreen level = levelTwo();
		TouchState player = level.player;
		// With enemies off, no enemy bullet changes health during the health checks.
		level.enemiesEnabled = false;
		player.health = 4;
		take(level.pickup, player, 0);
		await(() -> player.health == 5);
		await(() -> level.pickup.x > GameUtil.screenWidth);
		take(level.pickup, player, 0);
		// A second health pickup at full health leaves health at 5.
		await(() -> level.pickup.x > GameUtil.screenWidth);
		assertEquals(5, player.health);
		level.enemiesEnabled = true;
		take(level.pickup, player, 1);
		await(() -> !level.playerVulnerable);
		// The shield is drawn a fifth of the player's width to the left of the player.
		await(() -> level.shieldSprite.getX() == player.sprite.getX() - player.sprite.getWidth() / 5);
		Bullet bullet = level.enemies[0].bullets[0];
		place(bullet, player.sprite.getX() + 10, player.sprite.getY() + 10);
		await(() -> !bullet.active);
		assertEquals(5, player.health);
		Enemy enemy = level.enemies[1];
		enemy.setPosition(player.sprite.getX(), player.sprite.getY());
		await(() -> Hud.score == 1);
		assertTrue(enemy.x >= GameUtil.screenWidth);
		// Setting the timer one short of the interval lets the next frame reach it, and the test
		// expects the shield to end there.
		level.spawnTimer = level.spawnInterval - 1;
		await(() -> level.playerVulnerable);
	}

	@Test
	void fiftyPointsStartTheBonusRoundWhichEndsWithTheAdAndTheMenu() throws InterruptedException {
		LevelTwoScreen level = levelTwo();
		GameCanvas game = level.game;
		Enemy enemy = level.enemies[0];
		// One more point makes 50, which starts the bonus round.
		Hud.score = 49;
		enemy.setPosition(GameUtil.screenWidth / 2, GameUtil.screenHeight / 2);
		place(level.player.bullets[0], enemy.x + 10, enemy.y + 10);
		await(() -> GameCanvas.state == GameCanvas.STATE_BONUS);
		Ball plane = game.playScreen.enemies[0];
		int x = plane.x;
		await(() -> plane.x != x); // the bonus round plays PlayScreen
		out.reset();
		// Killing both planes in the bonus round wins the game, so the ad step runs and the menu
		// shows.
		for (Ball each : game.playScreen.enemies) {
			each.hits = each.maxHits + 1;
		}
		show(() -> {}, midlet.menuScreen);
		assertTrue(out.toString().contains("no ad served"));
	}

	@Test
	void losingShowsTheAdAndTheMenuThenPlayStartsAFreshGame() throws InterruptedException {
		GameCanvas game = play();
		Hud.score = 3;
		out.reset();
		// At zero health the state becomes STATE_LOSE; the loop waits 1500 ms before the menu,
		// well within await's 10 s.
		game.playScreen.player.health = 0;
		await(() -> GameCanvas.state == GameCanvas.STATE_LOSE);
		show(() -> {}, midlet.menuScreen);
		assertTrue(out.toString().contains("no ad served"));
		game = play();
		// A new game starts at level one, so reset zeroes the score and the player gets full
		// health.
		assertEquals(0, Hud.score);
		assertEquals(5, game.playScreen.player.health);
	}

	@Test
	void randomIntStaysInItsRange() {
		for (int i = 0; i < 1000; i++) {
			// The upper bound is exclusive, so only 3 to 6 may appear.
			int value = GameUtil.randomInt(3, 7);
			assertTrue(value >= 3 && value < 7, "" + value);
		}
	}

	@Test
	void scaleImageGivesTheSizeAskedForAndKeepsAlpha() {
		// A 2 x 1 image, opaque red on the left and fully transparent on the right, is scaled to 8
		// x 4; the top-left pixel comes from the red one and the bottom-right from the transparent
		// one.
		Image image = GameUtil.scaleImage(Image.createRGBImage(new int[] {0xFFFF0000, 0}, 2, 1, true), 8, 4);
		assertEquals(8, image.getWidth());
		assertEquals(4, image.getHeight());
		int[] argb = new int[32];
		image.getRGB(argb, 0, 8, 0, 0, 8, 4);
		assertEquals(0xFF, argb[0] >>> 24);
		assertEquals(0, argb[31] >>> 24);
	}
}
