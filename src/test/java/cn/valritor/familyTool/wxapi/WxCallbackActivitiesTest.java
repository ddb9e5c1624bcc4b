/*
 * Robolectric test that WXEntryActivity and WXPayEntryActivity are declared and survive create,
 * start and resume without finishing at once.
 */
package cn.valritor.familyTool.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxCallbackActivitiesTest {

    /**
     * Builds an explicit intent by class name and fails, naming the class, if the package manager
     * can't resolve it, as happens when the activity isn't declared.
     */
    private static Intent declared(Class<? extends Activity> type) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, type.getName());
        assertNotNull(type.getName(), app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    @Test
    public void callbackActivitiesStart() {
        // setup runs each activity through create, start and resume; isFinishing false means it
        // didn't close itself on an intent with no extras.
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class, declared(WXEntryActivity.class)).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(WXPayEntryActivity.class, declared(WXPayEntryActivity.class)).setup().get().isFinishing());
    }
}
