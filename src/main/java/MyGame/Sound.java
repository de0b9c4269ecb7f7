package MyGame;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's sounds: 1 the music, 2 a hit, 3 an enemy destroyed, 5 the player hurt
 */
public final class Sound {
	// One player a sound, made when it is first played
	Player[] players = new Player[6];

	public Sound(midMain midlet) {
	}

	public final void play(int sound) {
		if (!GameUtil.soundOn) {
			return;
		}
		try {
			if (players[sound] == null) {
				players[sound] = Manager.createPlayer(
						getClass().getResourceAsStream("/page3/play/sound" + sound + ".wav"), "audio/x-wav");
				if (sound == 1) {
					players[sound].setLoopCount(-1);
				}
			}
			players[sound].start();
		} catch (Exception e) { // no audio device: the game goes on silently
		}
	}

	public final void stop(int sound) {
		try {
			players[sound].stop();
		} catch (Exception e) {
		}
	}
}
