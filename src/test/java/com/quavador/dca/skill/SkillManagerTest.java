/*
 * Exercises SkillManager against mock servers. Skill detail queries are posted as JSON arrays to
 * the app server, and skill list queries are GETs with a product id and one filter. Payment
 * records are reduced to pay bodies, and generateOrderId applies default rules to a body. The
 * payment web dialog turns a redirect either into a QR code bitmap or into a failed result. Each
 * test signs in first, and raw replies are checked to reach the listener as body text.
 */
package com.quavador.dca.skill;

import static com.quavador.dca.TestSdk.API;
import static com.quavador.dca.TestSdk.APP;
import static com.quavador.dca.TestSdk.call;
import static com.quavador.dca.TestSdk.has;
import static com.quavador.dca.TestSdk.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.entity.skill.PayBean;
import com.quavador.dca.entity.skill.SkillDetailRequest;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkillManagerTest {
    /**
     * Path and query prefix shared by both list calls. Each test appends its single filter after
     * the trailing ampersand, e.g. LIST + "aliasKey=prod".
     */
    private static final String LIST = "/store/product/skill/list?productId=p1&";
    private static final String DETAILS = "/mobile-app/api/dui/getSkillDetails";
    /**
     * Canned reply for every raw call. raw compares result.body with it to show the listener got
     * the reply text unchanged.
     */
    private static final String SKILLS = "{\"skills\":[]}";
    private SkillManager sm;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        sm = DcaSdk.getSkillManager();
    }

    /** TestSdk.call with a skills reply, also checking the raw body reached the listener. */
    private static RecordedRequest raw(MockWebServer server, Consumer<Result<Object>> action, String method, String path)
            throws Exception {
        Result<Object> result = new Result<>();
        RecordedRequest req = call(server, SKILLS, result, action, method, path);
        assertEquals(SKILLS, result.body);
        return req;
    }

    @Test
    public void skillCatalogue() throws Exception {
        // The single-skill overload posts the same array form as the list overload, with one
        // element: [{skillId:s1,version:2}].
        RecordedRequest request = raw(APP, r -> sm.querySkillDetails("s1", "2", r), "POST", DETAILS);
        // The app_id query parameter carries the test API key.
        has(request, "app_id", TestSdk.API_KEY);
        assertEquals("[{\"skillId\":\"s1\",\"version\":\"2\"}]", request.getBody().readUtf8());
        request = raw(APP, r -> sm.querySkillDetails(Arrays.asList(new SkillDetailRequest("s1", "2"),
                new SkillDetailRequest("s2", "3")), r), "POST", DETAILS);
        assertEquals("[{\"skillId\":\"s1\",\"version\":\"2\"},{\"skillId\":\"s2\",\"version\":\"3\"}]", request.getBody().readUtf8());
        // List queries go to the API server rather than the app server and send the token tok in
        // Authorization.
        request = raw(API, r -> sm.querySkillListByAliasKey("p1", "prod", r), "GET", "/store/product/skill/list");
        assertEquals(LIST + "aliasKey=prod", request.getPath());
        assertEquals("tok", request.getHeader("Authorization"));
        // Same list call with productVersion instead of aliasKey; only the trailing parameter
        // differs.
        assertEquals(LIST + "productVersion=5", raw(API, r -> sm.querySkillListByProductVersion("p1", "5", r), "GET",
                "/store/product/skill/list").getPath());
    }

    @Test
    public void payResourceListKeepsUnpaidItems() throws Exception {
        TestSdk.reply(API, "{\"result\":[{\"dmOutput\":{\"dm\":{\"widget\":{\"content\":["
                + "{\"status\":2,\"linkUrl\":\"http://res/1\",\"goods\":[{\"id\":7}]},"
                + "{\"status\":1,\"linkUrl\":\"http://res/2\",\"goods\":[{\"id\":8}]}]}}}},{\"input\":\"hi\"}],\"errId\":0}");
        Result<List<PayBean>> result = new Result<>();
        sm.getPayResourceList("dev1", "skill1", 5, result);
        // The device name, the skill id passed as productId, and the count go into the query after
        // userId=123, in that order.
        assertEquals("/dcas/v1/dialogueRecords?userId=123&productId=skill1&deviceName=dev1&count=5", take(API).getPath());
        assertEquals(1, result.await().data.size());
        // The kept entry becomes a pay body with buyCount 1, channel DCA, the device id, the first
        // goods id as the string 7, and the link URL.
        assertEquals("{\"buyCount\":1,\"channel\":\"DCA\",\"deviceId\":\"dev1\",\"goodsId\":\"7\",\"url\":\"http://res/1\"}",
                result.data.get(0).getBody().toJSONString());

        // errId arrives as the string "1001" but surfaces as the int code 1001, with errMsg as the
        // message.
        TestSdk.reply(API, "{\"result\":[],\"errId\":\"1001\",\"errMsg\":\"no record\"}");
        result = new Result<>();
        sm.getPayResourceList("dev1", "skill1", 5, result);
        take(API);
        assertEquals(1001, result.await().code);
        assertEquals("no record", result.msg);
    }

    @Test
    public void generateOrderIdRules() {
        PayBean.PayBody body = new PayBean.PayBody();
        body.setDeviceId("dev1");
        body.setUrl("http://res/1");
        // Without a goods id the call throws IllegalArgumentException at once.
        assertThrows(IllegalArgumentException.class, () -> sm.generateOrderId(body, new Result<>()));
        body.setGoodsId("7");
        // The shop host is a placeholder: the request is dropped, only the rules applied to the body count.
        sm.generateOrderId(body, new Result<>()).cancel();
        // generateOrderId writes defaults into the caller's own body object: buyCount 1 and
        // channel DCA.
        assertEquals(1, body.getBuyCount());
        assertEquals("DCA", body.getChannel());
    }

    @Test
    public void qrModePageBecomesQrBitmap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result<Bitmap> result = new Result<>();
        // The dialog PayPageLoader opens for the wappay HTML that GenerateCodeCallback receives.
        PayWebDialog dialog = new PayWebDialog(PayWebDialog.MODE_QRCODE, activity, activity.getApplicationContext(), "https://www.baidu.com");
        // Listener chain ending in GenerateCodeCallback; 240 is the bitmap width asserted below.
        dialog.setResultListener(new PayDialogCallback(new PayPageLoader(new GenerateCodeCallback(sm, result, activity, 240), "<form/>")));
        WebView web = dialog.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The app-scheme link is intercepted (returns true) instead of being loaded in the web
        // view.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp"));
        String url = "https://qr.alipay.example/pay?orderId=o1";
        // The https pay URL is intercepted too, and it is this URL that ends up encoded in the
        // bitmap.
        assertTrue(client.shouldOverrideUrlLoading(web, url));
        Bitmap bitmap = result.await().data;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        assertEquals(240, w);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The bitmap's pixels are handed to ZXing, so the test compares decoded text with the URL
        // instead of pixel values.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals(url, new QRCodeReader().decode(binary).getText());

        Result<Bitmap> failed = new Result<>();
        // Called directly with a null call and a 500 response. The listener fails with that status
        // code and the response message, not the HTML body.
        new GenerateCodeCallback(sm, failed, activity, 240).onResponse(null, new Response.Builder()
                .request(new Request.Builder().url("https://www.shop.example/pay/alipay/wappay?orderId=o1").build())
                .protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                .body(ResponseBody.create(null, "<html>Server Error</html>")).build());
        assertEquals(500, failed.await().code);
        assertEquals("Server Error", failed.msg);
    }

    @Test
    public void payEndsUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result<Object> result = new Result<>();
        PayWebDialog dialog = new PayWebDialog(PayWebDialog.MODE_PAY, activity, activity.getApplicationContext(), "https://www.baidu.com");
        // Adapts the dialog callbacks onto result. An error code string becomes the failure
        // message under code -1.
        dialog.setResultListener(new PayWebDialog.PayResultListener() {
            public void onRedirect(String url) {
            }

            public void onError(String code) {
                result.onFailure(-1, code);
            }

            public void onSuccess() {
                result.onSuccess();
            }
        });
        WebView web = dialog.getWebView();
        // The pay page redirect must end the flow as a failure whose message is not 9000.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mclient.alipay.example/h5pay?orderId=o1"));
        assertFalse(result.await().ok);
        assertFalse("9000".equals(result.msg));
    }
}
