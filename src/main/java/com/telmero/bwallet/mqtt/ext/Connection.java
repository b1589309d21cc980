/*
 * Holds the state of one MQTT client connection: its client, host, status, history log and topic
 * subscriptions. It notifies registered PropertyChangeListeners when the status or history
 * changes. createConnection builds the ssl or tcp URI and the MqttAndroidClient. subscribe sends
 * the request with an MqttActionListener, saves the subscription through SubscriptionStore and
 * keeps it in memory keyed by topic; unsubscribe reverses these steps. Equality and hashing rest
 * only on clientId.
 */
package com.telmero.bwallet.mqtt.ext;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import com.telmero.bwallet.R;
import com.telmero.bwallet.mqtt.internal.PersistenceException;
import org.eclipse.paho.android.service.MqttAndroidClient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import storage.SubscriptionStore;
import model.Subscription;

import org.eclipse.paho.client.mqttv3.MqttException;

public class Connection {

    // Connection
    public enum ConnectionStatus {
        CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE;

        /**
         * Returns a new array on each call, listing the constants in declaration order.
         */
        public static ConnectionStatus[] all() {
            return new ConnectionStatus[] {
                    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE };
        }
    }

    // 唯一id
    public String clientId = null;
    // 名称
    public String clientName = null;
    // 主机地址
    public String host = null;
    // 端口
    public int port = 0;
    // 连接状态
    public ConnectionStatus status = ConnectionStatus.NONE;
    // 连接记录
    public ArrayList<String> history = null;
    // mqtt客户端
    public MqttAndroidClient client = null;

    /**
     * firePropertyChange calls these in insertion order; a listener added twice is notified twice.
     */
    public final ArrayList<PropertyChangeListener> listeners = new ArrayList<>();

    public Context context = null;

    // 连接配置
    public MqttConnectOptions connectOptions;
    public boolean sslConnection = true;
    /**
     * Stays -1 until setLastConnectTime is called.
     */
    public long lastConnectTime = -1L;

    /**
     * Keyed by topic: subscribe skips a topic already present, while addSubscriptions overwrites
     * it.
     */
    public final Map<String, Subscription> subscriptions = new HashMap<>();
    public final ArrayList<Object> pendingMessages = new ArrayList<>();
    public final ArrayList<Object> completedMessages = new ArrayList<>();

    public Connection(String clientId, final String clientName,
                       String host, int port, Context context, MqttAndroidClient client, boolean sslConnection) {
        this.clientId = clientId;
        this.clientName = clientName;
        this.host = host;
        this.port = port;
        this.context = context;
        this.client = client;
        this.sslConnection = sslConnection;
        // history is created before the addHistory call below, which appends to it.
        this.history = new ArrayList<>();

        addHistory("Client: " + clientName + " created");
    }

    // 添加记录
    public void addHistory(String text) {
        String time = SimpleDateFormat.getDateTimeInstance(
                DateFormat.SHORT,
                DateFormat.SHORT).format(new Date());
        // The timestamp resource takes the formatted time as its argument and is appended to the
        // text, so context must be set.
        String timestamp = this.context.getString(R.string.timestamp, time);
        history.add(text + timestamp);
        // Old and new values are null, so listeners learn only that history changed and must read
        // the list themselves.
        firePropertyChange(new PropertyChangeEvent(this, "history", null, null));
    }

    public MqttAndroidClient getClient() {
        return client;
    }

    // 创建连接
    public static Connection createConnection(String clientId, String clientName,
                                              String host, int port, Context context, boolean sslConnection) {
        String uri;
        // sslConnection chooses the scheme, ssl or tcp, and host and port are joined with a colon.
        if (sslConnection) {
            uri = "ssl://" + host + ":" + port;
        } else {
            uri = "tcp://" + host + ":" + port;
        }

        // The client is only constructed here; no connection is opened.
        MqttAndroidClient client = new MqttAndroidClient(context, uri, clientId);

        return new Connection(clientId, clientName, host, port, context, client, sslConnection);
    }

    public String getClientId() {
        return clientId;
    }

    public MqttConnectOptions getConnectOptions() {
        return connectOptions;
    }

    public void setConnectOptions(MqttConnectOptions connectOptions) {
        this.connectOptions = connectOptions;
    }

    public void setLastConnectTime(long time) {
        this.lastConnectTime = time;
    }

    public long getLastConnectTime() {
        return lastConnectTime;
    }

    // 订阅
    public void subscribe(Subscription subscription) throws MqttException {
        // A topic already in the map is ignored: no broker request and no store write.
        if (!subscriptions.containsKey(subscription.getTopic())) {
            try {
                // 构建ActionListener
                MqttActionListener listener = new MqttActionListener(
                        this.context,
                        MqttActionListener.Action.SUBSCRIBE,
                        this,
                        subscription.getTopic());
                // 订阅
                client.subscribe(
                        subscription.getTopic(),
                        subscription.getQos(),
                        null,
                        listener);
                // 持久化
                SubscriptionStore store = new SubscriptionStore(this.context);
                // Saved as soon as the request is sent, before the broker answers;
                // onSubscribeFailure only adds history, so the stored row and map entry remain if
                // the broker rejects it.
                long id = store.save(subscription);
                subscription.setId(id);

                subscriptions.put(subscription.getTopic(), subscription);
            } catch (PersistenceException e) {
                // Storage errors are rethrown wrapped in MqttException; an MqttException from
                // client.subscribe propagates as is, before anything is saved.
                throw new MqttException(e);
            }
        }
    }

    public void setStatus(ConnectionStatus status) {
        this.status = status;
        // The event carries null values; listeners read the status field directly.
        firePropertyChange(new PropertyChangeEvent(this, "connectionStatus", null, null));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Connection)) {
            return false;
        } else {
            Connection c = (Connection) o;
            // Only clientId is compared; when it is null the result is false.
            return clientId != null && clientId.equals(c.clientId);
        }
    }

    @Override
    public int hashCode() {
        return clientId != null ? clientId.hashCode() : 0;
    }

    public void addSubscriptions(ArrayList<Subscription> subscriptions) {
        for (Subscription s : subscriptions) {
            // Fills the map without contacting the broker or the store.
            this.subscriptions.put(s.getTopic(), s);
        }
    }

    public ArrayList<Subscription> getSubscriptionList() {
        // Returns a copy, so changing the list leaves the map alone; order follows HashMap
        // iteration and is not fixed.
        return new ArrayList<>(subscriptions.values());
    }

    // 取消订阅
    public void unsubscribe(Subscription subscription) throws MqttException {
        // Matched by topic only, so any Subscription with the same topic removes the entry.
        if (subscriptions.containsKey(subscription.getTopic())) {
            // 取消订阅
            getClient().unsubscribe(subscription.getTopic());
            // 删除内存中的订阅
            subscriptions.remove(subscription.getTopic());
            // The broker request comes first; if it throws, the map entry and the stored row both
            // remain.
            SubscriptionStore store = new SubscriptionStore(this.context);
            store.delete(subscription);
        }
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(clientName).append("\n ");
        // Each status adds its string resource. The result is the name, a newline and a space, the
        // status text, a space and the host.
        switch (status) {
            case CONNECTING:
                buffer.append(this.context.getString(R.string.connection_connecting_to));
                break;
            case CONNECTED:
                buffer.append(this.context.getString(R.string.connection_connected_to));
                break;
            case DISCONNECTING:
                buffer.append(this.context.getString(R.string.connection_disconnecting_from));
                break;
            case DISCONNECTED:
                buffer.append(this.context.getString(R.string.connection_disconnected_from));
                break;
            case ERROR:
                buffer.append(this.context.getString(R.string.connection_error_connecting_to));
                break;
            case NONE:
                buffer.append(this.context.getString(R.string.connection_unknown_status));
                break;
        }
        buffer.append(" ").append(host);
        return buffer.toString();
    }

    public final void firePropertyChange(PropertyChangeEvent event) {
        // Listeners run synchronously on the calling thread; adding or removing a listener from
        // inside one throws ConcurrentModificationException.
        for (PropertyChangeListener listener : listeners) {
            listener.propertyChange(event);
        }
    }

}
