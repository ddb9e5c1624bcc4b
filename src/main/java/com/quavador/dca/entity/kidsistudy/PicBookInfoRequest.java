package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of the picture book information.
 */
public class PicBookInfoRequest {

    private String bookId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
