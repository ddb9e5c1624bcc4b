package com.quavador.dca.entity.device;

/**
 * One alarm of the device. remindId is the id delAlarm takes.
 */
public class AlarmDateBean {

    private int remindId;
    private String date;
    private String time;
    private String repeat;
    private String event;

    public int getRemindId() {
        return remindId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getEvent() {
        return event;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Builds the save request for this alarm, marked with the alarm object value.
     */
    public RemindRequestBean genRemindRequest() {
        return new RemindRequestBean("闹钟", date, time, repeat, event);
    }
}
