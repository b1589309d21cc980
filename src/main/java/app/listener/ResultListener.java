/*
 * Callback carrying a result code with an AddressItem, then completion.
 */
package app.listener;

import address.AddressItem;

public interface ResultListener {

    void onResult(int code, AddressItem item);

    void onFinish();
}
