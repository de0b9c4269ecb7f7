/* A stand-in for the ad SDK, which is not to be had: it serves no ad. */
package unnamed;

public class AdManager {

	public AdManager(AppCallbacks app, String apiKey) {
	}

	public void show() {
		System.out.println("AdManager stand-in: no ad served");
	}
}
