/*
 * Declares one inject method, which its implementer applies to an AccountPhoneActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.AccountPhoneActivity;

public interface CardInjector {
    void inject(AccountPhoneActivity activity);
}
