package com.quavador.dca.entity.smproxy;

/**
 * Extends SmPayload with the same thirty device attribute types found in SmMessage's
 * AttributesBean, each exposed through a getter and null unless assigned. The fields are private
 * and the class defines no setters or constructor, so values arrive only through reflection-based
 * population or code within this class. The online state field is named onlineState here, rather
 * than online as in AttributesBean.
 */
public class SmPayloadAttr extends SmPayload {

    private Battery battery;
    /**
     * The fields AQI, RO, SOSAlarm, PM25, CO2, TDS and VOC reuse their type names. Within this
     * class a bare use of those names in an expression means the field, not the type.
     */
    private AQI AQI;

    private PowerState powerState;
    private OnlineState onlineState;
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
     * Reads the same kind of value that getOnline returns on SmMessage.DataBean.AttributesBean;
     * only the field and getter names differ.
     */
    public OnlineState getOnlineState() {
        return onlineState;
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
