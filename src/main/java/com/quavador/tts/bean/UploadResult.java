/*
 * A serializable holder of an upload outcome: an int validity flag, an int match percentage and
 * the recognized text. It has getters, setters and a toString that prints all three.
 */
package com.quavador.tts.bean;

import java.io.Serializable;

/**
 *	语音上传结果
 */
public class UploadResult implements Serializable {

    /**
     * 是否可用
     */
    private int valid;

    /**
     * 语音文本内容匹配度
     */
    private int matchPercent;

    /**
     * 识别的文本内容
     */
    private String highText;

    public String getHighText() {
        return highText;
    }

    public int getMatchPercent() {
        return matchPercent;
    }

    public int getValid() {
        return valid;
    }

    public void setHighText(String highText) {
        this.highText = highText;
    }

    public void setMatchPercent(int matchPercent) {
        this.matchPercent = matchPercent;
    }

    /**
     * Both int fields are stored as given. No range or allowed value is enforced here.
     */
    public void setValid(int valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        return "UploadResult{" +
                "valid=" + valid +
                ", matchPercent=" + matchPercent +
                ", highText='" + highText + '\'' +
                '}';
    }
}
