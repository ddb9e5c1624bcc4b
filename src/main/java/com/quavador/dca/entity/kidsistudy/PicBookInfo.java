package com.quavador.dca.entity.kidsistudy;

/**
 * Information of a picture book.
 */
public class PicBookInfo {
}
