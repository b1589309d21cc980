package app.redpacket;

import com.telmero.bwallet.ui.SplashActivity;

/** Injects SplashActivity; the activity component implements it. */
public interface SplashActivityInjector {
    void inject(SplashActivity activity);
}
