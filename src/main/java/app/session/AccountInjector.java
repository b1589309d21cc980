/*
 * Declares one inject method, which its implementer applies to an AccountCancelActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.AccountCancelActivity;

public interface AccountInjector {
    void inject(AccountCancelActivity activity);
}
