/*
 * Short helpers for toasts and for starting a screen by its class. The one-argument Toast uses the
 * application context, so it works only after BaseApplication.onCreate has stored it.
 */
package cn.prirotec.food.util;

import android.content.Context;
import android.content.Intent;

import cn.prirotec.food.base.BaseApplication;

/**
 * Describe: 常用方法
 */
public class AndroidUtils {

    public static void Toast(String msg) {
        Toast(BaseApplication.getContext(), msg);
    }

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
