/*
 * Skill-centre page fragment in the skill package, built on the public WebViewFragment and
 * WebViewParam of the web package; newInstance stores the param under "webViewParam" in the
 * fragment arguments.
 */
package com.quavador.dca.web.skill;

import android.os.Bundle;

import com.quavador.dca.web.WebViewFragment;
import com.quavador.dca.web.WebViewParam;

/**
 * H5 screen of the skill centre (WebType.SKILL_CENTER).
 */
public class SkillCenterFragment extends WebViewFragment {

    public static SkillCenterFragment newInstance(WebViewParam param) {
        SkillCenterFragment fragment = new SkillCenterFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
