package com.quavador.dca.web;

import android.os.Bundle;

/**
 * H5 screen of the dialogue history of a device (WebType.DIALOG_MESSGAE).
 */
public class DialogFragment extends WebViewFragment {

    public static DialogFragment newInstance(WebViewParam param) {
        DialogFragment fragment = new DialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
