/*
 * Read-only pair of counts, books read and duration, both ints that stay 0 when the decoded data
 * omits them.
 */
package com.quavador.dca.entity.kidsistudy;

/**
 * Reading statistics of the user.
 */
public class ReadStatistics {

    private int bookCount;
    private int duration;

    public int getBookCount() {
        return bookCount;
    }

    public int getDuration() {
        return duration;
    }
}
