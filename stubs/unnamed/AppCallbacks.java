/* A stand-in for the ad SDK, which is not to be had: the MIDlet's methods that it calls back. */
package unnamed;

public interface AppCallbacks {

	void constructorMainApp();

	void startMainApp();

	void resumeMainApp();

	void destroyApp(boolean unconditional);
}
