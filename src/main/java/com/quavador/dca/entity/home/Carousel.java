package com.quavador.dca.entity.home;

/**
 * A carousel item of the home page.
 */
public class Carousel {
}
