package com.quavador.dca.entity.device;

/**
 * Body of /dui_remind/save. object tells an alarm (闹钟) from a schedule (日程), the same value the
 * list query takes.
 */
public class RemindRequestBean {

    private String object;
    private String date;
    private String time;
    private String repeat;
    private String event;

    public RemindRequestBean(String object, String date, String time, String repeat, String event) {
        this.object = object;
        this.date = date;
        this.time = time;
        this.repeat = repeat;
        this.event = event;
    }
}
