package com.quavador.dca.app;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.dca.entity.others.Advertisement;
import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.dca.entity.user.ImageUploadBean;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.dca.entity.user.UserFeedbackRequest;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * App api: advertisement, version check, carousel, about us, feedback and file upload.
 */
public interface AppManager {

    /**
     * Advertisement of the app's home page.
     */
    Call getAdvertisement(Callback<Advertisement> callback);

    /**
     * Checks whether a newer app than currentAppVersion exists.
     */
    Call checkAppVersion(String currentAppVersion, Callback<UpgradeDataBean> callback);

    /**
     * Carousel items of a type.
     */
    Call getCarouselData(String type, Callback<List<Carousel>> callback);

    /**
     * The "about us" information.
     */
    Call loadAboutUsMsgData(Callback<AboutUsBean> callback);

    /**
     * Sends the user's feedback.
     */
    Call postFeedback(UserFeedbackRequest body, Callback2 callback);

    /**
     * Uploads a file, such as a feedback image.
     */
    Call uploadFile(File file, Callback<ImageUploadBean> callback);
}
