package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of a saved picture book reading record.
 */
public class PicBookRecordRequest {
}
