package app.tick;

/**
 * Something refreshed once a second while its screen is resumed.
 */
public interface TickListener {

    void tick();
}
