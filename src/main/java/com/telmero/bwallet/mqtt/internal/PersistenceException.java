package com.telmero.bwallet.mqtt.internal;

/**
 * A subscription could not be written to or removed from the local store.
 */
public class PersistenceException extends Exception {

    public PersistenceException(String message) {
        super(message);
    }
}
