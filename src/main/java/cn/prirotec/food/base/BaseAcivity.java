/*
 * Shared base for the app's screens: toolbar setup, one loading dialog built on first use, and a
 * permission check. Subclasses call initToolbar after setContentView and setTitle, because it
 * finds the toolbar views in the current layout and copies the title only once. The dialog is
 * created once and reused, so show and cancel may be called repeatedly in any order.
 * requestPermission either calls the handler at once or hands the request to the system, leaving
 * the answer to the subclass.
 */
package cn.prirotec.food.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.food.R;
import cn.prirotec.food.activity.WelcomeActivity;

/**
 * Describe: 所有界面的基类, toolbar, progress dialog and permission request.
 */
public class BaseAcivity extends AppCompatActivity {

    /**
     * Null until the first showProgressDialog, so cancelling before that does nothing.
     */
    private ProgressDialog progressDialog;

    public interface PermissionHandler {
        void onGranted();
    }

    /**
     * Shows the title set by setTitle and a back image that closes the screen.
     */
    protected void initToolbar() {
        initToolbar(R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the title set by setTitle and puts the given icon and listener on the left image.
     */
    protected void initToolbar(int icon, View.OnClickListener onClickListener) {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getTitle());
        ImageView leftImg = findViewById(R.id.img_left);
        leftImg.setImageResource(icon);
        leftImg.setOnClickListener(onClickListener);
    }

    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.show();
    }

    protected void cancleProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Calls onGranted when every permission is held. Otherwise the system is asked, and the
     * answer arrives in onRequestPermissionsResult with WelcomeActivity.PERMISSIONS_REQUEST.
     */
    protected void requestPermission(String[] permissions, PermissionHandler permissionHandler) {
        // One missing permission is enough to ask for the whole array again, including permissions
        // already held; on that path the handler is not called here.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, WelcomeActivity.PERMISSIONS_REQUEST);
                return;
            }
        }
        permissionHandler.onGranted();
    }
}
