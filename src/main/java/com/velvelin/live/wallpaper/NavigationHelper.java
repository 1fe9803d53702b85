package com.velvelin.live.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Links of the home screen's drawer.
 */
public final class NavigationHelper {
    /** The home page while it is resumed; nothing in the app needs it yet. */
    public static void register(HomePage page) {
    }

    public static void unregister(HomePage page) {
    }

    /** The drawer's DIY link. */
    public static void openSidebarLink(BaseActivity activity) {
        activity.startActivity(DIYCenterActivity.class);
    }

    /** Feedback goes to the app's page in the store. */
    public static void openFeedbackPage(BaseActivity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(activity.getString(R.string.no_store));
        }
    }

    /** The app sends no message for the spin button yet. */
    public static void handleMessage(FloatingActionButton diyCenterButton, HomePage page, Message message) {
    }
}
