package MyGame;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**This is a core class for the game
 *
 */
public final class GameUtil {
	
	// Declaration
	public static Image buttonImage;
	public static Image fadeImage;
	// Ensures that the sound is switched on or off
	public static boolean soundOn = true; 
	public static int unit;
	public static int speed;

	public static Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
	public static Font boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static Font tinyFont = Font.getFont(
			Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	public static int screenWidth;
	public static int screenHeight;
	public static int scene = 2;
	public static int sceneMenu = 0;
	public static int scenePlay = 1;
	public static int sceneLevel = 2;

	// Method 
	// This class allows the on/off switching of the sound
	public static void toggleSound()  {
		if (soundOn){
			soundOn = false;
		} else {
			soundOn = true;
		}
	}

	/* 
	 * Defines a random function using parameters (a), (b), a randomizer (random), and using
	 * a remainder (r);
	 */
	public static int randomInt(int a, int b){
		int r;
		Random random = new Random();
		// The result lies in [a, b-1] because the remainder is smaller than b - a and its sign is
		// dropped. For example, randomInt(10, 14) gives 10 to 13. If b equals a, the remainder by
		// zero throws ArithmeticException.
		r = random.nextInt() % (b - a);
		if (r < 0){
			r = -r;
		}
		return a + r;
	}
	
	/* 
	 * Loads images from file into the program
	 */
	public static void loadImages(){
		try {
			// The button is as wide as twelve "D" characters plus two more for padding, and two
			// small-font lines tall.
			buttonImage = GameUtil.scaleImage(Image.createImage("/reusable/button.png"),
					GameUtil.smallFont.stringWidth("DDDDDDDDDDDD")+GameUtil.smallFont.stringWidth("D")*2,
					GameUtil.smallFont.getHeight()*2);
			// screenWidth and screenHeight must already be set before this runs.
			fadeImage = GameUtil.scaleImage(Image.createImage("/page2/fade.png"),
					GameUtil.screenWidth, GameUtil.screenHeight);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 * Fills the array with distinct random values between min and max
	 */
	public static int[] fillUniqueRandom(int[] random, int min, int max){
		int rand;
		boolean flag = true, flag2=false;
		int a=0;
		try { 
			Integer rand_;
			Vector<Object> uniqueRandom = new Vector<Object>();
			uniqueRandom.addElement(random);
			// This ends only after random.length distinct values are found, so [min, max) must
			// hold at least that many numbers.
			while(flag){
				rand = randomInt(min, max);
				rand_ = new Integer(rand);
				if(uniqueRandom.contains(rand_)){
					flag2 = true;
				}
				if (flag2){
					flag2 = false;
				} else {
					random[a] = rand;
					uniqueRandom.addElement(rand_);
					a++;
				}
				if(a>random.length-1){
					flag =false;
				}
			}
		} catch (Exception e){
		}
		return random;
	}

	/*
	 * Scales an image to the given size using bilinear filtering
	 */
	public static Image scaleImage(Image src, int mWidth, int mHeight) {
			int[] rawInput = new int[src.getHeight()*src.getWidth()];
			src.getRGB(rawInput, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());

			int[] rawOutput = new int[mWidth*mHeight];

			// source row of each output row, in 1/16 pixel steps
			int[] sourceY = new int[mHeight];
			// Positions are fixed point with 4 fraction bits. Clamping to (height - 1) * 16 keeps
			// the second sample row inside the image.
			int maxSourceY = (src.getHeight() - 1)<<4;

			// first value (Y=0) must be 0 if src.getHeight()==mHeight
			for (int y = 0; y < mHeight; y++) {
				// This is the centre of output row y mapped into the source, less half a pixel,
				// times 16. For example, 4 rows scaled to 8 give -4 (clamped to 0), 4, 12, 20 and
				// so on.
				if ((sourceY[y] = ((((y << 1) + 1) * src.getHeight()) << 3) / mHeight - 8) < 0) {
					sourceY[y] = 0;
				} else if (sourceY[y] > maxSourceY) {
					sourceY[y] = maxSourceY;
				}
			}

			
			// X axis variables
			int[] sourceX = new int[mWidth];
			int maxSourceX = (src.getWidth() - 1)<<4;
			
			// first value (X=0) must be 0 if src.getWidth()==mWidth
			for (int x = 0; x < mWidth; x++) {
				if ((sourceX[x] = ((((x << 1) + 1) * src.getWidth()) << 3) / mWidth - 8) < 0) { // clamp to the source range
					sourceX[x] = 0;
				} else if (sourceX[x] > maxSourceX) {
					sourceX[x] = maxSourceX;
				}
			}
			
			// initial variable values

			int t=0;
			int c, weight, alfa, red, green, blue;
			int color;
		

			int sourceWidth = src.getWidth();
			// source pixel positions and weights of the current cell
			int X[] = new int[2], Y[] = new int[2];
			int W[] = new int[2], H[] = new int[2];

			for (int y = 0; y < mHeight; y++) {
				Y[0] = (sourceY[y]) >>> 4;
				H[1] = (sourceY[y]) & (15);
				H[0] = 16 - (H[1]);
				// When there is no fraction, the second row repeats the first, so the clamped last
				// row never reads past the image.
				Y[1] = (H[1] == 0) ? (Y[0]) : (Y[0] + 1);
				for (int x = 0; x < mWidth; x++) {

					X[0] = (sourceX[x]) >>> 4;
					W[1] = (sourceX[x]) & (15);
					W[0] = 16 - W[1];
					X[1] = (W[1] == 0) ? (X[0]) : (X[0] + 1);
					alfa = 0;
					weight = 0;
					red = 0;
					green = 0;
					blue = 0;
					// loop through a cell
					for (int h = 0; h < 2; h++)
					
						for (int w = 0; w < 2; w++) {
							int currentArea;
							if ((H[h] != 0)&&(W[w] != 0)) {
								currentArea = (W[w]) * (H[h]);
								weight += currentArea;
								color = rawInput[(X[w]) + (Y[h]) * sourceWidth];

								switch (c = color >>> 24) {
								case (0):
									break;

								default:
									// Colour is weighted by area times alpha, so transparent
									// pixels add no colour. Alpha is then averaged over the
									// covered area. The largest sum, 256*255*255, fits in an int.
									t = currentArea * c;
									alfa += t;
									red += t * ((color >>> 16) & 255);
									green += t * ((color >>> 8) & 255);
									blue += t * ((color) & 255);
									break;
								}
								
							}
						}
					// If all four samples are transparent, the output pixel stays 0, which is
					// fully transparent.
					if (alfa > 0) {
						red /= alfa;
						green /= alfa;
						blue /= alfa;
						alfa /= weight;
					}
					
					rawOutput[(mWidth * y) + x] = ((alfa << 24) | (red << 16)
							| (green << 8) | (blue));
				}
				
		
			}
			
		return Image.createRGBImage(rawOutput, mWidth, mHeight, true);

	}
	
	public static Image grayscale(Image image) {
		final int width = image.getWidth();
		final int height = image.getHeight();
		final int[] grayScaled = new int[width * height];
		image.getRGB(grayScaled, 0, width, 0, 0, width, height);

		for (int i = 0; i < grayScaled.length; i++) {
			final int alpha = (grayScaled[i] >>> 24);
			final int red = ((grayScaled[i] >> 16) & 0xff);
			final int green = ((grayScaled[i] >> 8) & 0xff);
			final int blue = (grayScaled[i] & 0xff);
			// The weights are 30, 59 and 11 per cent. Truncating each term keeps the sum at most
			// 254.
			final int grayLevel = ((red * 30) / 100 + (green * 59) / 100 + (blue * 11) / 100) & 0xff;
			grayScaled[i] = ((alpha << 24) | (grayLevel << 16)
					| (grayLevel << 8) | grayLevel);
		}

		return Image.createRGBImage(grayScaled, width, height, true);
	}
}
