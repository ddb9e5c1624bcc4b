/*
 * Runs on the main thread after SkillManager's handler posts it. It builds a QR-mode PayWebDialog
 * in the stored activity, wires the dialog to a PayDialogCallback and loads the payment HTML read
 * by GenerateCodeCallback.
 */
package com.quavador.dca.skill;

class PayPageLoader implements Runnable {
    final GenerateCodeCallback generateCodeCallback;
    final String html;

    PayPageLoader(GenerateCodeCallback generateCodeCallback, String html) {
        this.generateCodeCallback = generateCodeCallback;
        this.html = html;
    }
    @Override
    public void run() {
        PayWebDialog dialog = new PayWebDialog(PayWebDialog.MODE_QRCODE, generateCodeCallback.activity, generateCodeCallback.activity.getApplicationContext(), "https://www.baidu.com");
        dialog.setResultListener(new PayDialogCallback(this));
        dialog.getWebView().loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
