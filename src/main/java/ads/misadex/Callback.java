/*
 * Single-method listener whose onEvent takes no arguments and returns nothing.
 */
package ads.misadex;

public interface Callback {

    void onEvent();
}
