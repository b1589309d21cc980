/*
 * Declares one inject method that takes an AuthCenterActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.AuthCenterActivity;

public interface AuthCenterInjector {
    void inject(AuthCenterActivity activity);
}
