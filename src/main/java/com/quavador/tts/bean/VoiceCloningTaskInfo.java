/*
 * Holds only the id of a voice-cloning task and fits as the data of VoiceCloningResult.
 */
package com.quavador.tts.bean;

import java.io.Serializable;

/**
 *	声音复刻任务信息
 */
public class VoiceCloningTaskInfo implements Serializable {

    /**
     * 任务ID
     */
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
