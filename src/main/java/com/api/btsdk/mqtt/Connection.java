/*
 * Holds the settings of one MQTT broker connection and turns them into the two objects a Paho
 * Android client needs: the client for the broker URI and the connect options. Each
 * getMqttAndroidClient call builds a new client object.
 */
package com.api.btsdk.mqtt;

import android.app.Activity;
import android.content.Context;

import info.mqtt.android.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * 类描述：MQTT连接参数（服务器、端口、客户端ID、账号、密码）
 */
public class Connection {

    private final String host;
    private final int port;
    private final String clientId;
    private final String username;
    private final String password;
    private final boolean tlsConnection;

    public Connection(Activity activity, String host, int port, String clientId, String username,
                      String password, boolean tlsConnection) {
        this.host = host;
        this.port = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.tlsConnection = tlsConnection;
    }

    /**
     * A new client for ssl://host:port when tlsConnection is set, else tcp://host:port.
     */
    public MqttAndroidClient getMqttAndroidClient(Context context) {
        String uri = (tlsConnection ? "ssl://" : "tcp://") + host + ":" + port;
        return new MqttAndroidClient(context, uri, clientId);
    }

    /**
     * A clean session that signs in with the user name and password.
     */
    public MqttConnectOptions getMqttConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions or queued messages from earlier
        // connections, so subscriptions have to be made after every connect.
        options.setCleanSession(true);
        options.setUserName(username);
        // A null password throws NullPointerException here.
        options.setPassword(password.toCharArray());
        return options;
    }
}
