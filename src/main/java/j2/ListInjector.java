/*
 * Declares one call that injects a MerchantSwitchFragment; whatever implements it does the work.
 */
package j2;

import com.telmero.bwallet.ui.home.MerchantSwitchFragment;

public interface ListInjector {
    void inject(MerchantSwitchFragment fragment);
}
