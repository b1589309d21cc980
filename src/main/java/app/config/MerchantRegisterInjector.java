/*
 * Declares one inject method that takes a MerchantRegisterActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.MerchantRegisterActivity;

public interface MerchantRegisterInjector {
    void inject(MerchantRegisterActivity activity);
}
