/*
 * Single-method contract for objects that can be asked to refresh.
 */
package app.purchase;

public interface Refreshable {
    void refresh();
}
