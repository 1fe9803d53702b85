// Stand-in for ads SDK request status codes.
package com.velvelin.live.wallpaper;

public enum RequestStatus {
    INITIAL, ERROR
}
