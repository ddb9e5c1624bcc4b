package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of the picture book information.
 */
public class PicBookInfoRequest {
}
