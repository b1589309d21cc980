/*
 * Declares one inject method that takes a CdbWithdrawActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.CdbWithdrawActivity;

public interface CdbWithdrawInjector {
    void inject(CdbWithdrawActivity activity);
}
