// Stand-in for the DCloud host runtime's WeChat pay callback activity
// (io.dcloud.feature.payment.weixin), which the app shell's WXPayEntryActivity extends. Here it is a
// plain Activity.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;

/**
 * WeChat pay callback activity of the host runtime (plain Activity stand-in).
 */
public class AbsWXPayCallbackActivity extends Activity {
}
