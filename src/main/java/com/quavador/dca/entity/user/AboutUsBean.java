package com.quavador.dca.entity.user;

/**
 * The "about us" information.
 */
public class AboutUsBean {
}
