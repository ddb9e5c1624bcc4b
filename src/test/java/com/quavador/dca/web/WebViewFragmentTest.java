/*
 * Robolectric tests for the web fragments that DcaSdk.getDcaWebViewFragment builds. They cover
 * which subclass each WebType gives, the URL it loads after placeholder substitution, the
 * JavaScript bridge registered as "dca", load-error handling and the second-level page opened from
 * the bridge. show builds a parameter set with fixed values and attaches the fragment to a bare
 * activity. web returns the Robolectric shadow used to read loaded URLs, registered clients and
 * call counts.
 */
package com.quavador.dca.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpConstants;
import com.quavador.dca.R;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.web.skill.SkillCenterFragment;
import com.quavador.dca.web.skill.SkillSearchFragment;
import com.quavador.dca.web.skill.SkillTwoLevelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private WebViewFragment show(WebType type) {
        // The URL and bridge checks below expect exactly these values: p1, dev1, version 2, alias
        // test, theme #112233, odm1 and title colour #EEEEEE.
        WebViewFragment fragment = DcaSdk.getDcaWebViewFragment(new WebViewParam.Builder().webType(type).productId("p1")
                .deviceName("dev1").productVersion("2").aliasKey("test").themeColor("#112233").odmId("odm1")
                .titleTextColor("#EEEEEE").build());
        // commitNow attaches synchronously, so fragment.webView exists and has loaded its page
        // when show returns.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static ShadowWebView web(WebViewFragment fragment) {
        return shadowOf(fragment.webView);
    }

    @Test
    public void eachTypeLoadsItsPage() {
        // Each row holds a WebType, the fragment class it must create and the URL template it must
        // load.
        Object[][] cases = {
                {WebType.SMARTHOME, SmartHomeFragment.class, HttpConstants.SMART_HOME_SKILL_URL},
                {WebType.SMARTHOME_DEVICE_LIST, SmartHomeDeviceFragment.class, HttpConstants.SMART_HOME_DEVICE_URL},
                {WebType.DIALOG_MESSGAE, DialogFragment.class, HttpConstants.DIALOG_URL},
                {WebType.CUSTOM_QA_CREATE, CustomQACreateFragment.class, HttpConstants.QA_CREATE_URL},
                {WebType.CUSTOM_QA, CustomQAFragment.class, HttpConstants.QA_URL},
                {WebType.SKILL_CENTER, SkillCenterFragment.class, HttpConstants.SKILL_HOME_WEB_URL},
                {WebType.SKILL_SEARCH, SkillSearchFragment.class, HttpConstants.SKILL_SEARCH_URL},
                {WebType.SKILL_STORE, SkillStoreFragment.class, DcaConstants.SKILL_STORE_URL},
                {WebType.PRODUCT_SKILL, ProductSkillFragment.class, DcaConstants.PRODUCT_SKILL_URL},
                {WebType.SKILL_TEST, SkillTestFragment.class, DcaConstants.SKILL_TEST_UTL},
        };
        for (Object[] c : cases) {
            WebViewFragment fragment = show((WebType) c[0]);
            assertEquals(c[1], fragment.getClass());
            // The expected URL is the template with the placeholders filled from the signed-in
            // user 123 and the parameters, so %productId% becomes p1 and %aliasKey% becomes test.
            assertEquals(((String) c[2]).replace("%userId%", "123").replace("%productId%", "p1").replace("%deviceId%", "dev1")
                    .replace("%productVersion%", "2").replace("%aliasKey%", "test"), web(fragment).getLastLoadedUrl());
        }
        // These two checks look at the filled segments directly, without relying on the templates.
        assertTrue(web(show(WebType.PRODUCT_SKILL)).getLastLoadedUrl().endsWith("#/dca/list/p1/2/test"));
        assertTrue(web(show(WebType.DIALOG_MESSGAE)).getLastLoadedUrl().contains("ddsUserId=123&productId=p1&deviceName=dev1"));
        try {
            // CUSTOM_QA must follow the first prefix given to setH5Url and SKILL_SEARCH the
            // second.
            DcaSdk.setH5Url("http://ba.test", "http://dca.test");
            assertTrue(web(show(WebType.CUSTOM_QA)).getLastLoadedUrl().startsWith("http://ba.test/"));
            assertTrue(web(show(WebType.SKILL_SEARCH)).getLastLoadedUrl().startsWith("http://dca.test/"));
        } finally {
            // The prefixes are restored in finally, so a failed assertion does not leave the test
            // hosts in place for other tests.
            DcaSdk.setH5Url(DcaConstants.BA_API_PREFIX, DcaConstants.H5_API_PREFIX);
        }
    }

    @Test
    public void bridgeLoadErrorAndControls() {
        WebViewFragment fragment = show(WebType.SKILL_CENTER);
        WebViewFragment.BaseJsToAndroid dca = (WebViewFragment.BaseJsToAndroid) web(fragment).getJavascriptInterface("dca");
        assertEquals("#112233", dca.getTheme());
        assertEquals("odm1", dca.getOdmId());
        assertEquals("123", dca.getUserId());
        assertEquals("tok", dca.getToken());

        Result<Object> error = new Result<>();
        fragment.setListener(new WebViewFragment.WebViewFragmentListener() {
            public void onError(int code, String msg) {
                error.onFailure(code, msg);
            }

            public void onExit() {
            }

            public void onTitleChange(String title) {
            }
        });
        // A load error with code -2 must swap the page for the bundled noService.html and pass the
        // code and message to the listener.
        web(fragment).getWebViewClient().onReceivedError(fragment.webView, -2, "net down", web(fragment).getLastLoadedUrl());
        assertEquals("file:///android_asset/dca/noService.html", web(fragment).getLastLoadedUrl());
        assertEquals(-2, error.code);
        assertEquals("net down", error.msg);
        // The shadow web view has no history here, so goBack reports false.
        assertFalse(fragment.goBack());

        // refreshView must cause exactly one reload, and release must destroy the web view.
        fragment.refreshView();
        assertEquals(1, web(fragment).getReloadInvocations());
        fragment.release();
        assertTrue(web(fragment).wasDestroyCalled());
    }

    @Test
    public void openNewTabShowsSecondLevelPage() {
        WebViewFragment fragment = show(WebType.SKILL_STORE);
        ((WebViewFragment.BaseJsToAndroid) web(fragment).getJavascriptInterface("dca")).openNewTab("http://h5.test/detail");
        // Runs pending main-looper work so the activity start asked for by openNewTab is recorded
        // before it is checked.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkillTwoLevelActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent carries the URL, theme colour and title colour that the second-level
        // page is expected to apply.
        SkillTwoLevelActivity page = Robolectric.buildActivity(SkillTwoLevelActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("http://h5.test/detail", shadowOf(webView).getLastLoadedUrl());
        assertEquals(Color.parseColor("#112233"), ((ColorDrawable) page.findViewById(R.id.root).getBackground()).getColor());
        TextView title = page.findViewById(R.id.title);
        assertEquals(Color.parseColor("#EEEEEE"), title.getCurrentTextColor());
        // The page title follows the title the web page reports.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Detail");
        assertEquals("Detail", title.getText().toString());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
        // The second-level page handles load errors with the same noService.html fallback.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net down", "http://h5.test/detail");
        assertEquals("file:///android_asset/dca/noService.html", shadowOf(webView).getLastLoadedUrl());
        // With back history enabled, retry from the page's own bridge must go back exactly once.
        shadowOf(webView).setCanGoBack(true);
        ((SkillTwoLevelActivity.JsToAndroid) shadowOf(webView).getJavascriptInterface("dca")).retry();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
