/*
 * Receives the outcome of an asynchronous MQTT connect, disconnect, subscribe or publish request
 * and routes it to a matching handler, chosen by the action fixed at construction. Each handler
 * finds the Connection in ConnectionRegistry by the stored clientId and returns without effect
 * when none is registered. Otherwise it updates status or history and logs. A successful connect
 * also restores subscriptions: it re-sends the known ones on the client, or subscribes the will
 * topic from the connect options when there are none. A failed connect removes the connection from
 * the registry before marking it ERROR.
 */
package com.telmero.bwallet.mqtt.ext;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import com.telmero.bwallet.R;

import java.util.ArrayList;

import storage.ConnectionRegistry;
import model.Subscription;

import org.eclipse.paho.client.mqttv3.MqttException;

import app.util.LogUtils;

public class MqttActionListener implements IMqttActionListener {

    public enum Action {
        CONNECT, DISCONNECT, SUBSCRIBE, PUBLISH;

        public static Action[] all() {
            return new Action[]{
                    CONNECT, DISCONNECT, SUBSCRIBE, PUBLISH };
        }
    }

    public final Context context;
    public final Action action;
    public final Connection connection;
    /**
     * Taken once from the connection; the handlers find their connection in the registry by this
     * id.
     */
    public final String clientId;
    /**
     * DefaultActionListener passes null here; for a publish, MqttClientManager passes the message
     * and then the topic.
     */
    public final String[] topics;

    /**
     * Without a connection (DefaultActionListener) the clientId stays null. The topics are used
     * only as format arguments for the history messages.
     */
    public MqttActionListener(Context context, Action action, Connection connection, String... topics) {
        this.context = context;
        this.action = action;
        this.connection = connection;
        // 唯一id
        this.clientId = connection == null ? null : connection.getClientId();
        // 设置topic
        this.topics = topics;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        // The token is not inspected; the action alone picks the handler.
        switch (action) {
            case CONNECT:
                onConnectSuccess();
                break;
            case DISCONNECT:
                onDisconnectSuccess();
                break;
            case SUBSCRIBE:
                onSubscribeSuccess();
                break;
            case PUBLISH:
                onPublishSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        // The exception is only written to the history or the log.
        switch (action) {
            case CONNECT:
                onConnectFailure(exception);
                break;
            case DISCONNECT:
                onDisconnectFailure(exception);
                break;
            case SUBSCRIBE:
                onSubscribeFailure(exception);
                break;
            case PUBLISH:
                onPublishFailure(exception);
                break;
            default:
                break;
        }
    }

    // 连接成功
    public final void onConnectSuccess() {
        Connection connection = ConnectionRegistry
                .get(this.context)
                .find(this.clientId);
        // A connection no longer registered is ignored, so late callbacks after its removal change
        // nothing.
        if (connection == null) {
            return;
        }

        // Status is set before history, so listeners get a connectionStatus event and then a
        // history event.
        connection.setStatus(Connection.ConnectionStatus.CONNECTED);
        connection.addHistory("Client Connected");
        LogUtils.info("Mqtt_ActionListener_tag", connection.getClientId() + " connected.");

        try {
            // This list comes from the connection given at construction, while the status, history
            // and subscribe calls use the registry lookup.
            ArrayList<Subscription> subs = this.connection.getSubscriptionList();
            // Only with an empty list is the will topic auto-subscribed; otherwise every known
            // subscription is re-sent.
            if (subs.isEmpty()) {
                // Add the 'auto subscribe' subscription, if any
                MqttConnectOptions options = connection.getConnectOptions();
                // Connect options must be set on the connection before a connect succeeds; the
                // catch below handles only MqttException.
                String topic = options.getWillDestination();
                // Without a will message the QoS falls back to 0.
                int qos = options.getWillMessage() == null ?
                        0 : options.getWillMessage().getQos();
                // A null or empty will topic means no auto subscription.
                if (topic != null && topic.length() > 0) {
                    LogUtils.verbose("Mqtt_ActionListener_tag",
                            "Auto-subscribing topic=" + topic + "#QoS=" + qos);
                    // Goes through Connection.subscribe, so the topic is also saved to the store
                    // and added to the map, with a SUBSCRIBE listener attached.
                    connection.subscribe(
                            new Subscription(
                                    topic,
                                    qos,
                                    connection.getClientId(),
                                    true));
                }
            } else {
                LogUtils.verbose("Mqtt_ActionListener_tag",
                        "Auto-subscriptions size=" + subs.size());
                for (Subscription s : subs) {
                    // Re-sent on the client with no action listener and no store write, since
                    // these entries already exist; no history line results.
                    connection.getClient().subscribe(s.getTopic(), s.getQos());
                }
            }
        } catch (MqttException ex) {
            // Failures are only logged; the status stays CONNECTED.
            LogUtils.error("Mqtt_ActionListener_tag",
                    "Failed to Auto-Subscribe: " + ex);
        }
    }

    // 连接失败
    public final void onConnectFailure(Throwable exception) {

        Connection connection = ConnectionRegistry
                .get(this.context)
                .find(this.clientId);
        if (connection == null) {
            return;
        }
        // remove from collections
        ConnectionRegistry
                .get(this.context)
                .remove(connection);
        // Status and history change after removal, so only listeners already attached to this
        // object see ERROR.
        connection.setStatus(Connection.ConnectionStatus.ERROR);
        connection.addHistory("Client failed to connect");

        LogUtils.debug("Mqtt_ActionListener_tag", "Client failed to connect: " + exception);
    }

    // 断开连接成功
    public final void onDisconnectSuccess() {
        Connection connection = ConnectionRegistry
                .get(this.context)
                .find(this.clientId);
        if (connection == null) {
            return;
        }
        connection.setStatus(Connection.ConnectionStatus.DISCONNECTED);
        connection.addHistory(this.context.getString(R.string.toast_disconnected));
        LogUtils.info("Mqtt_ActionListener_tag", connection.getClientId() + " disconnected.");
    }

    // 断开连接失败
    public final void onDisconnectFailure(Throwable exception) {
        Connection connection = ConnectionRegistry
                .get(this.context)
                .find(this.clientId);
        if (connection == null) {
            return;
        }
        // A failed disconnect is still marked DISCONNECTED; the exception text goes into the
        // history entry.
        connection.setStatus(Connection.ConnectionStatus.DISCONNECTED);
        connection.addHistory("Disconnect Failed - an error occurred: " + exception);
    }

    // 订阅成功
    public final void onSubscribeSuccess() {
        Connection connection = ConnectionRegistry
                .get(this.context)
                .find(this.clientId);
        if (connection == null) {
            return;
        }
        // The topics array is spread as format arguments, filling the resource's placeholders in
        // order.
        String message = this.context.getString(
                R.string.toast_sub_success,
                (Object[]) this.topics);
        connection.addHistory(message);

        LogUtils.debug("Mqtt_ActionListener_tag", "subscribe: " + message);
    }

    // 订阅失败
    public final void onSubscribeFailure(Throwable exception) {
        Connection connection = ConnectionRegistry
                .get(context)
                .find(clientId);
        if (connection == null) {
            return;
        }
        // No status change here; the connection keeps its current state.
        connection.addHistory(this.context.getString(
                R.string.toast_sub_failed,
                (Object[]) this.topics));

        LogUtils.debug("Mqtt_ActionListener_tag", "Subscribe failed: " + exception);
    }

    // 发布成功
    public final void onPublishSuccess() {
        Connection connection = ConnectionRegistry
                .get(context)
                .find(clientId);
        if (connection == null) {
            return;
        }
        String message = this.context.getString(
                R.string.toast_pub_success,
                (Object[])this.topics);
        connection.addHistory(message);

        LogUtils.debug("Mqtt_ActionListener_tag", "Published: " + message);
    }

    // 发布失败
    public final void onPublishFailure(Throwable exception) {
        Connection connection = ConnectionRegistry
                .get(context)
                .find(clientId);
        if (connection == null) {
            return;
        }
        // As with a subscribe failure, the status is left as it is.
        connection.addHistory(this.context.getString(
                R.string.toast_pub_failed,
                (Object[]) this.topics));

        LogUtils.debug("Mqtt_ActionListener_tag", "Publish failed: " + exception);
    }

}
