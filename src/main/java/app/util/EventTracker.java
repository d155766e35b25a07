/*
 * Offers one static call taking an action name and a description; it has no effect.
 */
package app.util;

public class EventTracker {


	public static void trackEvent(String actionName, String actionDesc) {
	}

}
