/*
 * Hosts a web page chosen by a serialized WebViewParam and exposes a JavaScript bridge named "dca"
 * to that page. onCreate copies the param into fields. onCreateView builds the WebView, wires
 * download and load-error handling, then calls loadPage, which fills placeholders in a URL
 * template and loads it. Bridge methods run on a WebView background thread, so the ones that touch
 * views or the listener post to the shared handler. release clears that handler and cancels any
 * token-refresh calls kept in pendingCalls. The host learns of errors, exit requests and title
 * changes through WebViewFragmentListener.
 */
package com.quavador.dca.web;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpConstants;
import com.quavador.dca.R;
import com.quavador.dca.log.Log;
import com.quavador.dca.web.skill.SkillTwoLevelActivity;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.RefreshTokenListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WebViewFragment extends Fragment {
    private static final String TAG = "WebViewFragment";

    protected CustomWebview webView;
    protected WebViewParam param;
    /**
     * Holds the last URL built by loadPage, after its placeholders have been replaced.
     */
    protected String loadedUrl = "";
    protected String userId;
    protected String productId;
    protected WebViewFragmentListener listener;
    protected String aliasKey = "";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * bridge callbacks post their UI work here.
     */
    protected Handler handler = new Handler();
    private String odmId;
    private String themeColor;
    private String titleTextColor;
    /**
     * Falls back to "-1" so the %productVersion% replacement in loadPage always has a value.
     */
    protected String productVersion = "-1";

    /**
     * Collects the refresh-token calls started by refreshTokenAndReload so release can cancel
     * them; entries are never removed once a call finishes.
     */
    private List<Call> pendingCalls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            param = (WebViewParam) getArguments().getSerializable("webViewParam");
            productId = param.getProductId();
            // String concatenation turns the account id into text, so this field is never null.
            userId = AccountManager.getInstance().getUserId() + "";
            productVersion = param.getProductVersion();
            Log.i(TAG, "product version is " + productVersion);
            // String.replace throws on a null replacement, so an empty or missing version is
            // replaced with "-1" before loadPage substitutes it.
            if (TextUtils.isEmpty(productVersion)) {
                productVersion = "-1";
            }
            aliasKey = param.getAliasKey();
            // The same fallback applies to the alias key, which is substituted unconditionally
            // into %aliasKey%.
            if (TextUtils.isEmpty(aliasKey)) {
                aliasKey = "prod";
            }

            // Only non-empty values are stored, so when nothing is given the bridge getters return
            // their own defaults.
            if (!TextUtils.isEmpty(param.getThemeColor())) {
                themeColor = param.getThemeColor();
            }
            if (!TextUtils.isEmpty(param.getOdmId())) {
                odmId = param.getOdmId();
            }
            if (!TextUtils.isEmpty(param.getTitleTextColor())) {
                titleTextColor = param.getTitleTextColor();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = view.findViewById(R.id.webview);
        // Page script reaches the BaseJsToAndroid methods through the global object named "dca".
        webView.addJavascriptInterface(new BaseJsToAndroid(), "dca");

        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.d(TAG, "onDownloadStart url : " + url + " userAgent : " + userAgent + " mimetype : " + mimetype + " contentDisposition : " + contentDisposition
                        + " contentLength : " + contentLength);
                // Downloads are not handled inside the WebView. The URL goes to an external
                // browser, and openInBrowser then steps back in history.
                openInBrowser(url);
            }
        });
        webView.setOnLoadErrorListener(new CustomWebview.OnLoadErrorListener() {
            @Override
            public void onLoadError(int code, String description) {
                // The listener is optional and may not have been set yet, so errors are only
                // forwarded when one exists.
                if (listener != null) {
                    listener.onError(code, description);
                }
            }
        });
        // Uses the param read in onCreate, so this relies on the fragment having been created with
        // a "webViewParam" argument.
        loadPage(param.getWebType());
        return view;
    }

    public void refreshView() {
        Log.i(TAG, "refreshView");
        if (webView != null) {
            webView.reload();
        }
    }

    protected void loadPage(WebType type) {
        // A type that matches no branch leaves the URL empty, so every replacement below is a
        // no-op and an empty string is loaded.
        String url = "";
        if (type == WebType.SMARTHOME) {
            url = HttpConstants.SMART_HOME_SKILL_URL;
        } else if (type == WebType.SMARTHOME_DEVICE_LIST) {
            url = HttpConstants.SMART_HOME_DEVICE_URL;
        } else if (type == WebType.DIALOG_MESSGAE) {
            url = HttpConstants.DIALOG_URL;
        } else if (type == WebType.CUSTOM_QA_CREATE) {
            url = HttpConstants.QA_CREATE_URL;
        } else if (type == WebType.CUSTOM_QA) {
            url = HttpConstants.QA_URL;
        } else if (type == WebType.SKILL_CENTER) {
            url = HttpConstants.SKILL_HOME_WEB_URL;
        } else if (type == WebType.SKILL_SEARCH) {
            url = HttpConstants.SKILL_SEARCH_URL;
        } else if (type == WebType.SKILL_STORE) {
            url = DcaConstants.SKILL_STORE_URL;
        } else if (type == WebType.PRODUCT_SKILL) {
            url = DcaConstants.PRODUCT_SKILL_URL;
        } else if (type == WebType.SKILL_TEST) {
            url = DcaConstants.SKILL_TEST_UTL;
        }

        // Each placeholder is replaced only when its value is non-empty; otherwise the literal
        // token stays in the URL. Example: "...?uid=%userId%&v=%productVersion%" with userId "42"
        // and no version becomes "...?uid=42&v=-1".
        if (!TextUtils.isEmpty(userId)) {
            url = url.replace("%userId%", userId);
        }
        if (!TextUtils.isEmpty(productId)) {
            url = url.replace("%productId%", productId);
        }
        if (!TextUtils.isEmpty(param.getDeviceId())) {
            url = url.replace("%deviceId%", param.getDeviceId());
        }
        url = url.replace("%productVersion%", productVersion);
        url = url.replace("%aliasKey%", aliasKey);
        Log.d(TAG, "load url : " + url);
        loadedUrl = url;
        webView.removeAllViews();
        webView.loadUrl(url);
    }

    public void release() {
        Log.i(TAG, "release");
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }

        for (Call call : pendingCalls) {
            call.cancel();
        }

        // Passing null removes every runnable still queued by the bridge or the token refresh, so
        // none of them runs against the destroyed WebView.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hook for subclasses, reached from the page through disFirstLoad. It is called directly on
     * the bridge thread, not through the handler.
     */
    protected void onFirstLoad() {

    }

    /**
     * Hook answered to the page through isFirstLoad; the base fragment always reports false.
     */
    protected boolean needsFirstLoad() {
        return false;
    }

    /**
     * Methods that return values answer synchronously on the bridge thread. Methods that act on
     * the UI or the listener post a runnable to the handler.
     */
    class BaseJsToAndroid {
        @JavascriptInterface
        public int getH5Version() {
            // Fixed bridge version reported to the page.
            return 1;
        }

        @JavascriptInterface
        public String getTheme() {
            if (TextUtils.isEmpty(themeColor)) {
                return "#4285F3";
            }
            return themeColor;
        }

        @JavascriptInterface
        public String getOdmId() {
            if (TextUtils.isEmpty(odmId)) {
                return "PUBLIC_VERSION";
            }
            return odmId;
        }

        @JavascriptInterface
        public void goback() {
            Log.i(TAG, "goback");
            // goBack reads and changes WebView state, so it is posted to the handler rather than
            // run on the bridge thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 如果javaScript操作返回无法再往前就界面退出，否则webview会自动回退
                    if (!goBack()) {
                        if (listener != null) {
                            listener.onExit();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void retry() {
            Log.i(TAG, "js called retry");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike goback, retry only steps the WebView back one history entry and never
                    // asks the listener to exit.
                    goBackWebView();
                }
            });
        }

        @JavascriptInterface
        public boolean isHideTitle() {
            return param.isHideTitle();
        }

        @JavascriptInterface
        public void onTitleChange(final String title) {
            Log.i(TAG, "onTitleChange : " + title);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTitleChange(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public String getAppId() {
            return DcaSdk.getDynamicAppId();
        }

        @JavascriptInterface
        public String getToken() {
            String token = AccountManager.getInstance().getAccessToken();
            Log.e(TAG, "getToken");
            // The page always gets a string, "" when no access token is available.
            if (TextUtils.isEmpty(token)) {
                return "";
            } else {
                return token;
            }
        }

        @JavascriptInterface
        public String getUserId() {
            // Re-reads the account id and overwrites the field, so any later loadPage call
            // substitutes the current id.
            userId = AccountManager.getInstance().getUserId() + "";
            Log.i(TAG, "js called getUserId : " + userId);
            return userId;
        }

        @JavascriptInterface
        public String getManufacture() {
            Log.i(TAG, "js called getManufacture : " + DcaSdk.getChannel());
            return DcaSdk.getChannel();
        }

        @JavascriptInterface
        public void jumpUrl(final String url) {
            Log.d(TAG, "jumpUrl url : " + url);
        }

        @JavascriptInterface
        public void onTokenInvalid() {
            Log.e(TAG, "onTokenInvalid");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Either asks the host to log in or refreshes the token and reloads the page;
                    // see refreshTokenAndReload.
                    refreshTokenAndReload();
                }
            });
        }

        @JavascriptInterface
        public void openNewTab(final String url) {
            Log.i(TAG, "openNewTab : " + url);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The child page opens in SkillTwoLevelActivity with this fragment's theme and
                    // title colours, which stay null when the param supplied none. getActivity is
                    // read when the runnable runs.
                    Intent intent = new Intent();
                    intent.putExtra(SkillTwoLevelActivity.PARAM_URL, url);
                    intent.putExtra(SkillTwoLevelActivity.PARAM_THEME_COLOR, themeColor);
                    intent.putExtra(SkillTwoLevelActivity.PARAM_TITLE_TEXT_COLOR, titleTextColor);
                    intent.setClass(getActivity(), SkillTwoLevelActivity.class);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void disFirstLoad() {
            Log.i(TAG, "js called disFirstLoad");
            // Runs the hook on the bridge thread, so an override that touches views must post to
            // the handler itself.
            onFirstLoad();
        }

        @JavascriptInterface
        public boolean isFirstLoad() {
            Log.i(TAG, "js called isFirstLoad");
            boolean isFirstLoad = needsFirstLoad();
            Log.i(TAG, "return isFirstLoad : " + isFirstLoad);
            return isFirstLoad;
        }
    }

    /**
     * When the user is logged in, the token is refreshed and the page reloads on success, so its
     * next getToken call returns the new token. When the user is not logged in, the SDK-wide
     * need-login listener is notified, if one is registered.
     */
    private void refreshTokenAndReload() {
        if (!AccountManager.getInstance().isLogined()) {
            if (DcaSdk.getOnNeedLoginListener() != null) {
                DcaSdk.getOnNeedLoginListener().onNeedLogin();
            }
        } else {
            Call call = AccountManager.getInstance().refreshToken(new RefreshTokenListener() {
                @Override
                public void onError(int code, final String message) {
                    // The callbacks post to the handler so the toast and the reload run on the
                    // handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "load url set token");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "reload");
                            webView.reload();
                        }
                    });
                }
            });

            // Only non-null calls are recorded for cancellation in release.
            if (call != null) {
                pendingCalls.add(call);
            }
        }
    }

    private void openInBrowser(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        // CATEGORY_BROWSABLE limits the ACTION_VIEW intent to activities that accept links opened
        // from a browser.
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(u);
        getActivity().startActivity(i);
        // After the hand-off, the WebView steps back from the page that started the download when
        // its history allows.
        goBack();
    }

    private void goBackWebView() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Returns true only when the WebView actually moved back. Callers such as the goback bridge
     * method exit the screen on false.
     */
    public boolean goBack() {
        String url = webView.getUrl();
        Log.i(TAG, "goBack url : " + url);
        // The no-service page reports false even if history exists, so the caller exits instead of
        // navigating back.
        if (url.equals(CustomWebview.NO_SERVICE_URL)) {
            Log.i(TAG, "return false");
            return false;
        } else if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every use of the listener checks it for null first, so it may be set at any time or never.
     */
    public void setListener(WebViewFragmentListener listener) {
        this.listener = listener;
    }

    public interface WebViewFragmentListener {

        void onError(int code, String msg);

        void onExit();

        void onTitleChange(String title);

    }
}
