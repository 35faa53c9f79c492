/*
 * Immutable pair of an id string and an enabled flag, both set once in the constructor.
 */
package ads.misadex;

public final class ConfigEntry {
    public final boolean enabled;
    public final String id;

    public ConfigEntry(String id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
