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
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private static final String P = "/mobile-app/api/app/";
    private AppManager am;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        am = DcaSdk.getAppManager();
    }

    @Test
    public void versionAndAboutUs() throws Exception {
        Result<UpgradeDataBean> upgrade = new Result<>();
        has(call(data("{}"), upgrade, c -> am.checkAppVersion("1.2.0", c), "GET", P + "versionUpgrade"),
                "version", "1.2.0", "type", "1", "app_id", DcaSdk.getAppId());
        assertNotNull(upgrade.data);
        Result<AboutUsBean> about = new Result<>();
        call(data("{}"), about, c -> am.loadAboutUsMsgData(c), "GET", P + "aboutUs/query");
        assertNotNull(about.data);
    }

    @Test
    public void advertisementAndCarousel() throws Exception {
        Result<Advertisement> ad = new Result<>();
        has(call(data("{}"), ad, c -> am.getAdvertisement(c), "GET", P + "account/advertisement"), "app_id", DcaSdk.getAppId());
        assertNotNull(ad.data);
        TestSdk.selectDevice("dev1");
        Result<List<Carousel>> items = new Result<>();
        has(call(data("[{},{}]"), items, c -> am.getCarouselData("home", c), "GET", P + "carousel/list"),
                "type", "home", "user_id", "123", "device_id", "dev1");
        assertEquals(2, items.data.size());
    }

    @Test
    public void feedbackAndUpload() throws Exception {
        RecordedRequest req = call(data("null"), new Result<>(), c -> am.postFeedback(new UserFeedbackRequest(), c), "POST",
                P + "user/feedback/save");
        has(req, "user_id", "123");
        assertEquals("{}", req.getBody().readUtf8());
        fail(APP, "{\"errcode\":4,\"errmsg\":\"too long\"}", c -> am.postFeedback(new UserFeedbackRequest(), c), 4, "too long");

        File file = File.createTempFile("shot", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), "PNGDATA".getBytes());
        Result<ImageUploadBean> up = new Result<>();
        multipart(call(data("{}"), up, c -> am.uploadFile(file, c), "POST", P + "file/upload"), file, "PNGDATA");
        assertNotNull(up.data);

        AccountManager.getInstance().clearToken();
        Result<Object> refused = new Result<>();
        am.postFeedback(new UserFeedbackRequest(), refused);
        assertEquals(-2, refused.code);
    }
}
