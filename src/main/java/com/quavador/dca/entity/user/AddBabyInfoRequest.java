/*
 * Mutable profile of nickname, sex and birthday, all plain strings; birthday is kept as text with
 * no format check, and one object can be read, edited and sent back.
 */
package com.quavador.dca.entity.user;

/**
 * Child profile: the data of queryBabyInfo and the body of saveBabyInfo.
 */
public class AddBabyInfoRequest {

    private String nickname;
    private String sex;
    private String birthday;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
