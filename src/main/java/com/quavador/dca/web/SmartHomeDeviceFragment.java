/*
 * Fragment for the smart-home device list page; like its sibling screens, it only adds a
 * newInstance factory that keeps the WebViewParam in the arguments under "webViewParam".
 */
package com.quavador.dca.web;

import android.os.Bundle;

/**
 * H5 screen of the smart-home device list (WebType.SMARTHOME_DEVICE_LIST).
 */
public class SmartHomeDeviceFragment extends WebViewFragment {

    public static SmartHomeDeviceFragment newInstance(WebViewParam param) {
        SmartHomeDeviceFragment fragment = new SmartHomeDeviceFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
