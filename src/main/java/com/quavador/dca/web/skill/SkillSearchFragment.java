/*
 * Skill-search page fragment, a twin of SkillCenterFragment: it extends WebViewFragment from the
 * web package, and newInstance keeps the WebViewParam under "webViewParam" so it outlives
 * re-creation.
 */
package com.quavador.dca.web.skill;

import android.os.Bundle;

import com.quavador.dca.web.WebViewFragment;
import com.quavador.dca.web.WebViewParam;

/**
 * H5 screen of the skill search (WebType.SKILL_SEARCH).
 */
public class SkillSearchFragment extends WebViewFragment {

    public static SkillSearchFragment newInstance(WebViewParam param) {
        SkillSearchFragment fragment = new SkillSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
