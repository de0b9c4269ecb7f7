/* A stand-in for the ad SDK, which is not to be had: it shows no ads and calls the MIDlet back at once. */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class AppLifecycle {

	private AppCallbacks app;

	// where the SDK shows its start-up ad
	public AppLifecycle(AppCallbacks app, String appId) {
		this.app = app;
		app.constructorMainApp();
		app.startMainApp();
	}

	// where the SDK shows an ad
	public void start() {
		app.resumeMainApp();
	}

	public void resume(Displayable displayable) {
		Display.getDisplay((MIDlet) app).setCurrent(displayable);
	}

	// where the SDK shows its exit ad
	public void exit() {
		app.destroyApp(true);
	}
}
