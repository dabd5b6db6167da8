/*
 * Lets a fragment consume the back press. Returning true stops further handling.
 */
package app.navigation;

public interface BackPressHandler {
    boolean handleBackPress();
}
