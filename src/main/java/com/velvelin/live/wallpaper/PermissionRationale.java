package com.velvelin.live.wallpaper;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Explains why the app asks for a permission again, then asks or gives up as the user chooses.
 */
public class PermissionRationale implements PermissionRequest.Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, PermissionRequest.RequestExecutor executor) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_rationale)
                .setPositiveButton(R.string.permission_allow, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.permission_cancel, (dialog, which) -> executor.cancel())
                .setCancelable(false)
                .show();
    }
}
