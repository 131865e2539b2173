package app.tvbanner;

/**
 * Receives the navigation codes of a TV consent page (23 back, 24 leave the page to the left).
 */
public interface TvNavigationListener {
    void onNavigationEvent(int event);
}
