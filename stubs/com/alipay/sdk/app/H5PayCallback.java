// Stand-in for the Alipay SDK's H5PayCallback (com.alipay.sdk.app), the listener of
// PayTask.payInterceptorWithUrl. Only the member the SDK calls is here.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Hears the outcome of a payment PayTask took over from a web page.
 */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
