/*
 * A parcelable entry of a voice-cloning task list. It holds descriptive strings, an int id, a
 * voice id and a nested list of PreTts items, each with a text and a URL. The Parcel constructor
 * reads the seven scalar fields and then the list, in the order writeToParcel writes them. The
 * list is written with writeTypedList and read back with createTypedArrayList through
 * PreTts.CREATOR, so both classes must keep matching parcel layouts. toString leaves the list out.
 */
package com.quavador.tts.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *	声音复刻列表数据
 */
public class VoiceCloningTaskListBean implements Parcelable {

    /**
     *年龄
     */
    private String age;
    /**创建时间 */
    private String createTime;
    /** 性别 */
    private String gender;
    private int id;
    /** 任务名称 */
    private String name;
    /** 训练状态 */
    private String trainState;
    private String voiceId;

    private List<PreTts> pretts;// 试听音频

    public VoiceCloningTaskListBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Reordering either side alone
     * shifts every later value into the wrong field.
     */
    protected VoiceCloningTaskListBean(Parcel in) {
        age = in.readString();
        createTime = in.readString();
        gender = in.readString();
        id = in.readInt();
        name = in.readString();
        trainState = in.readString();
        voiceId = in.readString();
        // A list written as null comes back as null, and an empty list comes back as an empty
        // ArrayList.
        pretts= in.createTypedArrayList(PreTts.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAge() {
        return age;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes made by callers also change this bean.
     */
    public List<PreTts> getPretts() {
        return pretts;
    }

    public String getTrainState() {
        return trainState;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setPretts(List<PreTts> pretts) {
        this.pretts = pretts;
    }

    public void setTrainState(String trainState) {
        this.trainState = trainState;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    @Override
    public String toString() {
        return "VoiceCopyTaskListBean{" +
                "age='" + age + '\'' +
                ", createTime='" + createTime + '\'' +
                ", gender='" + gender + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", trainState='" + trainState + '\'' +
                ", voiceId='" + voiceId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        dest.writeString(createTime);
        dest.writeString(gender);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(trainState);
        dest.writeString(voiceId);
        // Writes each element through PreTts.writeToParcel, after the scalar fields, which is
        // where the constructor expects it.
        dest.writeTypedList(pretts);
    }

    public static final Creator<VoiceCloningTaskListBean> CREATOR = new Creator<VoiceCloningTaskListBean>() {
        @Override
        public VoiceCloningTaskListBean createFromParcel(Parcel in) {
            return new VoiceCloningTaskListBean(in);
        }

        @Override
        public VoiceCloningTaskListBean[] newArray(int size) {
            return new VoiceCloningTaskListBean[size];
        }
    };

    /**
     * A parcelable pair of preview text and preview URL, written and read in that order and
     * rebuilt through CREATOR when the outer list is unparcelled.
     */
    public static class PreTts implements Parcelable{
        private String text; //试听音频文本
        private String url; //试听音频链接

        public PreTts() {
        }

        /**
         * Must read text before url, as writeToParcel writes them.
         */
        protected PreTts(Parcel in) {
            text = in.readString();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(url);
        }

        /**
         * The outer constructor passes this creator to createTypedArrayList to rebuild each list
         * element.
         */
        public static final Creator<PreTts> CREATOR = new Creator<PreTts>() {
            @Override
            public PreTts createFromParcel(Parcel in) {
                return new PreTts(in);
            }

            @Override
            public PreTts[] newArray(int size) {
                return new PreTts[size];
            }
        };
    }
}
