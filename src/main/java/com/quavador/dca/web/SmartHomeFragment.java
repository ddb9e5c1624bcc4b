/*
 * Smart-home skills page fragment; newInstance wraps the WebViewParam in an arguments Bundle under
 * "webViewParam", the same key its sibling fragments use.
 */
package com.quavador.dca.web;

import android.os.Bundle;

/**
 * H5 screen of the smart-home skills (WebType.SMARTHOME).
 */
public class SmartHomeFragment extends WebViewFragment {

    public static SmartHomeFragment newInstance(WebViewParam param) {
        SmartHomeFragment fragment = new SmartHomeFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
