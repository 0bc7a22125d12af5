/*
 * Writes error-level log lines under one fixed tag, turning a null message into the text null.
 */
package cn.prirotec.food.Log;

/**
 * Describe: 日志
 */
public class L {

    private static final String TAG = "food";

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
