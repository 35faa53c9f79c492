/*
 * Lazily created singleton whose constructor replaces the static Random, so random stays null
 * until getInstance or the constructor has run.
 */
package app.util.random;

import java.util.Random;

public class SharedRandom {
    public static SharedRandom instance;
    public static Random random;
    public SharedRandom() {
        random = new Random();
    }

    public static synchronized SharedRandom getInstance() {
        if (instance == null) {
            instance = new SharedRandom();
        }
        return instance;
    }
}
