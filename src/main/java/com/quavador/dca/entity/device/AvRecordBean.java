/*
 * Plain mutable holder: a caller fills the four fields through setters before sending a record,
 * and the getters read records back from a list reply.
 */
package com.quavador.dca.entity.device;

/**
 * One audio/video call between an account and the device: sent by addAvRecord, listed by
 * queryAvRecord.
 */
public class AvRecordBean {

    private String accId;
    private int callType;
    private long startTime;
    private int duration;

    public String getAccId() {
        return accId;
    }

    public int getCallType() {
        return callType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
