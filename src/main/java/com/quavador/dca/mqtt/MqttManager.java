package com.quavador.dca.mqtt;

import com.quavador.dca.log.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Keeps one MQTT connection to the broker in MqttConstants and subscribes to the current device's
 * topic. Pushes are only written to the log. The connection is made in the background and comes
 * back by itself after a loss; each (re)connect subscribes the latest topic again.
 */
public class MqttManager {
    private static final String TAG = "MqttManager";
    private static volatile MqttManager instance;

    private MqttAsyncClient client;
    private volatile String topic;

    private MqttManager() {
    }

    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                if (instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    /**
     * Connects if needed and subscribes to topic. Earlier topics stay subscribed.
     */
    public synchronized void connectAndSubscribe(String topic) {
        this.topic = topic;
        try {
            if (client == null) {
                client = new MqttAsyncClient(MqttConstants.BROKER_URI, MqttAsyncClient.generateClientId(), new MemoryPersistence());
                client.setCallback(new PushCallback());
            }
            if (client.isConnected()) {
                subscribe(topic);
            } else {
                MqttConnectOptions options = new MqttConnectOptions();
                options.setAutomaticReconnect(true);
                options.setUserName(MqttConstants.USER_NAME);
                options.setPassword(MqttConstants.PASSWORD.toCharArray());
                // The subscription follows in connectComplete.
                client.connect(options);
            }
        } catch (MqttException e) {
            Log.e(TAG, "connectAndSubscribe " + topic + " : " + e.getMessage());
        }
    }

    private void subscribe(String topic) {
        try {
            client.subscribe(topic, 1);
            Log.i(TAG, "subscribe : " + topic);
        } catch (MqttException e) {
            Log.e(TAG, "subscribe " + topic + " : " + e.getMessage());
        }
    }

    private class PushCallback implements MqttCallbackExtended {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            Log.i(TAG, "connectComplete reconnect : " + reconnect + " serverURI : " + serverURI);
            subscribe(topic);
        }

        @Override
        public void connectionLost(Throwable cause) {
            Log.e(TAG, "connectionLost : " + cause);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            Log.i(TAG, "messageArrived topic : " + topic + " message : " + new String(message.getPayload()));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
