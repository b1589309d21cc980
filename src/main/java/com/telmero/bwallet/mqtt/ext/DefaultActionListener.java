/*
 * Action listener built with no context, action, connection or topics.
 */
package com.telmero.bwallet.mqtt.ext;

/**
 * 默认的ActionListener
 */
public class DefaultActionListener extends MqttActionListener {

    protected DefaultActionListener() {
        super(null, null, null, (String[]) null);
    }

}
