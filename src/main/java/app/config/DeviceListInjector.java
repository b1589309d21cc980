/*
 * Declares one inject method that takes a DeviceListActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.DeviceListActivity;

public interface DeviceListInjector {
    void inject(DeviceListActivity activity);
}
