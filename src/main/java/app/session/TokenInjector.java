/*
 * Declares one inject method, which its implementer applies to a ResetPwdActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.ResetPwdActivity;

public interface TokenInjector {
    void inject(ResetPwdActivity activity);
}
