package service;

import android.app.Application;

import com.telmero.bwallet.utils.NetworkUtils;

/**
 * The app-wide services that need the Application at start: the network monitor behind
 * NetworkUtils' listeners. AppUtils.release() lets it go when the app exits.
 */
public final class ServiceLocator {

    public static void register(Application application) {
        NetworkUtils.register(application);
    }
}
