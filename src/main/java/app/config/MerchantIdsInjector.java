/*
 * Declares one inject method that takes a MerchantIdsActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.MerchantIdsActivity;

public interface MerchantIdsInjector {

    void inject(MerchantIdsActivity activity);
}
