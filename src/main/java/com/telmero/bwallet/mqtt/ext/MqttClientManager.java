/*
 * Process-wide single instance that wraps Connection calls for publishing, subscribing,
 * unsubscribing and disconnecting. Each method returns at once for a null connection, except
 * disconnect, which falls back to the registry entry under DEFAULT_CONNECTION. MqttExceptions are
 * caught and logged, so callers receive no failure signal.
 */
package com.telmero.bwallet.mqtt.ext;

import android.content.Context;

import org.eclipse.paho.android.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.MqttException;

import app.util.LogUtils;
import storage.ConnectionRegistry;
import model.Subscription;

/**
 * 内存中MQTT连接的Mqtt客户端管理类
 *
 */
public class MqttClientManager {

    private MqttClientManager() {
    }

    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded; the JVM initializes that class once, so
         * every caller gets this same object.
         */
        public final static MqttClientManager instance = new MqttClientManager();

        public static MqttClientManager getInstance() {
            return instance;
        }
    }

    // 获取MqttClientManager实例
    public static MqttClientManager getInstance() {
        return InstanceHolder.getInstance();
    }

    // publish
    public void publish(Context context, Connection connection, String topic, String message) {
        if (connection == null) {
            return;
        }
        try {
            MqttActionListener listener = new MqttActionListener(
                    context, MqttActionListener.Action.PUBLISH, connection, message, topic);
            MqttAndroidClient client = connection.getClient();
            // Sent with QoS 0 and the retained flag set, so the broker keeps this as the topic's
            // last message for later subscribers; getBytes uses the platform default charset.
            client.publish(topic, message.getBytes(), 0, true, null, listener);
        } catch (MqttException ex) {
            LogUtils.error("mqtt_tag", "MqttException occurred during publish: " + ex);
        }
    }

    // subscribe
    public void subscribe(Connection connection, String topic, int qos, String clientId, boolean active) {
        if (connection == null) {
            return;
        }
        try {
            // Storage failures in Connection.subscribe arrive here as MqttException and are only
            // logged.
            Subscription sub = new Subscription(topic, qos, clientId, active);
            connection.subscribe(sub);
        } catch (MqttException ex) {
            LogUtils.error("mqtt_tag", "MqttException whilst subscribing: " + ex);
        }
    }

    // unsubscribe
    public void unsubscribe(Connection connection, String topic) {
        if (connection == null) {
            return;
        }
        try {
            // Connection.unsubscribe finds the in-memory entry by topic alone, so the QoS, client
            // id and flag do not affect which entry is removed.
            Subscription sub = new Subscription(topic, 0, "DEFAULT_CONNECTION", true);
            connection.unsubscribe(sub);
        } catch (MqttException ex) {
            LogUtils.error("mqtt_tag", "MqttException  unsubscribe: " + ex);
        }
    }

    // disconnect
    public void disconnect(Context context, Connection connection) {
        if (connection == null) {
            // A null connection means the one registered as DEFAULT_CONNECTION; if none exists,
            // nothing happens.
            connection = getDefaultConnection(context);
        }
        if (connection != null) {
            try {
                // No action listener is passed, so MqttActionListener's disconnect handlers are
                // not invoked for this request.
                connection.getClient().disconnect();
            } catch (MqttException ex) {
                LogUtils.error("mqtt_tag", "MqttException occurred during disconnect: " + ex);
            }
        }
    }

    // get default connection
    public Connection getDefaultConnection(Context context) {
        Connection connection = ConnectionRegistry
                .get(context)
                .find("DEFAULT_CONNECTION");
        return connection;
    }

}
