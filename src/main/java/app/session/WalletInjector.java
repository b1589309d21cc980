/*
 * Declares one inject method, which its implementer applies to a ManagerEditActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.ManagerEditActivity;

public interface WalletInjector {
    void inject(ManagerEditActivity activity);
}
