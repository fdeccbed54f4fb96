package unnamed;

/**
 * Told the scroller's speed (its step delay) when the scroller stops, and told when the script
 * has scrolled to its end.
 */
public interface ScrollSpeedListener {
    void onScrollSpeedChanged(int speed);

    void onScrollEnd();
}
