package com.quavador.dca.entity.user;

/**
 * Child profile: the data of queryBabyInfo and the body of saveBabyInfo. No member is read here.
 */
public class AddBabyInfoRequest {
}
