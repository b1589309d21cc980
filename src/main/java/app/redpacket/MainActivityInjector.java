package app.redpacket;

import com.telmero.bwallet.ui.MainActivity;

/** Injects MainActivity; the activity component implements it. */
public interface MainActivityInjector {
    void inject(MainActivity activity);
}
