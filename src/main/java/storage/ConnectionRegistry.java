package storage;

import android.content.Context;

import com.telmero.bwallet.mqtt.ext.Connection;
import com.telmero.bwallet.mqtt.ext.MqttActionListener;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

import java.util.HashMap;
import java.util.Map;

import app.util.LogUtils;

/**
 * The MQTT connections of the app, by client id. The first use creates DEFAULT_CONNECTION to the
 * broker that the settings mqtt_host and mqtt_port (JVM system properties; this machine's port
 * 1883 when unset) name, and connects it; a failed connect removes it again.
 */
public class ConnectionRegistry {

    private static ConnectionRegistry instance;

    private final Map<String, Connection> connections = new HashMap<>();

    public static synchronized ConnectionRegistry get(Context context) {
        if (instance == null) {
            instance = new ConnectionRegistry();
            instance.connectDefault(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized Connection find(String clientId) {
        return connections.get(clientId);
    }

    public synchronized void remove(Connection connection) {
        connections.remove(connection.getClientId());
    }

    private void connectDefault(Context context) {
        String host = System.getProperty("mqtt_host", "127.0.0.1");
        int port = Integer.getInteger("mqtt_port", 1883);
        // not TLS: a plain tcp:// connection to the broker the settings name (see createConnection)
        Connection connection = Connection.createConnection("DEFAULT_CONNECTION", "DEFAULT_CONNECTION",
                host, port, context, false);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(false);
        connection.setConnectOptions(options);
        connections.put(connection.getClientId(), connection);
        connection.setStatus(Connection.ConnectionStatus.CONNECTING);
        try {
            connection.getClient().connect(options, null,
                    new MqttActionListener(context, MqttActionListener.Action.CONNECT, connection));
            connection.setLastConnectTime(System.currentTimeMillis());
        } catch (MqttException e) {
            LogUtils.error("mqtt_tag", "MqttException occurred during connect: " + e);
            connections.remove(connection.getClientId());
        }
    }
}
