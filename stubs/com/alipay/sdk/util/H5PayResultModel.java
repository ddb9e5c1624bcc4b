// Stand-in for the Alipay SDK's H5PayResultModel (com.alipay.sdk.util), the result handed to
// H5PayCallback. Only the members that are called are here.
package com.alipay.sdk.util;

/**
 * Result of a web payment: the Alipay result code ("9000" means paid) and the page to return to.
 */
public class H5PayResultModel {
    private String resultCode;
    private String returnUrl;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
