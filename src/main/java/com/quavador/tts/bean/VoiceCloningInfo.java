/*
 * A parcelable pair of task id and user id. The Parcel constructor reads taskId and then userId,
 * matching the order writeToParcel writes them, and CREATOR rebuilds instances from a parcel.
 */
package com.quavador.tts.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	声音复刻信息
 */
public class VoiceCloningInfo implements Parcelable {

    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 用户ID
     */
    private long userId;

    public VoiceCloningInfo() {
    }

    /**
     * readLong must pair with the writeLong in writeToParcel. Reading the user id as an int would
     * misalign the parcel.
     */
    protected VoiceCloningInfo(Parcel in) {
        taskId = in.readString();
        userId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this public static field up by name when it unparcels a VoiceCloningInfo.
     */
    public static final Creator<VoiceCloningInfo> CREATOR = new Creator<VoiceCloningInfo>() {
        @Override
        public VoiceCloningInfo createFromParcel(Parcel in) {
            return new VoiceCloningInfo(in);
        }

        @Override
        public VoiceCloningInfo[] newArray(int size) {
            return new VoiceCloningInfo[size];
        }
    };

    public String getTaskId() {
        return taskId;
    }

    public long getUserId() {
        return userId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "VoiceCloningInfo{" +
                "taskId='" + taskId + '\'' +
                ", userId=" + userId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeLong(userId);
    }
}
