package com.quavador.dca.entity.kidsistudy;

/**
 * Request body of the reading record details.
 */
public class ReadRecordDataRequest {
}
