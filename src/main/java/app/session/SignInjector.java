package app.session;

import com.telmero.bwallet.ui.login.LoginActivity;

/** Injects LoginActivity; the activity component implements it. */
public interface SignInjector {
    void inject(LoginActivity activity);
}
