// Stand-in for ads SDK context of a server response.
package com.velvelin.live.wallpaper;

public final class ResponseContext {
    public ResponseContext(Environment environment) {}
}
