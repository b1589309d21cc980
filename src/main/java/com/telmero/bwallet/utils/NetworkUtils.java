/*
 * Tracks connectivity through ConnectivityManager. isConnected reads the active network's state on
 * demand. register installs one NetworkCallback that turns network availability and loss into
 * calls on every listener added with addListener, reposting each event through MainHandler.
 * unregister removes the callback that register stored. Both are synchronized on the class, so
 * they never interleave.
 */
package com.telmero.bwallet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MainHandler;

/**
 * The device's network state: whether it is connected, and listeners told on the main thread when
 * a network comes up or the last one goes away (once {@link #register} has run, at start).
 */
public final class NetworkUtils {

    public enum NetworkType { WIFI, MOBILE, OTHER }

    public interface NetworkStateListener {
        void onNetworkChanged(NetworkType networkType);

        void onNetworkDisconnected();
    }

    /**
     * A CopyOnWriteArrayList lets the posted loops iterate while addListener adds from another
     * thread, without a ConcurrentModificationException. Duplicates are kept, so a listener added
     * twice is called twice.
     */
    private static final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    private static ConnectivityManager.NetworkCallback callback;

    public static void addListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        NetworkInfo info = manager(AppContext.getContext()).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static synchronized void register(Context context) {
        ConnectivityManager manager = manager(context);
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkCapabilities caps = manager.getNetworkCapabilities(network);
                // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports
                // counts as WIFI. Null capabilities or any other transport give OTHER.
                NetworkType type = caps == null ? NetworkType.OTHER
                        : caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkType.WIFI
                        : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? NetworkType.MOBILE
                        : NetworkType.OTHER;
                MainHandler.post(() -> {
                    for (NetworkStateListener l : listeners) l.onNetworkChanged(type);
                });
            }

            @Override
            public void onLost(Network network) {
                MainHandler.post(() -> {
                    // onLost fires for each network that goes away. This check, made when the post
                    // runs, skips the listeners while another network is still active and
                    // connected, for example when Wi-Fi drops but mobile data remains.
                    if (isConnected()) return;
                    for (NetworkStateListener l : listeners) l.onNetworkDisconnected();
                });
            }
        };
        // The request is built with no added transports or capabilities, so the callback hears
        // about networks of every kind.
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
    }

    public static synchronized void unregister() {
        if (callback != null) {
            manager(AppContext.getContext()).unregisterNetworkCallback(callback);
            // Clearing the field makes a second unregister call do nothing.
            callback = null;
        }
    }

    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
