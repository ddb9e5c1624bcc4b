package com.quavador.dca.resource.bean.leting;

/**
 * Data of a Leting video list response.
 */
public class VideoResult {
}
