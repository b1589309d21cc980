/*
 * Declares one inject method that takes a CdbActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.CdbActivity;

public interface CdbInjector {
    void inject(CdbActivity activity);
}
