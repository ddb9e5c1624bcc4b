package com.quavador.dca.entity.kidsistudy;

/**
 * Reading statistics of the user.
 */
public class ReadStatistics {
}
