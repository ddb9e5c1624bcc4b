/*
 * Paging body for the reading-record query, shaped like PicBookRecommendRequest; both fields start
 * at 0 and take any int the caller sets.
 */
package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of the reading record details.
 */
public class ReadRecordDataRequest {

    private int page;
    private int pageSize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
