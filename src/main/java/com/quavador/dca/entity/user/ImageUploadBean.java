package com.quavador.dca.entity.user;

/**
 * Data of an uploaded file.
 */
public class ImageUploadBean {
}
