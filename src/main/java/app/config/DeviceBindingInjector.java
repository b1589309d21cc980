/*
 * Declares one inject method that takes a DeviceBindingActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.DeviceBindingActivity;

public interface DeviceBindingInjector {
    void inject(DeviceBindingActivity activity);
}
