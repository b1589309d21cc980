/*
 * Declares one inject method that takes a MerchantBpTaxActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.MerchantBpTaxActivity;

public interface MerchantBpTaxInjector {

    void inject(MerchantBpTaxActivity activity);
}
