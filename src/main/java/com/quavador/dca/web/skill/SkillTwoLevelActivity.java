/*
 * Reads the page URL and optional colours from the launching Intent, styles the title bar, wires
 * title updates and the dca bridge, then loads the page. Only a chrome client is set here, so
 * CustomWebview's own client still handles load errors.
 */
package com.quavador.dca.web.skill;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavador.dca.R;
import com.quavador.dca.log.Log;
import com.quavador.dca.web.CustomWebview;

/**
 * Second-level H5 page opened by the bridge's openNewTab: a title bar in the theme colour with a
 * back control and the page's title, above the page itself. Back steps through the page history
 * first and then closes the activity.
 */
public class SkillTwoLevelActivity extends Activity {
    private static final String TAG = "SkillTwoLevelActivity";
    public static final String PARAM_URL = "url";
    public static final String PARAM_THEME_COLOR = "themeColor";
    public static final String PARAM_TITLE_TEXT_COLOR = "titleTextColor";

    private CustomWebview webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_skill_two_level);
        webView = findViewById(R.id.webview);
        final TextView title = findViewById(R.id.title);
        TextView back = findViewById(R.id.back);

        // A missing or empty theme colour falls back to the default blue; any non-empty value goes
        // to Color.parseColor, which throws IllegalArgumentException on text it can't parse.
        String themeColor = getIntent().getStringExtra(PARAM_THEME_COLOR);
        if (TextUtils.isEmpty(themeColor)) {
            themeColor = "#4285F3";
        }
        findViewById(R.id.root).setBackgroundColor(Color.parseColor(themeColor));
        String titleTextColor = getIntent().getStringExtra(PARAM_TITLE_TEXT_COLOR);
        // Without a title text colour, both labels keep the colours set in the layout.
        if (!TextUtils.isEmpty(titleTextColor)) {
            title.setTextColor(Color.parseColor(titleTextColor));
            back.setTextColor(Color.parseColor(titleTextColor));
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the back label through onBackPressed makes it step back through web
                // history, just like the system key.
                onBackPressed();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // Each title the page reports replaces the bar text, so the title follows
                // navigation inside the view.
                title.setText(text);
            }
        });
        // The interface is registered before loadUrl because WebView only exposes an added
        // interface to pages loaded after it was added.
        webView.addJavascriptInterface(new JsToAndroid(), "dca");
        String url = getIntent().getStringExtra(PARAM_URL);
        Log.i(TAG, "load url : " + url);
        webView.loadUrl(url);
    }

    /**
     * The page's window.dca: noService.html's Retry goes back to the page that failed to load.
     */
    public class JsToAndroid {
        @JavascriptInterface
        public void retry() {
            Log.i(TAG, "js called retry");
            // JavascriptInterface methods run on a WebView background thread, while the WebView
            // must be used on the UI thread, so goBack is posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.goBack();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; nothing may use webView after this.
        webView.destroy();
        super.onDestroy();
    }
}
