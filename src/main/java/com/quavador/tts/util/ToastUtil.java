/*
 * Thin wrappers that show an Android toast with a given, long or short duration, printing any
 * exception thrown while building or showing it instead of propagating it.
 */
package com.quavador.tts.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(final Context context, final String msg, final int duration) {
        try {
            Toast.makeText(context, msg, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }
}
