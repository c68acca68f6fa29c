/*
 * An immutable pair of an MQTT topic filter and the QoS level to subscribe with.
 */
package com.api.btsdk.mqtt;

/**
 * 类描述：MQTT订阅（主题和QoS）
 */
public class Subscription {

    private final String topic;
    private final int qos;

    public Subscription(String topic, int qos) {
        this.topic = topic;
        this.qos = qos;
    }

    public String getTopic() {
        return topic;
    }

    public int getQos() {
        return qos;
    }
}
