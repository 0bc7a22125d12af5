/*
 * Stores the application context in a static field at start and initialises xUtils, which Http.get
 * needs before its first request.
 */
package cn.prirotec.food.base;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/**
 * Describe: 应用入口, holds the application context for the utilities and starts xUtils.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; AndroidUtils.Toast(String) and MySpUtils read it.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
