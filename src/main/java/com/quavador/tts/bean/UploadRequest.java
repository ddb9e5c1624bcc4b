/*
 * A serializable holder of three strings: a task id, a text id and an audio file path. It has
 * getters, setters and a toString that prints all three.
 */
package com.quavador.tts.bean;

import java.io.Serializable;

/**
 *	语音音频上传请求 body 对象
 */
public class UploadRequest implements Serializable {

    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 文本ID
     */
    private String textId;

    /**
     * 音频文件地址
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTextId() {
        return textId;
    }

    /**
     * Only the path string is stored. Nothing here checks that the file exists.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    @Override
    public String toString() {
        return "UploadRequest{" +
                "taskId='" + taskId + '\'' +
                ", textId='" + textId + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
