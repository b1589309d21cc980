/*
 * Declares one inject method, which its implementer applies to a SettingActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.SettingActivity;

public interface LogInjector {
    void inject(SettingActivity activity);
}
