package com.velvelin.live.wallpaper;

/**
 * The install-referrer report for the stats server.
 */
public class ReferrerRequest extends BaseRequest {
}
