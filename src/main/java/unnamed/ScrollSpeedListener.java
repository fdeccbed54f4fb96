package unnamed;

/** Told the scroller's speed (its step delay) when the scroller stops. */
public interface ScrollSpeedListener {
    void onScrollSpeedChanged(int speed);
}
