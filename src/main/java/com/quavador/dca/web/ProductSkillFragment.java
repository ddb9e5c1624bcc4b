/*
 * Fragment for the product-skill H5 page with no behaviour beyond WebViewFragment; newInstance
 * stores the WebViewParam in its arguments under "webViewParam", and fragment arguments survive
 * system re-creation.
 */
package com.quavador.dca.web;

import android.os.Bundle;

/**
 * H5 screen of a product's skills (WebType.PRODUCT_SKILL).
 */
public class ProductSkillFragment extends WebViewFragment {

    public static ProductSkillFragment newInstance(WebViewParam param) {
        ProductSkillFragment fragment = new ProductSkillFragment();
        Bundle args = new Bundle();
        args.putSerializable("webViewParam", param);
        fragment.setArguments(args);
        return fragment;
    }
}
