/*
 * An immutable MQTT message to publish: topic, text payload, QoS level and retain flag.
 */
package com.api.btsdk.mqtt;

/**
 * 类描述：MQTT发布的消息（主题、内容、QoS、是否保留）
 */
public class Publish {

    private final String topic;
    private final String payload;
    /**
     * The QoS level as MQTT defines it: 0 at most once, 1 at least once, 2 exactly once.
     */
    private final int qos;
    private final boolean retained;

    public Publish(String topic, String payload, int qos, boolean retained) {
        this.topic = topic;
        this.payload = payload;
        this.qos = qos;
        this.retained = retained;
    }

    public String getTopic() {
        return topic;
    }

    public String getPayload() {
        return payload;
    }

    public int getQos() {
        return qos;
    }

    public boolean isRetained() {
        return retained;
    }
}
