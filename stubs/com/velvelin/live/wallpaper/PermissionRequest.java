// Stand-in for the AndPermission library's runtime request: grants at once what the app holds, else
// asks through the activity (after the rationale, when the system says to show one); the activity
// hands the answer back through onRequestPermissionsResult.
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    static final int REQUEST_CODE = 0x5e7;
    private static PermissionRequest pending;
    private final Activity activity;
    private final String[] permissions;
    private Rationale rationale;
    private Action onGranted;
    private Action onDenied;

    public interface Action {
        void onAction(List<String> permissions);
    }

    public interface Rationale {
        void showRationale(Context context, List<String> permissions, RequestExecutor executor);
    }

    public interface RequestExecutor {
        void execute();

        void cancel();
    }

    PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest rationale(Rationale rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action action) {
        onGranted = action;
        return this;
    }

    public PermissionRequest onDenied(Action action) {
        onDenied = action;
        return this;
    }

    public void start() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            finish(denied);
            return;
        }
        boolean explain = false;
        for (String permission : denied) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        RequestExecutor executor = new RequestExecutor() {
            @Override
            public void execute() {
                pending = PermissionRequest.this;
                ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
            }

            @Override
            public void cancel() {
                finish(denied);
            }
        };
        if (explain && rationale != null) {
            rationale.showRationale(activity, denied, executor);
        } else {
            executor.execute();
        }
    }

    /** The activity's answer to the request. */
    public static void onResult(int requestCode) {
        // Unlike AndPermission, which gets the answer through its own bridge activity, this stub
        // needs the host activity to pass its request code here. Without that call, neither
        // callback runs after the system dialog.
        PermissionRequest request = pending;
        if (requestCode == REQUEST_CODE && request != null) {
            pending = null;
            request.finish(request.denied());
        }
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void finish(List<String> denied) {
        if (denied.isEmpty()) {
            if (onGranted != null) {
                onGranted.onAction(Arrays.asList(permissions));
            }
        } else if (onDenied != null) {
            onDenied.onAction(denied);
        }
    }
}
