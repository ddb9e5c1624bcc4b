package com.quavador.dca.app;

import static com.quavador.dca.TestSdk.APP;
import static com.quavador.dca.TestSdk.data;
import static com.quavador.dca.TestSdk.fail;
import static com.quavador.dca.TestSdk.has;
import static com.quavador.dca.TestSdk.multipart;
import static com.quavador.dca.resource.ResourceManagerTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.dca.entity.others.Advertisement;
import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.dca.entity.user.ImageUploadBean;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.dca.entity.user.UserFeedbackRequest;
import com.quavador.dui.account.AccountManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * Path prefix of every app endpoint asserted here; each call site appends only the endpoint
     * name.
     */
    private static final String P = "/mobile-app/api/app/";
    private AppManager am;

    @Before
    public void setUp() throws Exception {
        // signIn stores token "tok" and user id 123, which the user_id query checks below depend
        // on.
        TestSdk.signIn();
        am = DcaSdk.getAppManager();
    }

    @Test
    public void versionAndAboutUs() throws Exception {
        Result<UpgradeDataBean> upgrade = new Result<>();
        // The version query carries the installed version passed in, type 1 and the SDK's app id,
        // and the newer version and download URL in the reply come back parsed into the bean.
        has(call(data("{\"version\":\"1.3.0\",\"url\":\"http://d.example/app.apk\"}"), upgrade,
                c -> am.checkAppVersion("1.2.0", c), "GET", P + "versionUpgrade"), "version", "1.2.0", "type", "1", "app_id", DcaSdk.getAppId());
        assertEquals("1.3.0", upgrade.data.getVersion());
        assertEquals("http://d.example/app.apk", upgrade.data.getUrl());
        Result<AboutUsBean> about = new Result<>();
        call(data("{\"content\":\"We make speakers.\"}"), about, c -> am.loadAboutUsMsgData(c), "GET", P + "aboutUs/query");
        assertEquals("We make speakers.", about.data.getContent());
    }

    @Test
    public void advertisementAndCarousel() throws Exception {
        Result<Advertisement> ad = new Result<>();
        has(call(data("{}"), ad, c -> am.getAdvertisement(c), "GET", P + "account/advertisement"), "app_id", DcaSdk.getAppId());
        assertNotNull(ad.data);
        // The carousel query sends the current device id, so a device is selected first;
        // selectDevice takes its own state request, leaving no reply queued.
        TestSdk.selectDevice("dev1");
        Result<List<Carousel>> items = new Result<>();
        // The first carousel item is empty, so a list entry with no fields still counts as an
        // element, giving two items.
        has(call(data("[{},{\"imageUrl\":\"http://i.example/2.png\"}]"), items, c -> am.getCarouselData("home", c), "GET",
                P + "carousel/list"), "type", "home", "user_id", "123", "device_id", "dev1");
        assertEquals(2, items.data.size());
        assertEquals("http://i.example/2.png", items.data.get(1).getImageUrl());
    }

    @Test
    public void feedbackAndUpload() throws Exception {
        UserFeedbackRequest feedback = new UserFeedbackRequest();
        feedback.setContent("Too quiet");
        feedback.setImages(Collections.singletonList("http://f.example/1.png"));
        RecordedRequest req = call(data("null"), new Result<>(), c -> am.postFeedback(feedback, c), "POST",
                P + "user/feedback/save");
        has(req, "user_id", "123");
        // The JSON body holds only the two fields that were set on the request object.
        assertEquals("{\"content\":\"Too quiet\",\"images\":[\"http://f.example/1.png\"]}", req.getBody().readUtf8());
        // A non-zero errcode reaches onFailure with errcode as the code and errmsg as the message,
        // here 4 and "too long".
        fail(APP, "{\"errcode\":4,\"errmsg\":\"too long\"}", c -> am.postFeedback(new UserFeedbackRequest(), c), 4, "too long");

        // Known file content lets the multipart check find "PNGDATA" in the raw body.
        File file = File.createTempFile("shot", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), "PNGDATA".getBytes());
        Result<ImageUploadBean> up = new Result<>();
        multipart(call(data("{\"url\":\"http://f.example/shot.png\"}"), up, c -> am.uploadFile(file, c), "POST", P + "file/upload"),
                file, "PNGDATA");
        assertEquals("http://f.example/shot.png", up.data.getUrl());

        // With the token cleared, postFeedback fails with -2 and no reply is queued; the code is
        // read without await, so the failure arrives before the call returns.
        AccountManager.getInstance().clearToken();
        Result<Object> refused = new Result<>();
        am.postFeedback(new UserFeedbackRequest(), refused);
        assertEquals(-2, refused.code);
    }
}
