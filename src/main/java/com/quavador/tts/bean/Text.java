/*
 * A parcelable record of one text with an int selection flag and a text id, for passing between
 * Android components. The Parcel constructor reads readText, selected and textId in the same order
 * that writeToParcel writes them. CREATOR is the field the framework uses to rebuild instances
 * from a parcel.
 */
package com.quavador.tts.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	功能文本模型
 */
public class Text implements Parcelable {

    /**
     * 录音文本
     */
    private String readText;

    /**
     * 是否选中
     */
    private int selected;

    /**
     * 文本ID
     */
    private String textId;

    public Text() {
    }

    /**
     * Must read in exactly the order used by writeToParcel. Changing only one side assigns values
     * to the wrong fields.
     */
    protected Text(Parcel in) {
        readText = in.readString();
        selected = in.readInt();
        textId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getReadText() {
        return readText;
    }

    public int getSelected() {
        return selected;
    }

    public String getTextId() {
        return textId;
    }

    public void setReadText(String readText) {
        this.readText = readText;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    @Override
    public String toString() {
        return "Text{" +
                "readText='" + readText + '\'' +
                ", selected=" + selected +
                ", textId='" + textId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(readText);
        dest.writeInt(selected);
        dest.writeString(textId);
    }

    /**
     * Android looks this public static field up by name when it unparcels a Text.
     */
    public static final Creator<Text> CREATOR = new Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel in) {
            return new Text(in);
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };
}
