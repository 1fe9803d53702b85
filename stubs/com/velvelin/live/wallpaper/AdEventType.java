// Stand-in for ads SDK ad event types.
package com.velvelin.live.wallpaper;

public enum AdEventType {
    REQUEST_WILL_RENDER, REQUEST_DID_RENDER, REQUEST_FAILED_TO_RENDER
}
