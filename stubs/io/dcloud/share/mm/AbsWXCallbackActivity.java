// Stand-in for the DCloud host runtime's WeChat login/share callback activity (io.dcloud.share.mm),
// which the app shell's WXEntryActivity extends. Here it is a plain Activity.
package io.dcloud.share.mm;

import android.app.Activity;

/**
 * WeChat login and share callback activity of the host runtime (plain Activity stand-in).
 */
public class AbsWXCallbackActivity extends Activity {
}
