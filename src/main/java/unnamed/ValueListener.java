/*
 * Callback that receives one int value when an event fires.
 */
package unnamed;

public interface ValueListener {

    void onEvent(int value);
}
