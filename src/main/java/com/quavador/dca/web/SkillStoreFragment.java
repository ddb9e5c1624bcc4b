/*
 * Skill-store page fragment that adds nothing to WebViewFragment; newInstance places the param in
 * the arguments under "webViewParam", so it is restored when Android re-creates the fragment.
 */
package com.quavador.dca.web;

import android.os.Bundle;

/**
 * H5 screen of the skill store (WebType.SKILL_STORE).
 */
public class SkillStoreFragment extends WebViewFragment {

    public static SkillStoreFragment newInstance(WebViewParam param) {
        SkillStoreFragment fragment = new SkillStoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
