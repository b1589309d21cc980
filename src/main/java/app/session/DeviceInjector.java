/*
 * Declares one inject method, which its implementer applies to a ResetValidActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.ResetValidActivity;

public interface DeviceInjector {
    void inject(ResetValidActivity activity);
}
