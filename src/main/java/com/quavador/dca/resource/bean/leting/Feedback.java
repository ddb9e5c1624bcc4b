package com.quavador.dca.resource.bean.leting;

/**
 * Leting feedback, sent as the JSON request body.
 */
public class Feedback {
}
