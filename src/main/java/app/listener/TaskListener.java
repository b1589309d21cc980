/*
 * Callback for address events, with completion and cancellation signals.
 */
package app.listener;

import address.AddressItem;

public interface TaskListener {

    void onEvent(int event, AddressItem item);

    void onComplete();

    void onCancel();
}
