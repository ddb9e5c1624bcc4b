package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of a saved picture book reading record.
 */
public class PicBookRecordRequest {

    private String bookId;
    private int duration;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
