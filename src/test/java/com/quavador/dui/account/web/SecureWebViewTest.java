/*
 * Tests SecureWebView on Robolectric. It checks the settings set at construction and that the
 * installed WebViewClient passes page events and URL overrides to a WebViewListener. It also
 * checks that an SSL error only shows a dialog and, once dismissed, cancels the load. The
 * WebViewClient is taken from the view's shadow and driven directly, so no page is loaded.
 */
package com.quavador.dui.account.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SecureWebViewTest {

    @Test
    public void settingsAndListener() {
        SecureWebView view = new SecureWebView(RuntimeEnvironment.getApplication());
        // JavaScript is on and file access is off straight after construction, before any listener
        // is set.
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(view.getSettings().getAllowFileAccess());

        List<String> heard = new ArrayList<>();
        view.setWebViewClientListen(new SecureWebView.WebViewListener() {
            @Override
            public SecureWebView.OverrideResult shouldOverrideUrl(WebView v, String url) {
                return SecureWebView.OverrideResult.valueOf(url.substring(6));
            }

            @Override
            public void onReceivedError2(WebView v, int errorCode, String description, String failingUrl) {
                heard.add("error " + errorCode + " " + description);
            }

            @Override
            public void onPageStarted2(WebView v, String url, Bitmap favicon) {
                heard.add("start " + url);
            }

            @Override
            public void onPageFinished2(WebView v, String url) {
                heard.add("finish " + url);
            }
        });
        // The shadow returns the WebViewClient the view installed, which is what
        // setWebViewClientListen routes to the listener.
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        client.onPageStarted(view, "https://a", null);
        client.onPageFinished(view, "https://a");
        client.onReceivedError(view, -2, "offline", "https://a");
        // The events reach the listener in call order, and the error keeps its code and
        // description.
        assertEquals("[start https://a, finish https://a, error -2 offline]", heard.toString());
        // Only STATUS_TRUE makes shouldOverrideUrlLoading return true. STATUS_FALSE and
        // STATUS_UNKNOW both return false.
        assertTrue(client.shouldOverrideUrlLoading(view, "app://STATUS_TRUE"));
        assertFalse(client.shouldOverrideUrlLoading(view, "app://STATUS_FALSE"));
        assertFalse(client.shouldOverrideUrlLoading(view, "app://STATUS_UNKNOW"));
    }

    @Test
    public void sslErrorIsNeverPassed() {
        SecureWebView view = new SecureWebView(RuntimeEnvironment.getApplication());
        List<String> chosen = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                chosen.add("proceed");
            }

            @Override
            public void cancel() {
                chosen.add("cancel");
            }
        };
        // An expired-certificate error. The certificate fields only need to exist for the SslError
        // to be built.
        SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("a", "b", "c", "d"), "https://a");
        Shadows.shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, error);
        // The client answers the error by showing an AlertDialog whose message names the
        // certificate problem.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The certificate has expired. The page is not loaded.",
                Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work queued by the button click, which is where the handler gets
        // its answer.
        ShadowLooper.idleMainLooper();
        // Only cancel was called: the dialog's positive button still ends the load and never calls
        // proceed.
        assertEquals("[cancel]", chosen.toString());
    }
}
