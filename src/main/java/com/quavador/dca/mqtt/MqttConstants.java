package com.quavador.dca.mqtt;

/**
 * Broker address and credentials for MqttManager. setEnv switches them with the same codes as
 * DcaConstants.setEnv; the initial values match environment 4. The client is built on the first
 * connectAndSubscribe and keeps the address it was built with.
 */
public class MqttConstants {
    public static String BROKER_URI = "ssl://mqtt.example:8883";
    public static String USER_NAME = "";
    public static String PASSWORD = "";

    /**
     * 0：测试环境 1：开发环境 2：回归环境 3：预发布环境 4：生产环境. Other values change nothing.
     */
    public static void setEnv(int env) {
        if (env == 0 || env == 2) {
            BROKER_URI = "tcp://mqtt.beta.example:1883";
        } else if (env == 1) {
            BROKER_URI = "tcp://mqtt.dev.example:1883";
        } else if (env == 3) {
            BROKER_URI = "ssl://mqtt.beta.example:8883";
        } else if (env == 4) {
            BROKER_URI = "ssl://mqtt.example:8883";
        }
    }
}
