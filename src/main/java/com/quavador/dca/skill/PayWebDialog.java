/*
 * Shows a full-screen dialog with no title, holding a JavaScript-enabled WebView, and watches the
 * page's navigations to learn a payment outcome. In QR-code mode each http(s) navigation URL is
 * handed to the listener's onRedirect and is not followed. In pay mode the URL is first offered to
 * the SDK's PayTask interceptor, whose asynchronous result maps to onSuccess or onError.
 * setResultListener must be called before navigation begins, because the client calls the listener
 * directly.
 */
package com.quavador.dca.skill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavador.dca.log.Log;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

public class PayWebDialog extends Dialog {
    private static final String TAG = "WebViewDialog";
    public static final int MODE_PAY = 0;
    public static final int MODE_QRCODE = 1;

    WebView webView;
    private Activity activity;
    private PayResultListener listener;
    /**
     * The constructor always overwrites this default with the mode it is given.
     */
    private int mode = MODE_PAY;

    public PayWebDialog(int mode, Activity activity, Context context, String url) {
        super(context);
        this.activity = activity;
        this.mode = mode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(context);
        webView.loadUrl(url);
        webView.setWebViewClient(new PayUrlClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public WebView getWebView() {
        return webView;
    }

    public void setResultListener(PayResultListener listener) {
        this.listener = listener;
    }

    class PayUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading url : " + url);
            // Returning true stops the WebView from loading URLs with non-http schemes, and the
            // listener is not told about them.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }

            // The URL is reported instead of loaded, because the method returns true below.
            if (mode == MODE_QRCODE) {
                listener.onRedirect(url);
            } else {
                boolean isIntercepted = new PayTask(activity).payInterceptorWithUrl(url, false, new H5PayCallback() {
                    @Override
                    public void onPayResult(H5PayResultModel h5PayResultModel) {
                        final String returnUrl = h5PayResultModel.getReturnUrl();
                        final String resultCode = h5PayResultModel.getResultCode();
                        Log.d(TAG, "pay ReturnUrl : " + returnUrl);
                        Log.d(TAG, "pay resultCode : " + resultCode);
                        // Only the result code 9000 counts as success; any other code, including
                        // an empty one, goes to onError with that code.
                        if (resultCode.equals("9000")) {
                            listener.onSuccess();
                        } else {
                            listener.onError(resultCode);
                        }
                    }
                });
                Log.d(TAG, "shouldOverrideUrlLoading isIntercepted : " + isIntercepted);
                // Returning true blocks the default load, so a URL that PayTask does not take must
                // be loaded into this WebView by hand.
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
            }

            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog is only left through the default key handling once the WebView has no history
        // to step back through.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 返回键退回
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface PayResultListener {
        void onRedirect(String redirectedUrl);

        void onError(String resultCode);

        void onSuccess();
    }
}
