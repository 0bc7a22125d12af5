/*
 * Splash screen that asks for read and write external storage permission and, once it is granted,
 * waits one second before opening MainActivity and closing itself. The grant can arrive through
 * the PermissionHandler passed to requestPermission or through onRequestPermissionsResult. Both
 * paths post the same runnable on a Handler.
 */
package cn.prirotec.food.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.prirotec.food.R;
import cn.prirotec.food.base.BaseAcivity;
import cn.prirotec.food.util.AndroidUtils;

import java.util.ArrayList;

/**
 * Describe: 欢迎页
 */
public class WelcomeActivity extends BaseAcivity {

    ArrayList<String> permissionList = new ArrayList<String>();
    /**
     * Request code checked in onRequestPermissionsResult; results with any other code only reach
     * the superclass.
     */
    public static final int PERMISSIONS_REQUEST = 4000;
    Handler handler;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AndroidUtils.startActivity(WelcomeActivity.this, MainActivity.class);
            // Finishing removes the splash from the back stack, so pressing back in MainActivity
            // does not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHandler() {
            @Override
            public void onGranted() {
                handler = new Handler();
                // The 1000 ms delay keeps the splash visible for one second.
                handler.postDelayed(runnable, 1000);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            boolean re_request = false;
            // Each permission is logged with its result; a single denial is enough to stop
            // navigation.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(permissions[i], "权限授予成功:" + permissions[i]);
                } else {
                    Log.e(permissions[i], "权限授予失败:" + permissions[i]);
                    re_request = true;
                }
            }
            if (re_request) {
                // On denial only a toast is shown and the screen stays open; the permission is not
                // asked for again here.
                AndroidUtils.Toast(this, "拒绝了权限申请");
            } else {
                handler = new Handler();
                handler.postDelayed(runnable, 1000);
            }
        }
    }
}
