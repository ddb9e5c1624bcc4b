/*
 * Takes the results of the QR-mode dialog opened for a generateCode request and forwards them to
 * the Bitmap callback held by the owning PayPageLoader's GenerateCodeCallback.
 */
package com.quavador.dca.skill;

import android.graphics.Bitmap;

import com.quavador.dca.log.Log;

class PayDialogCallback implements PayWebDialog.PayResultListener {

    final PayPageLoader payPageLoader;

    PayDialogCallback(PayPageLoader payPageLoader) {
        this.payPageLoader = payPageLoader;
    }

    @Override
    public void onError(String resultCode) {
        Log.d("SkillManager","onError: " + resultCode);
        payPageLoader.generateCodeCallback.callback.onFailure(-1, resultCode);
    }

    @Override
    public void onRedirect(String redirectedUrl) {
        // The intercepted URL becomes a square QR bitmap whose side is the size given to
        // generateCode.
        Bitmap result = QrCodeGenerator.generate(redirectedUrl, payPageLoader.generateCodeCallback.size, payPageLoader.generateCodeCallback.size);
        payPageLoader.generateCodeCallback.callback.onSuccess(result);
    }

    @Override
    public void onSuccess() {

    }
}
