/*
 * Skill-trial page fragment; all behaviour comes from WebViewFragment, and newInstance passes the
 * WebViewParam through the fragment arguments under the "webViewParam" key.
 */
package com.quavador.dca.web;

import android.os.Bundle;

/**
 * H5 screen for trying skills out (WebType.SKILL_TEST).
 */
public class SkillTestFragment extends WebViewFragment {

    public static SkillTestFragment newInstance(WebViewParam param) {
        SkillTestFragment fragment = new SkillTestFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
