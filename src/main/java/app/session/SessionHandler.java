package app.session;

import com.telmero.bwallet.ui.login.MineFragment;

/** Injects the mine tab; the fragment component implements it. */
public interface SessionHandler {
    void inject(MineFragment fragment);
}
