package com.quavador.dca.entity.user;

/**
 * User profile returned by register and queryUserByOpenId. No member is read here.
 */
public class UserInfo {
}
