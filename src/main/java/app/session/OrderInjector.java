/*
 * Declares one inject method, which its implementer applies to a ManagerListActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.ManagerListActivity;

public interface OrderInjector {
    void inject(ManagerListActivity activity);
}
