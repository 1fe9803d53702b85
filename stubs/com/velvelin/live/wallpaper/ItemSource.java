// Stand-in for the Play billing result of a request: its response code.
package com.velvelin.live.wallpaper;

public class ItemSource {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    private final int responseCode;

    public ItemSource(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
