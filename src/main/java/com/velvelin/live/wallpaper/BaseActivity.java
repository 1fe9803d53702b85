/*
 * Activity base that opens another activity by class and hands each permission result's request
 * code to PermissionRequest.
 */
package com.velvelin.live.wallpaper;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Only the request code is passed on, not the permissions or the grant results.
        PermissionRequest.onResult(requestCode);
    }
}
