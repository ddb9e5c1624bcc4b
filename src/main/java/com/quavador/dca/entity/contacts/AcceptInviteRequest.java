package com.quavador.dca.entity.contacts;

/**
 * Body of family/agree, sent as it stands.
 */
public class AcceptInviteRequest {
}
