package com.velvelin.live.wallpaper;

/**
 * Base of the app's requests and tasks (not an Android service). A result code of 0 means the
 * server accepted the request; -1 means no answer yet.
 */
public abstract class BaseRequest {
    int resultCode = -1;

    public int getResultCode() {
        return resultCode;
    }
}
