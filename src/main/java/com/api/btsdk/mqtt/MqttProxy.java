/*
 * Wraps one MqttAndroidClient and turns its callbacks into the plain-string Callback and
 * ActionListener interfaces. connect releases any existing client first, builds a new one from the
 * Connection, starts connecting and installs the message callback. subscribe and publish return at
 * once, without calling their listener, while not connected. disconnect releases the client and
 * clears it. The client is the only state, and notConnected treats a missing client, or any error
 * from isConnected, as disconnected.
 */
package com.api.btsdk.mqtt;

import android.content.Context;

import info.mqtt.android.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 类描述：MQTT代理
 */
public class MqttProxy {

    /**
     * Null before connect and after disconnect; connect, disconnect, subscribe and publish each
     * check it first.
     */
    private MqttAndroidClient mClient;
    final Context context;

    public MqttProxy(Context context) {
        this.context = context;
    }

    public void connect(Connection connection, Callback callback, ActionListener listener) {
        // A second connect replaces the old client, which is disconnected and closed first rather
        // than left open.
        if (mClient != null) {
            disconnect();
        }
        try {
            mClient = connection.getMqttAndroidClient(context);
            // Connecting is asynchronous: the listener learns the outcome later, and the callback
            // is installed right after the call returns, while the connection may still be in
            // progress.
            mClient.connect(connection.getMqttConnectOptions(), null, relay(listener));
            mClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    callback.connectionLost(cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    // Topic and payload text are joined with a slash, so a message on topic a/b
                    // with payload x arrives as the single string a/b/x.
                    callback.messageArrived(topic + "/" + message.toString());//将topic放置在包内
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    callback.deliveryComplete(token.toString());
                }
            });
        } catch (Throwable e) {
            // Errors thrown here are printed and reported to listener.
            e.printStackTrace();
            listener.onFailure(e.toString(), e);
        }
    }

    public void disconnect() {
        // Does nothing when there is no client.
        if (mClient == null) return;
        try {
            // Only a connected client is told to disconnect; an error here is printed and cleanup
            // still goes on.
            if (!notConnected()) mClient.disconnect();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // unregisterResources runs before close, and mClient is cleared even if either throws,
            // so notConnected reports true afterwards.
            mClient.unregisterResources();
            mClient.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mClient = null;
    }

    public void subscribe(Subscription subscription, ActionListener listener) {
        // Returns silently, with no listener call, when there is no connected client.
        if (notConnected()) return;
        try {
            mClient.subscribe(subscription.getTopic(), subscription.getQos(), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    listener.onSuccess(asyncActionToken.toString());
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Failure text is the token and the exception joined by a slash, unlike relay,
                    // which passes the token alone.
                    listener.onFailure(asyncActionToken.toString() + "/" + exception.toString(), exception);
                }
            });
        } catch (Throwable e) {
            // An exception thrown by the call itself is only printed; the listener is not told.
            e.printStackTrace();
        }
    }

    public void publish(Publish publish, ActionListener listener) {
        if (notConnected()) return;
        try {
            // Payload bytes use the platform default charset, and results go to listener.
            mClient.publish(publish.getTopic(), publish.getPayload().getBytes(), publish.getQos(), publish.isRetained(), null, relay(listener));
        } catch (Throwable e) {
            // As in subscribe, an exception thrown here is printed and the listener is not called.
            e.printStackTrace();
        }
    }

    /**
     * Hands the client's result for one call on to listener, the token as text.
     */
    private static IMqttActionListener relay(ActionListener listener) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                listener.onSuccess(asyncActionToken.toString());
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                listener.onFailure(asyncActionToken.toString(), exception);
            }
        };
    }

    /**
     * Any exception from isConnected is printed and counted as not connected.
     */
    public boolean notConnected() {
        try {
            return mClient == null || !mClient.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Receives client events as text: the cause of a lost connection, each arrived message as
     * topic/payload, and the delivery token's string.
     */
    public interface Callback {

        void connectionLost(Throwable cause);

        void messageArrived(String msg);

        void deliveryComplete(String msg);
    }

    /**
     * Result of one asynchronous client action, with the token's text passed as msg.
     */
    public interface ActionListener {

        void onSuccess(String msg);

        void onFailure(String msg, Throwable cause);
    }
}
