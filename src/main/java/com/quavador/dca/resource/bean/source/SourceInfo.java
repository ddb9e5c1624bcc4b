package com.quavador.dca.resource.bean.source;

/**
 * The content source of a client.
 */
public class SourceInfo {
}
