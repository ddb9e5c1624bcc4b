package com.quavador.dca.smartHome.bean;

/**
 * Details of one smart-home skill returned by /store/detail. No member is read here.
 */
public class SmartHomeSkillDetail {
}
