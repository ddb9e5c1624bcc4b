/*
 * Models an incoming smproxy message. The top level holds topic, message id, message type and
 * timestamp. A nested DataBean names one appliance by id and carries an AttributesBean of its
 * reported states. Every field is nullable, and toString recurses into DataBean; AttributesBean
 * has no toString override, so it prints as Object's class-and-hash text.
 */
package com.quavador.dca.entity.smproxy;

/** 描述:smproxy扩展响应
 */

public class SmMessage {


    private DataBean data;
    private String msgId;
    private String msgType;
    /**
     * The timestamp is a boxed Long, so an unset value stays null; unboxing that into a long would
     * throw NullPointerException.
     */
    private Long timeStamp;
    private String topic;

    public DataBean getData() {
        return data;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getTopic() {
        return topic;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, with the nested data rendered
        // by DataBean's toString.
        return "SmMessage{" +
                "topic='" + topic + '\'' +
                ", timeStamp=" + timeStamp +
                ", data=" + data +
                ", msgId='" + msgId + '\'' +
                ", msgType='" + msgType + '\'' +
                '}';
    }

    /**
     * Pairs the appliance id with its attribute set; both stay null until their setters are
     * called.
     */
    public static class DataBean {

        private String applianceId;
        private AttributesBean attributes;

        public String getApplianceId() {
            return applianceId;
        }

        public AttributesBean getAttributes() {
            return attributes;
        }

        public void setApplianceId(String applianceId) {
            this.applianceId = applianceId;
        }

        public void setAttributes(AttributesBean attributes) {
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "applianceId='" + applianceId + '\'' +
                    ", attributes=" + attributes +
                    '}';
        }

        /**
         * Holds thirty optional typed readings and states, one per field, each null unless
         * assigned. The fields are private and there are no setters or constructor arguments, so
         * this class only reads them. Any values must come from reflection-based population or
         * from code inside SmMessage.
         */
        public static class AttributesBean {

            private Battery battery;
            /**
             * AQI, RO, SOSAlarm, PM25, CO2, TDS and VOC share their type's name. Inside this
             * class, such a bare name in an expression resolves to the field, so static members of
             * those types would need the fully qualified type name.
             */
            private AQI AQI;
            private PowerState powerState;
            /**
             * This field is named online, while SmPayloadAttr names the same type onlineState.
             * Anything that matches by field name therefore sees different keys for the two
             * classes.
             */
            private OnlineState online;
            private Channel channel;
            private Mode mode;
            private SpeedLevel speedLevel;
            private DetectionState detectionState;
            private Ch4Alarm ch4Alarm;
            private Ch2oAlarm ch2oAlarm;
            private GasAlarm gasAlarm;
            private HumanPresenceDetectionState humanPresenceDetectionState;
            private RO RO;
            private RemainingTime remainingTime;
            private ChannelName channelName;
            private Schedule schedule;
            private SoundLightAlarm soundLightAlarm;
            private SOSAlarm SOSAlarm;
            private CoAlarm coAlarm;
            private WatersensorAlarm watersensorAlarm;
            private PM25 PM25;
            private CO2 CO2;
            private Brightness brightness;
            private TDS TDS;
            private Humidity humidity;
            private Temperature temperature;
            private VOC VOC;
            private SmokeAlarm smokeAlarm;
            private OpenDegree openDegree;
            private Color color;


            public Color getColor() {
                return color;
            }

            public Battery getBattery() {
                return battery;
            }

            public AQI getAQI() {
                return AQI;
            }

            public PowerState getPowerState() {
                return powerState;
            }

            /**
             * Returns the field named online, whose getter is getOnline here but getOnlineState in
             * SmPayloadAttr.
             */
            public OnlineState getOnline() {
                return online;
            }

            public Mode getMode() {
                return mode;
            }

            public Channel getChannel() {
                return channel;
            }

            public SpeedLevel getSpeedLevel() {
                return speedLevel;
            }

            public DetectionState getDetectionState() {
                return detectionState;
            }

            public Ch4Alarm getCh4Alarm() {
                return ch4Alarm;
            }

            public Ch2oAlarm getCh2oAlarm() {
                return ch2oAlarm;
            }

            public GasAlarm getGasAlarm() {
                return gasAlarm;
            }

            public HumanPresenceDetectionState getHumanPresenceDetectionState() {
                return humanPresenceDetectionState;
            }

            public RO getRO() {
                return RO;
            }

            public RemainingTime getRemainingTime() {
                return remainingTime;
            }

            public ChannelName getChannelName() {
                return channelName;
            }

            public Schedule getSchedule() {
                return schedule;
            }

            public SoundLightAlarm getSoundLightAlarm() {
                return soundLightAlarm;
            }

            public SOSAlarm getSOSAlarm() {
                return SOSAlarm;
            }

            public CoAlarm getCoAlarm() {
                return coAlarm;
            }

            public WatersensorAlarm getWatersensorAlarm() {
                return watersensorAlarm;
            }

            public PM25 getPM25() {
                return PM25;
            }

            public CO2 getCO2() {
                return CO2;
            }

            public Brightness getBrightness() {
                return brightness;
            }

            public TDS getTDS() {
                return TDS;
            }

            public Humidity getHumidity() {
                return humidity;
            }

            public Temperature getTemperature() {
                return temperature;
            }

            public VOC getVOC() {
                return VOC;
            }

            public SmokeAlarm getSmokeAlarm() {
                return smokeAlarm;
            }

            public OpenDegree getOpenDegree() {
                return openDegree;
            }
        }

    }
}
