package com.quavador.dca.entity.user;

/**
 * Request body of the user's feedback.
 */
public class UserFeedbackRequest {
}
