/*
 * Lists air conditioner mode strings as constants whose values equal their names. Because they are
 * plain Strings rather than an enum, nothing limits callers to these seven values.
 */
package com.quavador.dca.entity.smproxy;

/**
 * 描述: 空调模式
 * "COMFORTABLE"：Comfortable/舒适；
 * "FAN"：FanOnly/送风；
 * "SLEEP"：Sleep/睡眠；
 * "HEAT"：Heating/制热；
 * "COOL"：Cool/制冷；
 * "AUTO"：Auto/自动；
 * "DEHUMIDIFICATION"：Dehumidification/除湿；
 */
public class AcMode {

    public static final String COMFORTABLE = "COMFORTABLE";
    public static final String FAN = "FAN";
    public static final String SLEEP = "SLEEP";
    public static final String HEAT = "HEAT";
    public static final String COOL = "COOL";
    public static final String AUTO = "AUTO";
    public static final String DEHUMIDIFICATION = "DEHUMIDIFICATION";


}
