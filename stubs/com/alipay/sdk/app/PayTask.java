// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). No billing happens: it takes over
// every page URL it is offered and answers at once that the order is unpaid (result code "6001",
// user cancelled; never "9000"). Only the members the SDK calls are here.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Payment task bound to an activity (billing stand-in that always answers unpaid).
 */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the URL over (returns true) and reports the unpaid result to callback.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        H5PayResultModel result = new H5PayResultModel();
        result.setResultCode("6001");
        result.setReturnUrl("");
        callback.onPayResult(result);
        return true;
    }
}
