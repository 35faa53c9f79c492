/*
 * Receives the string that AaidTask produces once its background work ends.
 */
package system.advertising;

public interface AaidCallback {

    void onAaidReceived(String aaid);

}
