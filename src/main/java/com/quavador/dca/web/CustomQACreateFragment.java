package com.quavador.dca.web;

import android.os.Bundle;

/**
 * H5 screen that creates a custom question and answer (WebType.CUSTOM_QA_CREATE).
 */
public class CustomQACreateFragment extends WebViewFragment {

    public static CustomQACreateFragment newInstance(WebViewParam param) {
        CustomQACreateFragment fragment = new CustomQACreateFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
