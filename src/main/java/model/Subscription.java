package model;

/**
 * One topic a connection subscribes to, at a QoS; id is its row in the SubscriptionStore.
 */
public class Subscription {

    private final String topic;
    private final int qos;
    private final String clientId;
    private final boolean active;
    private long id = -1;

    public Subscription(String topic, int qos, String clientId, boolean active) {
        this.topic = topic;
        this.qos = qos;
        this.clientId = clientId;
        this.active = active;
    }

    public String getTopic() {
        return topic;
    }

    public int getQos() {
        return qos;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isActive() {
        return active;
    }

    public void setId(long id) {
        this.id = id;
    }
}
