package com.quavador.dca.entity.device;

/**
 * One schedule entry of the device. remindId is the id delSchedule takes.
 */
public class ScheduleDateBean {

    private int remindId;
    private String date;
    private String time;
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

    public String getEvent() {
        return event;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Builds the save request for this schedule, marked with the schedule object value. A
     * schedule does not repeat.
     */
    public RemindRequestBean genRemindRequest() {
        return new RemindRequestBean("日程", date, time, null, event);
    }
}
