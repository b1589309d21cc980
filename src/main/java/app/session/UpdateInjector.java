/*
 * Declares one inject method, which its implementer applies to an AboutActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.AboutActivity;

public interface UpdateInjector {
    void inject(AboutActivity activity);
}
