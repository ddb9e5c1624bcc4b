/*
 * Mutable body for creating a voice-cloning task; name, gender and even age are strings, and any
 * field left unset stays null when sent.
 */
package com.quavador.tts.bean;

import java.io.Serializable;

/**
 *	创建声音复刻任务请求 body 对象
 */
public class VoiceCloningRequest implements Serializable {

    /**
     * 任务名称
     */
    private String name;

    /**
     * 性别
     */
    private String gender;

    /**
     * 年龄
     */
    private String age;

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }
}
