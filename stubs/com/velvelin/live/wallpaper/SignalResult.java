// Stand-in for ads SDK server transaction result.
package com.velvelin.live.wallpaper;

public final class SignalResult {
    public SignalResult(ResponseContext context, ParsedResponse response) {}
}
