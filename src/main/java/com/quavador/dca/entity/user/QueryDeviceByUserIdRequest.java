package com.quavador.dca.entity.user;

/**
 * One device bound to a user, as listed by queryDeviceByUserId. No member is read here.
 */
public class QueryDeviceByUserIdRequest {
}
