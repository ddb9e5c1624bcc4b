package com.quavador.dca.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavador.dca.log.Log;

/**
 * WebView of the H5 screens, inflated from the layouts. JavaScript (for the dca bridge) and DOM
 * storage are on, links open in the view itself, and a main-frame load error shows the bundled
 * noService page and is reported to the OnLoadErrorListener.
 */
public class CustomWebview extends WebView {
    private static final String TAG = "CustomWebview";
    static final String NO_SERVICE_URL = "file:///android_asset/dca/noService.html";

    private OnLoadErrorListener loadErrorListener;

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new PageClient());
    }

    public void setOnLoadErrorListener(OnLoadErrorListener listener) {
        this.loadErrorListener = listener;
    }

    public interface OnLoadErrorListener {
        void onLoadError(int code, String description);
    }

    /**
     * Having a client keeps link navigation inside this view.
     */
    class PageClient extends WebViewClient {
        /**
         * Called for the main frame only.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "onReceivedError " + errorCode + " " + description + " : " + failingUrl);
            view.loadUrl(NO_SERVICE_URL);
            if (loadErrorListener != null) {
                loadErrorListener.onLoadError(errorCode, description);
            }
        }
    }
}
