// Stand-in for Firebase Cloud Messaging: a topic subscription is logged and completes unsuccessful.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "not subscribed to " + topic);
        return new Task<>(false);
    }
}
