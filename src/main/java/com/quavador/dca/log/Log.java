/*
 * Static logging facade whose five level methods share one pluggable sink. setLogImpl replaces
 * that sink for every later call in the process. Passing null to it restores output through
 * android.util.Log.
 */
package com.quavador.dca.log;

/**
 * 日志类，如果ILog为空，则使用系统Log类，否则使用ILog输出。
 */

public class Log {
    /**
     * Static, so the sink is one process-wide setting rather than one per caller.
     */
    private static ILog logImpl;

    public static void d(String tag, String text) {
        // Copied into a local so the null check and the call below see the same instance, even if
        // setLogImpl changes the static field in between.
        ILog logImpl = Log.logImpl;
        if (logImpl == null) {
            android.util.Log.d(tag, text);
        } else {
            logImpl.d(tag, text);
        }
    }

    public static void e(String tag, String text) {
        ILog logImpl = Log.logImpl;
        if (logImpl == null) {
            android.util.Log.e(tag, text);
        } else {
            logImpl.e(tag, text);
        }
    }

    public static void i(String tag, String text) {
        ILog logImpl = Log.logImpl;
        if (logImpl == null) {
            android.util.Log.i(tag, text);
        } else {
            logImpl.i(tag, text);
        }
    }

    /**
     * 设置自定义日志
     *
     * @param logImpl 日志实现类
     */
    public static void setLogImpl(ILog logImpl) {
        Log.logImpl = logImpl;
    }

    public static void v(String tag, String text) {
        ILog logImpl = Log.logImpl;
        if (logImpl == null) {
            android.util.Log.v(tag, text);
        } else {
            logImpl.v(tag, text);
        }
    }

    public static void w(String tag, String text) {
        ILog logImpl = Log.logImpl;
        if (logImpl == null) {
            android.util.Log.w(tag, text);
        } else {
            logImpl.w(tag, text);
        }
    }
}
