/*
 * Declares one inject method that takes a DeviceDetailActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.DeviceDetailActivity;

public interface DeviceDetailInjector {

    void inject(DeviceDetailActivity activity);
}
