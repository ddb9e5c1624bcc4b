package com.quavador.dca.web;

import android.os.Bundle;

/**
 * H5 screen of the custom questions and answers (WebType.CUSTOM_QA).
 */
public class CustomQAFragment extends WebViewFragment {

    public static CustomQAFragment newInstance(WebViewParam param) {
        CustomQAFragment fragment = new CustomQAFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
