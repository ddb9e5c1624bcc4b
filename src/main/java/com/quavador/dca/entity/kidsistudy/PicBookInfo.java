/*
 * Read-only holder of one picture book's id, title and cover address; with no setters, its fields
 * stay null unless decoding fills them.
 */
package com.quavador.dca.entity.kidsistudy;

/**
 * Information of a picture book.
 */
public class PicBookInfo {

    private String bookId;
    private String title;
    private String coverUrl;

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
