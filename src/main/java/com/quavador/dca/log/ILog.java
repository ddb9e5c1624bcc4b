package com.quavador.dca.log;

/**
 * Log output that Log.setLogImpl plugs in instead of android.util.Log.
 */
public interface ILog {
    void d(String tag, String text);

    void e(String tag, String text);

    void i(String tag, String text);

    void v(String tag, String text);

    void w(String tag, String text);
}
