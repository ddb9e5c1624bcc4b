package com.quavador.dca.resource.bean.search;

/**
 * Types of the typed search. The id is sent as the "information" value.
 */
public enum SearchType {
    GUOXUE(1),
    ERGE(2),
    GUSHI(3),
    XINWEN(4),
    SHICI(5),
    QUYI(6),
    HIFI_ALBUM(7),
    HIFI_SONG(8);

    private int id;

    SearchType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
