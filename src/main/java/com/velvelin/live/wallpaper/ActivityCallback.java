/*
 * Callbacks for a bus message after it is handled and for an update of a byte-progress task.
 */
package com.velvelin.live.wallpaper;

import android.os.Message;

public interface ActivityCallback {
    void onMessageHandled(Message message);

    void onTaskUpdate(ByteProgressTask task);
}
