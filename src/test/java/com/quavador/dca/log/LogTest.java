/*
 * Checks that Log forwards each of its five levels to the ILog given to setLogImpl, and that
 * setLogImpl(null) detaches it. Recorder keeps only lines under its own tag, each prefixed with
 * its level letter. Logging under other tags therefore cannot disturb the ordered comparison at
 * the end.
 */
package com.quavador.dca.log;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    /** Keeps "level text" for each line logged under one tag. */
    public static class Recorder implements ILog {
        /**
         * A copy-on-write list, so lines appended from any thread are visible to the test without
         * extra locking.
         */
        public final List<String> lines = new CopyOnWriteArrayList<>();
        private final String tag;

        public Recorder(String tag) {
            this.tag = tag;
        }

        private void add(String level, String tag, String text) {
            // Lines under any other tag are dropped, so only this test's own logging is recorded.
            if (this.tag.equals(tag)) {
                lines.add(level + " " + text);
            }
        }

        public void d(String tag, String text) { add("d", tag, text); }
        public void e(String tag, String text) { add("e", tag, text); }
        public void i(String tag, String text) { add("i", tag, text); }
        public void v(String tag, String text) { add("v", tag, text); }
        public void w(String tag, String text) { add("w", tag, text); }
    }

    @Test
    public void setLogImplRoutesEveryLevel() {
        Recorder recorder = new Recorder("LogTest");
        Log.setLogImpl(recorder);
        try {
            Log.d("LogTest", "1");
            Log.e("LogTest", "2");
            Log.i("LogTest", "3");
            Log.v("LogTest", "4");
            Log.w("LogTest", "5");
        } finally {
            // Reset in finally, so a failure inside the try does not leave the recorder attached
            // for later tests.
            Log.setLogImpl(null);
        }
        // Logged after detaching. The expected list ends at "w 5", so this line must not reach the
        // recorder.
        Log.d("LogTest", "6");
        assertEquals(Arrays.asList("d 1", "e 2", "i 3", "v 4", "w 5"), recorder.lines);
    }
}
