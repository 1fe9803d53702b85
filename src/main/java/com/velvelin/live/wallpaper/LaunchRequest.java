package com.velvelin.live.wallpaper;

/**
 * The launch report for the stats server.
 */
public class LaunchRequest extends BaseRequest {
}
