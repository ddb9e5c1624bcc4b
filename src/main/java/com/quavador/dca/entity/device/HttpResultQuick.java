package com.quavador.dca.entity.device;

import com.quavador.dca.HttpResult4;

/**
 * Envelope of the quick-instruction server: the same errId/errMsg/result shape as HttpResult4,
 * errId 0 meaning success.
 */
public class HttpResultQuick<T> extends HttpResult4<T> {
}
