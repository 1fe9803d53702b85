package com.velvelin.live.wallpaper;

/**
 * Outcome of a request sent to the stats server.
 */
public interface ReferrerListener {
    void onResponse(BaseRequest request, RequestResult result, Object data);

    void onRequestFailed(RequestResult result);
}
